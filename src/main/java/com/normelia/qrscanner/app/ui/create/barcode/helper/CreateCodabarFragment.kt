package com.normelia.qrscanner.app.ui.create.barcode.helper

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.TextInputBinding2
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateCodabarFragment : BaseCreateBarcodeFragment() {
    /**
     * Any access before onCreateView assigns this lateinit throws.
     */
    private lateinit var binding: TextInputBinding2

    /**
     * ZXing's Codabar writer decides: digits and - $ : / . +, optionally between start and stop
     * letters A-D given together. "12-34" and "A12B" pass, while "12X" and "A12" fail.
     */
    private fun isTextValid(text: String) = try {
        MultiFormatWriter().encode(text, BarcodeFormat.CODABAR, 0, 0)
        true
    } catch (e: Exception) {
        false
    }

    /**
     * On invalid text the caption turns the error color and an empty Other payload is returned.
     */
    override fun getBarcodeSchema(): Schema = if (isTextValid(binding.inputField.textString())) {
        Other(binding.inputField.textString())
    } else {
        val color = ContextCompat.getColor(requireContext(), R.color.error)
        binding.captionText.setTextColor(color)
        Other("")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_codabar, container, false)
        binding.setLifecycleOwner(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.inputField.requestFocus()
        // Hidden at start. afterTextChanged shows it once the field is non-empty.
        binding.iconImage.visibility = View.GONE
        binding.inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                val isValid = isTextValid(binding.inputField.textString())
                // The create button follows the same check getBarcodeSchema uses, on every edit.
                parentActivity.setCreateBarcodeButtonEnabled(isValid)
                if (!isValid) {
                    val color = ContextCompat.getColor(requireContext(), R.color.error)
                    binding.captionText.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(requireContext(), R.color.theme_unselected)
                    binding.captionText.setTextColor(color)
                }
                if (binding.inputField.textString().length == 0) {
                    binding.iconImage.visibility = View.GONE
                } else {
                    binding.iconImage.visibility = View.VISIBLE
                }
            }
        })

        // Clearing triggers afterTextChanged, so the icon hides and the button is disabled.
        binding.iconImage.setOnClickListener { binding.inputField.text.clear() }
    }
}
