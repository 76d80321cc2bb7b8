/*
 * Code 128 editor for SingleFieldBarcodeFragment. It inflates a layout whose binding supplies the
 * edit text, title view and image view that the base class uses. Whether a text is valid depends
 * on whether ZXing's Code 128 writer encodes it without throwing.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputFormBaseBinding
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R

class CreateCode128Fragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: TextInputFormBaseBinding

    override val field get() = binding.editText
    override val caption get() = binding.titleView
    override val clearIcon get() = binding.imageView

    /**
     * ZXing's Code 128 writer decides: any non-empty ASCII text. "Ab-12 x" passes, while the
     * empty string and "é" fail.
     */
    override fun isTextValid(text: String) = writerAccepts(BarcodeFormat.CODE_128, text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The returned root is attached by the fragment manager, hence attachToParent is false.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_code_128, container, false)
        // Binding expressions in the layout observe LiveData only while this fragment is active.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
