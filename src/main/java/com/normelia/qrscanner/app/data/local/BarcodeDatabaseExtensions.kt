package com.normelia.qrscanner.app.data.local

import com.normelia.qrscanner.app.model.Barcode
import io.reactivex.Single

/**
 * @param ignoreDuplicates when true - do not save if a barcode with the same format and text is already stored
 */
fun BarcodeDatabase.save(barcode: Barcode, ignoreDuplicates: Boolean): Single<Long> {
  return if (ignoreDuplicates) this.saveIfNotPresent(barcode) else this.save(barcode)
}

fun BarcodeDatabase.saveIfNotPresent(barcode: Barcode): Single<Long> {
  return this.find(barcode.format.name, barcode.text)
    .flatMap { barcodes: List<Barcode> ->
      if (barcodes.isEmpty()) {
        this.save(barcode)
      } else {
        // A match returns its stored id without writing. A null id there makes the Single emit an
        // error.
        Single.just(barcodes[0].id!!)
      }
    }
}
