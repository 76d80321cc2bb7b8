/*
 * Callback that the barcode-type list calls with the tapped row's adapter position and its entry.
 */
package barcodelist

import com.normelia.qrscanner.app.ui.create.model.ModelBarcode

/**
 * Told which entry of a code-type list was tapped.
 */
interface BarcodeClickListener {
    fun onCreateBarcodeClick(position: Int, modelBarcode: ModelBarcode)
}
