/*
 * Builds the input screen for a WhatsApp phone QR code. After onCreateView inflates and stores the
 * binding, onViewCreated focuses the phone field and attaches listeners for text changes, country
 * selection, clipboard paste and clearing. Text changes drive the parent activity's create button,
 * and getBarcodeSchema combines the selected dial code with the typed number into a Whatsapp
 * schema. The lateinit binding must be assigned before any listener or showPhone runs.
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
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Whatsapp
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import app.databinding.WhatsAppInputBinding

class CreateQrCodeWhatsappFragment : BaseCreateBarcodeFragment() {

    private var clipboardManager: ClipboardManager? = null
    /**
     * Prefix for the typed number; holds "+1" until the country picker's change listener
     * overwrites it.
     */
    private var countryCode = "+1"
    private var PREFIX = "whatsapp://send?phone="

    private lateinit var binding: WhatsAppInputBinding

    private fun initTitleEditText() {
        binding.phoneInput.requestFocus()
    }
    private fun handleTextChanged() {
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Called after each change, including setText from showPhone or a paste and
                // clearing, so the create button is enabled exactly while the field has text.
                toggleCreateBarcodeButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }
    private fun toggleCreateBarcodeButton() {
        (parentActivity).setCreateBarcodeButtonEnabled(binding.phoneInput.isNotEmpty())
    }
    /**
     * Takes a single snapshot of the clipboard at setup, labels the copy button with its first
     * item as text, and binds the click to paste that snapshot. Later clipboard changes are not
     * seen. With no clipboard service or an empty clip, the label is left as is and clicks do
     * nothing.
     */
    fun copypaste() {
        val clipData = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val copiedText = clipData.getItemAt(0).coerceToText(requireContext()).toString()
            binding.copyButton.text = copiedText
        }
        binding.copyButton.setOnClickListener {
            pasteFromClipboard(clipData)
        }
    }

    // Pastes the first clip item into the phone field if it has focus
    private fun pasteFromClipboard(clipData: ClipData?) {
        if (clipData != null && clipData.itemCount > 0) {
            val pastedText = clipData.getItemAt(0).coerceToText(requireContext()).toString()
            val editText = when {
                // Only the focused phone field receives the paste; otherwise editText is null and
                // both calls below are skipped.
                binding.phoneInput?.hasFocus() == true -> binding.phoneInput
                else -> null
            }
            editText?.setText(pastedText)
            // Moves the cursor to the end of the pasted number so typing continues after it.
            editText?.setSelection(pastedText.length)
        }
    }

    override fun getBarcodeSchema(): Schema {

            // For example, dial code "+1" and typed "5551234" produce Whatsapp("+15551234").
            return Whatsapp(
                countryCode + binding.phoneInput.textString()
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_qr_code_whatsapp, container, false
        )
        // Allows LiveData bindings in the layout to follow this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        initTitleEditText()
        handleTextChanged()
        binding.countryPicker.setOnCountryChangeListener {
            // selectedCountryCodeWithPlus already includes the plus sign, so getBarcodeSchema
            // concatenates it directly.
            countryCode = binding.countryPicker.selectedCountryCodeWithPlus
        }
        copypaste()
        cleartext()
    }

    private fun cleartext(){
        // The clear button is only shown while the phone field has focus
        binding.phoneInput.setOnFocusChangeListener { view, hasFocus ->
            binding.clearButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.clearButton.setOnClickListener {
            // Emptying the text fires the watcher, which disables the create button.
            binding.phoneInput.text?.clear()
        }
    }
    override fun showPhone(phone: String) {
        binding.phoneInput.setText(phone)
        // Keeps the cursor after the inserted number rather than at the start.
        binding.phoneInput.setSelection(phone.length)
    }
}
