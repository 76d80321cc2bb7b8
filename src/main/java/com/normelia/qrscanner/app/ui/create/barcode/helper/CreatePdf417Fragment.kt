package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import java.nio.charset.StandardCharsets

class CreatePdf417Fragment : BaseCreateBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: TextInputBinding

    /**
     * Accepts any non-empty text of ISO-8859-1 characters, the character set the PDF417 code is
     * written in. "Ab 1!" passes, while the empty string and "日本" fail.
     */
    private fun isTextValid(text: String) =
        text.isNotEmpty() && StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)

    /**
     * On invalid text the caption turns the error color and an empty Other payload is returned.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(binding.input.textString())) {
        Other(binding.input.textString())
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding.label.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_pdf417, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.input.requestFocus()
        // Hidden at start. afterTextChanged shows it once the field is non-empty.
        binding.icon.visibility = View.GONE
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isValid = isTextValid(binding.input.textString())
                // The create button follows the same check getBarcodeSchema uses, on every edit.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding.label.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding.label.setTextColor(color)
                }
                if (binding.input.textString().length == 0) {
                    binding.icon.visibility = View.GONE
                } else {
                    binding.icon.visibility = View.VISIBLE
                }
            }
        })

        // Clearing triggers afterTextChanged, so the icon hides and the button is disabled.
        binding.icon.setOnClickListener { binding.input.text.clear() }
    }
}
