/*
 * Builds the input screen for a Viber phone QR code. onCreateView inflates the layout, then
 * onViewCreated wires focus, a text watcher, the country picker, the clipboard paste button and
 * the clear button. Each edit of the phone field enables or disables the parent activity's create
 * button. getBarcodeSchema joins the chosen dial code and the typed number into a Viber schema.
 * binding is set in onCreateView and must exist before onViewCreated or showPhone touch it.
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
import com.normelia.qrscanner.app.model.schema.Viber
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import app.databinding.PhoneInputBinding

class CreateQrCodeViberFragment : BaseCreateBarcodeFragment() {
    private var clipboardManager: ClipboardManager? = null
    /**
     * Dial code put in front of the number; it stays "+1" until the country picker reports a
     * change.
     */
    private var countryCode = "+1"
    private lateinit var binding: PhoneInputBinding

    private fun initTitleEditText() {
        binding.phoneInput.requestFocus()
    }
    private fun handleTextChanged() {
        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including setText from showPhone or a paste and the clear
                // button's clear(), so the button state always follows the field.
                toggleCreateBarcodeButton()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun cleartext(){
        // The clear button is only shown while the phone field has focus
        binding.phoneInput.setOnFocusChangeListener { view, hasFocus ->
            binding.clearButton.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        binding.clearButton.setOnClickListener {
            binding.phoneInput.text?.clear()
        }
    }
    private fun toggleCreateBarcodeButton() {
        (parentActivity).setCreateBarcodeButtonEnabled(binding.phoneInput.isNotEmpty())
    }
    /**
     * Reads the clipboard once, during view setup, and shows its first item as the button label;
     * coerceToText turns non-text items such as URIs into text. A click pastes that same snapshot,
     * not whatever the clipboard holds later. If clipboardManager is null, clipData is null and
     * nothing is shown or pasted.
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
                binding.phoneInput?.hasFocus() == true -> binding.phoneInput
                else -> null
            }
            // setText fires the text watcher, so pasting a non-empty value enables the create
            // button.
            editText?.setText(pastedText)
        }
    }

    override fun getBarcodeSchema(): Schema {
            // For example, countryCode "+1" and typed "5551234" give Viber("+15551234").
            return Viber(
                countryCode + binding.phoneInput.textString()
            )
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_qr_code_viber,
            container,
            false
        )
        // Lets LiveData expressions in the layout update with this fragment's lifecycle.
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no context, in which case copypaste finds no clip and the
        // paste button does nothing.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        initTitleEditText()
        handleTextChanged()
        binding.countryPicker.setOnCountryChangeListener {
            countryCode = binding.countryPicker.selectedCountryCodeWithPlus
        }
        copypaste()
        cleartext()

    }
    override fun showPhone(phone: String) {
        binding.phoneInput.setText(phone)
        // Puts the cursor after the inserted number so further typing appends to it.
        binding.phoneInput.setSelection(phone.length)
    }
}
