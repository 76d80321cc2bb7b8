/*
 * UPC-A editor for SingleFieldBarcodeFragment. It inflates its layout and exposes the binding's
 * input field, caption text and icon image to the shared watcher. Validity is whatever ZXing's
 * UPC-A writer can encode, so the 11 or 12 digit rule comes from that writer. handleClick is a
 * static entry point that clears a given fragment's field.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.InputRowBinding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateUpcAFragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: InputRowBinding

    companion object {
        // The clear icon's click: empties the field, which re-runs the check.
        @JvmStatic
        fun handleClick(fragment: CreateUpcAFragment, view: View?) {
            // The cleared field fires afterTextChanged, which hides the icon and disables the
            // create button.
            fragment.binding.inputField.text.clear()
        }
    }

    override val field get() = binding.inputField
    override val caption get() = binding.captionText
    override val clearIcon get() = binding.iconImage

    /**
     * ZXing's UPC-A writer decides: 11 digits, or 12 whose last digit is the check digit.
     * "03600029145" and "036000291452" pass, while "036000291453" fails.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.UPC_A, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated, where the base class reads inputField, captionText and
        // iconImage.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_upc_a, container, false)
        // Binding expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
