/*
 * EAN-8 editor for SingleFieldBarcodeFragment. Its binding provides the edit text, caption and
 * clear icon that the shared watcher uses. Validity is whatever ZXing's EAN-8 writer can encode,
 * so text of any other length, or with a mismatched eighth digit, keeps the create button
 * disabled.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EditTextBinding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateEan8Fragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: EditTextBinding

    override val field get() = binding.editText
    override val caption get() = binding.textView
    override val clearIcon get() = binding.imageView

    /**
     * ZXing's EAN-8 writer decides: 7 digits, or 8 whose last digit is the check digit.
     * "9638507" and "96385074" pass, while "96385075" and "963850" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.EAN_8, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not added to the container here. The fragment manager places the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_ean_8, container, false)
        // Makes binding expressions in the layout aware of this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
