/*
 * Builds an email QR code from address, subject and body fields. onViewCreated runs after
 * inflation and sets the clipboard service first, because copypaste reads it. It then wires the
 * clear buttons, focuses the address field and attaches the watcher, which enables the host's
 * create button from the address alone. When the host asks, getBarcodeSchema reads the three
 * fields into an Email.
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
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentCreateQrCodeEmailBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Email
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeEmailFragment : BaseCreateBarcodeFragment() {

    /**
     * Null until onCreateView; every use goes through ?., so calls made before inflation do
     * nothing and getBarcodeSchema would pass nulls.
     */
    private var binding: FragmentCreateQrCodeEmailBinding? = null
    /**
     * Set in onViewCreated before copypaste runs; if it stays null, the paste button keeps its
     * layout text and taps do nothing.
     */
    private var clipboardManager: ClipboardManager? = null

    // Each clear button is only shown while its field has focus
    private fun cleartext(editText: EditText?, clearButton: ImageView?) {
        // A view keeps one focus listener, so this replaces any earlier one on the field.
        editText?.setOnFocusChangeListener { _, hasFocus ->
            clearButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        clearButton?.setOnClickListener {
            // Clearing fires the text watcher, so clearing the address disables creation.
            editText?.text?.clear()
        }
    }

    private fun handleTextChanged() {
        // Only the address field is watched, so editing the subject or body never changes the
        // button state.
        binding?.emailInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The address is the one field an email code needs; subject and body may be empty.
                parentActivity.setCreateBarcodeButtonEnabled(binding?.emailInput?.isNotEmpty() == true)
            }
        })
    }

    fun copypaste() {
        // Read once when the view is created; later clipboard changes reach neither the button
        // label nor the paste.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            binding?.copyButton?.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // Pastes the snapshot read above into whichever field has focus; with none, nothing changes.
        binding?.copyButton?.setOnClickListener {
            if (clipData != null && clipData.itemCount > 0) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                val editText = when {
                    binding?.emailInput?.hasFocus() == true -> binding?.emailInput
                    binding?.subjectInput?.hasFocus() == true -> binding?.subjectInput
                    binding?.messageInput?.hasFocus() == true -> binding?.messageInput
                    else -> null
                }
                // setText on the address field fires its watcher, so a paste there updates the
                // create button. A paste replaces the whole field rather than inserting at the
                // caret.
                editText?.setText(pasteData)
                editText?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        return Email(
            address = binding?.emailInput?.textString(),
            subject = binding?.subjectInput?.textString(),
            body = binding?.messageInput?.textString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_email, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        cleartext(binding?.emailInput, binding?.clearEmailButton)
        cleartext(binding?.subjectInput, binding?.clearSubjectButton)
        cleartext(binding?.messageInput, binding?.clearContentButton)
        // Comes after cleartext, so the address field's focus listener already exists and its
        // clear button appears at once.
        binding?.emailInput?.requestFocus()
        handleTextChanged()
        copypaste()
    }
}
