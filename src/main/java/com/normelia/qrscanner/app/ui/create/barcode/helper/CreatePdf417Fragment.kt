/*
 * PDF417 editor for SingleFieldBarcodeFragment. It inflates a layout whose binding supplies the
 * input, label and icon that the base class uses. Validation checks the character set directly
 * rather than asking a ZXing writer, so any non-empty text that fits ISO-8859-1 enables the create
 * button.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputBinding
import com.normelia.qrscanner.app.R
import java.nio.charset.StandardCharsets

class CreatePdf417Fragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: TextInputBinding

    override val field get() = binding.input
    override val caption get() = binding.label
    override val clearIcon get() = binding.icon

    /**
     * Accepts any non-empty text of ISO-8859-1 characters, the character set the PDF417 code is
     * written in. "Ab 1!" passes, while the empty string and "日本" fail.
     */
    override fun isTextValid(text: String) =
        text.isNotEmpty() && StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The fragment manager attaches the returned root, so attachToParent is false.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_pdf417, container, false)
        // Lets binding expressions in the layout observe LiveData for this fragment.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
