/*
 * Builds a phone-number QR code of type Line from a dialling prefix and the typed number.
 * onViewCreated wires four things: the phone watcher, which enables creation when the field is not
 * empty; the country picker, which updates countryCode; the paste button; and the clear button.
 * When the host asks, getBarcodeSchema joins the prefix and the number.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCreateQrCodeLineBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Line
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeLineFragment : BaseCreateBarcodeFragment() {

    private var clipboardManager: ClipboardManager? = null
    /**
     * Default dialling prefix, replaced when the country picker reports a change.
     */
    private var countryCode = "+1"

    /**
     * Assigned in onCreateView; unlike the nullable bindings in the other fragments, any access
     * before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCreateQrCodeLineBinding

    private fun handleTextChanged() {
        binding.editTextPhone.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                parentActivity.setCreateBarcodeButtonEnabled(binding.editTextPhone.isNotEmpty())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun copypaste() {
        // The clip is read once here, so the label and the paste both show what was copied when
        // the view was created.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            binding.copytextwhatsapp.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // Pastes the snapshot read above into the phone field while it has focus.
        binding.copytextwhatsapp.setOnClickListener {
            // With the phone field unfocused, a tap does nothing.
            if (clipData != null && clipData.itemCount > 0 && binding.editTextPhone.hasFocus()) {
                val pastedText = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                // setText fires the watcher, so pasting a number enables creation and pasting
                // empty text disables it.
                binding.editTextPhone.setText(pastedText)
                binding.editTextPhone.setSelection(pastedText.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        // Plain concatenation with no separator: prefix "+44" and typed "7700900" give
        // "+447700900".
        return Line(countryCode + binding.editTextPhone.textString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_line, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before copypaste, which reads the clipboard through this field.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        binding.editTextPhone.requestFocus()
        handleTextChanged()
        // countryCode changes only here, when the picker reports a change; the picker's starting
        // selection is not read.
        binding.countryCodePicker.setOnCountryChangeListener {
            countryCode = binding.countryCodePicker.selectedCountryCodeWithPlus
        }
        copypaste()
        // The clear button is only shown while the phone field has focus
        binding.editTextPhone.setOnFocusChangeListener { _, hasFocus ->
            binding.croslatitude.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.croslatitude.setOnClickListener {
            // Clearing fires the watcher, so the create button is disabled.
            binding.editTextPhone.text?.clear()
        }
    }
}
