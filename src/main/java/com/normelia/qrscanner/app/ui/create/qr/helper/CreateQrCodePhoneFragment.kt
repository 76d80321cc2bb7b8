/*
 * Builds a phone-number barcode form: the user types a number into a field, and getBarcodeSchema
 * wraps the current text in a Phone schema. onViewCreated sets everything up in order: it fetches
 * the clipboard service, wires the clear button to the field's focus, focuses the field, attaches
 * the text watcher, then shows the clipboard text. Tapping that text pastes it into the field, and
 * showPhone fills the field from outside. Every handler goes through the nullable binding, so
 * calls made while it is null do nothing.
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
import androidx.core.content.ContextCompat
import app.databinding.FragmentCreateQrCodePhoneBinding
import com.normelia.qrscanner.app.model.schema.Phone
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodePhoneFragment : BaseCreateBarcodeFragment() {

    private var binding: FragmentCreateQrCodePhoneBinding? = null
    private var clipboardManager: ClipboardManager? = null

    companion object {
        @JvmStatic
        fun clearTextClick(fragment: CreateQrCodePhoneFragment, view: View) {
            fragment.binding?.phoneField?.text?.clear()
        }

        @JvmStatic
        fun updateClearIconVisibility(fragment: CreateQrCodePhoneFragment, v: View, hasFocus: Boolean) {
            fragment.binding?.clearButton?.visibility =
                if (hasFocus) View.VISIBLE else View.GONE
        }

        // Pastes the clip only into the phone field when it has focus
        @JvmStatic
        fun pasteClipClick(clipData: ClipData?, fragment: CreateQrCodePhoneFragment, v: View) {
            if (clipData != null && clipData.itemCount > 0) {
                // Only the first clip item is used, and coerceToText turns non-text items such as
                // URIs into text.
                val pasteData = clipData.getItemAt(0).coerceToText(fragment.requireContext()).toString()
                val edittext: EditText? = if (fragment.binding?.phoneField?.hasFocus() == true) {
                    fragment.binding?.phoneField
                } else {
                    null
                }

                edittext?.setText(pasteData)
                // Puts the caret after the pasted text, so pasting "555" leaves it at index 3.
                edittext?.setSelection(pasteData.length)
            }
        }
    }

    private fun cleartext() {
        binding?.phoneField?.setOnFocusChangeListener { v, hasFocus ->
            updateClearIconVisibility(this, v, hasFocus)
        }
        binding?.clearButton?.setOnClickListener {
            clearTextClick(this, it)
        }
    }

    private fun handleTextChanged() {
        binding?.phoneField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit: clearing the field to "" disables the create button, and
            // typing "1" enables it.
            override fun afterTextChanged(s: Editable?) {
                parentActivity.setCreateBarcodeButtonEnabled(
                    binding?.phoneField?.text?.isNotEmpty() == true
                )
            }
        })
    }

    private fun initEditText() {
        binding?.phoneField?.requestFocus()
    }

    fun copypaste(){
        // The clip is read once here, and the click listener keeps that snapshot, so a later tap
        // pastes this text rather than the clipboard's content at tap time.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val copiedText = clipData.getItemAt(0).coerceToText(requireContext()).toString()
            binding?.copyText?.text =copiedText
        }

        binding?.copyText?.setOnClickListener {
            pasteClipClick(clipData, this, it)
        }
    }

    override fun getBarcodeSchema(): Schema {
        // The text is used as typed, with no trimming or format check.
        val phoneNumber: String = binding?.phoneField?.text.toString()
        return Phone(phoneNumber)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCreateQrCodePhoneBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner =this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before copypaste, which reads clipboardManager; with no context it stays null
        // and no clip is shown.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        cleartext()
        initEditText()
        handleTextChanged()
        copypaste()
    }

    override fun showPhone(phone: String) {
        binding?.phoneField?.setText(phone)
        // Moves the caret to the end of the filled-in number.
        binding?.phoneField?.setSelection(phone.length)
    }
}
