/*
 * Aztec editor on the single-field barcode screen. It inflates its layout and gives the edit text,
 * caption and clear icon to SingleFieldBarcodeFragment, which runs the text watcher and builds the
 * schema. Validation checks the character set directly instead of asking a ZXing writer.
 * handleClick is a static entry point that clears a given fragment's field.
 */
package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.EditTextBinding
import com.normelia.qrscanner.app.R
import java.nio.charset.StandardCharsets

class CreateAztecFragment : SingleFieldBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: EditTextBinding

    companion object {
        // The clear icon's click: empties the field, which re-runs the check.
        @JvmStatic
        fun handleClick(fragment: CreateAztecFragment, view: View?) {
            // Reads binding, so a call before onCreateView throws.
            fragment.binding.editText.text.clear()
        }
    }

    override val field get() = binding.editText
    override val caption get() = binding.textView
    override val clearIcon get() = binding.imageView

    /**
     * Accepts any non-empty text of ISO-8859-1 characters, the character set the Aztec code is
     * written in. "Ab 1!" and "café" pass, while the empty string and "日本" fail.
     */
    override fun isTextValid(text: String) =
        text.isNotEmpty() && StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container. The fragment manager attaches the returned root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_aztec, container, false)
        // Lets binding expressions in the layout observe LiveData for as long as this fragment is
        // alive.
        binding.setLifecycleOwner(this)
        return binding.root
    }
}
