/*
 * Builds an SMS QR code from a phone number and a message. After inflation, onViewCreated fetches
 * the clipboard service, focuses the phone field and attaches a watcher that enables creation from
 * the phone field alone. It then sets up the paste button. When the host asks, getBarcodeSchema
 * reads both fields into an Sms.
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
import app.databinding.PhoneMessageBaseBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Sms
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeSmsFragment : BaseCreateBarcodeFragment() {

    /**
     * Null until onCreateView; all uses go through ?., so early calls do nothing.
     */
    private var binding: PhoneMessageBaseBinding? = null
    private var clipboardManager: ClipboardManager? = null

    private fun handleTextChanged() {
        // Only the phone field is watched, so editing the message never changes the button state.
        binding?.phoneEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A message needs a number to go to; the text itself may be empty.
                parentActivity.setCreateBarcodeButtonEnabled(binding?.phoneEdit?.isNotEmpty() == true)
            }
        })
    }

    fun copypaste() {
        // Read once here; the titleView label and the paste both use this clip, not a later one.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            // The label shows the first clip item as text.
            binding?.titleView?.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // Pastes the snapshot read above into the focused field; with none, nothing changes.
        binding?.titleView?.setOnClickListener {
            if (clipData != null && clipData.itemCount > 0) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                val editText = when {
                    binding?.phoneEdit?.hasFocus() == true -> binding?.phoneEdit
                    binding?.messageEdit?.hasFocus() == true -> binding?.messageEdit
                    else -> null
                }
                // Replaces the focused field's whole text; a paste into the phone field fires its
                // watcher and updates the create button.
                editText?.setText(pasteData)
                editText?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        return Sms(
            phone = binding?.phoneEdit?.textString(),
            message = binding?.messageEdit?.textString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_sms, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before copypaste reads the clipboard through it.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        binding?.phoneEdit?.requestFocus()
        handleTextChanged()
        copypaste()
    }
}
