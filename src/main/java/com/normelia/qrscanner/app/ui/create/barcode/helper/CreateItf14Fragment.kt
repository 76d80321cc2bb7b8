/*
 * ITF editor for SingleFieldBarcodeFragment. It inflates its layout and names the binding's edit
 * text, caption and clear icon for the base class. The ZXing ITF writer decides validity: text it
 * cannot encode shows the error color and keeps the create button disabled.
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

class CreateItf14Fragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: EditTextBinding

    override val field get() = binding.editText
    override val caption get() = binding.textView
    override val clearIcon get() = binding.imageView

    /**
     * ZXing's ITF writer decides: an even number of digits, at most 80. "12345678901231" passes,
     * while "123" and "12a4" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.ITF, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Must be assigned before onViewCreated, where the base class first reads the getters.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_itf_14, container, false)
        // Binding expressions in the layout follow this fragment's lifecycle.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
