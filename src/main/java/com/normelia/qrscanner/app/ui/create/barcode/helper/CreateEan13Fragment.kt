/*
 * EAN-13 editor for SingleFieldBarcodeFragment. It inflates its layout, and the base class reads
 * the field, caption and clear icon from the binding after onCreateView. Checking is done by
 * ZXing's EAN-13 writer, so a wrong check digit turns the caption to the error color and disables
 * the create button.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCreateEan13Binding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateEan13Fragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: FragmentCreateEan13Binding

    override val field get() = binding.editText
    override val caption get() = binding.textView
    override val clearIcon get() = binding.imageView

    /**
     * ZXing's EAN-13 writer decides: 12 digits, or 13 whose last digit is the check digit.
     * "590123412345" and "5901234123457" pass, while "5901234123458" and "59012341234a" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.EAN_13, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Assigned here and read later through the overridden getters, so this must happen before
        // onViewCreated.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_ean_13, container, false)
        // Ties LiveData observation in the binding to this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
