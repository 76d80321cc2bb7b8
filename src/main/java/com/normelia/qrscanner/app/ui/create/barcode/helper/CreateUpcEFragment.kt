/*
 * UPC-E editor for SingleFieldBarcodeFragment. It inflates its layout, and the base class reads
 * the input field, caption and icon from its binding after onCreateView. Validation goes through
 * ZXing's UPC-E writer, so both the number system digit and the optional check digit are enforced
 * there.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCreateUpcEBinding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateUpcEFragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: FragmentCreateUpcEBinding

    override val field get() = binding.inputField
    override val caption get() = binding.captionText
    override val clearIcon get() = binding.iconImage

    /**
     * ZXing's UPC-E writer decides: 7 digits, or 8 whose last digit is the check digit, and the
     * first digit (the number system) is 0 or 1. "0123456" and "01234565" pass, while
     * "2123456" and "01234566" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.UPC_E, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must happen before onViewCreated, because the base class reads the binding through the
        // getters there.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_upc_e, container, false)
        // Lets LiveData in binding expressions follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
