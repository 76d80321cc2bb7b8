package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.EditTextBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import java.nio.charset.StandardCharsets

class CreateAztecFragment : BaseCreateBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: EditTextBinding

    companion object {
        // The clear icon's click: empties the field, which re-runs the check.
        @JvmStatic
        fun handleClick(fragment: CreateAztecFragment, view: View?) {
            fragment.binding.editText.text.clear()
        }
    }

    /**
     * Accepts any non-empty text of ISO-8859-1 characters, the character set the Aztec code is
     * written in. "Ab 1!" and "café" pass, while the empty string and "日本" fail.
     */
    private fun isTextValid(text: String) =
        text.isNotEmpty() && StandardCharsets.ISO_8859_1.newEncoder().canEncode(text)

    /**
     * On invalid text the caption turns the error color and an empty Other payload is returned.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(binding.editText.textString())) {
        Other(binding.editText.textString())
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding.textView.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_aztec, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.editText.requestFocus()
        // Hidden at start. afterTextChanged shows it once the field is non-empty.
        binding.imageView.visibility = View.GONE
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isValid = isTextValid(binding.editText.textString())
                // The create button follows the same check getBarcodeSchema uses, on every edit.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding.textView.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding.textView.setTextColor(color)
                }
                if (binding.editText.textString().length == 0) {
                    binding.imageView.visibility = View.GONE
                } else {
                    binding.imageView.visibility = View.VISIBLE
                }
            }
        })

        // Clearing triggers afterTextChanged, so the icon hides and the button is disabled.
        binding.imageView.setOnClickListener { handleClick(this, it) }
    }
}
