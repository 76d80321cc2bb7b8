/*
 * Builds a plain-text QR code of type Other from one input field, which may start filled with text
 * passed to newInstance. onViewCreated sets up the clear icon and attaches the watcher, then fills
 * and focuses the field, and finally wires the paste label. The watcher enables the host's create
 * button whenever the field has text, and getBarcodeSchema reads the field when asked.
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
import app.databinding.FragmentCreateQrCodeTextBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Other
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeTextFragment : BaseCreateBarcodeFragment() {

    private var binding: FragmentCreateQrCodeTextBinding? = null
    private var clipboardManager: ClipboardManager? = null

    companion object {
        /**
         * Key for the default text in the arguments Bundle; newInstance writes it and initEditText
         * reads it.
         */
        private const val DEFAULT_TEXT_KEY = "DEFAULT_TEXT_KEY"

        /**
         * The text is kept in the arguments, so it survives fragment recreation.
         */
        fun newInstance(defaultText: String): CreateQrCodeTextFragment {
            return CreateQrCodeTextFragment().apply {
                arguments = Bundle().apply {
                    putString(DEFAULT_TEXT_KEY, defaultText)
                }
            }
        }
    }

    private fun cleartext() {
        // The clear icon is shown only while the input has focus.
        binding?.inputText?.setOnFocusChangeListener { _, hasFocus ->
            binding?.iconImage?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        // Clearing fires the watcher, which disables creation.
        binding?.iconImage?.setOnClickListener {
            binding?.inputText?.text?.clear()
        }
    }

    private fun handleTextChanged() {
        binding?.inputText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any text at all can be encoded, so only an empty field disables creation.
                parentActivity.setCreateBarcodeButtonEnabled(binding?.inputText?.isNotEmpty() == true)
            }
        })
    }

    private fun initEditText() {
        // Set after the watcher is attached, so a non-empty default text enables creation.
        val defaultText = arguments?.getString(DEFAULT_TEXT_KEY).orEmpty()
        binding?.inputText?.setText(defaultText)
        // The caret goes to the end, for example index 5 for "hello".
        binding?.inputText?.setSelection(defaultText.length)
        // Runs after cleartext, so the focus listener is already set and the clear icon shows.
        binding?.inputText?.requestFocus()
    }

    fun copypaste() {
        // Read once at view creation; the label and the paste both use this clip.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            binding?.titleText?.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // The snapshot read above is pasted, and only while the input has focus.
        binding?.titleText?.setOnClickListener {
            // A tap while the input is unfocused does nothing.
            if (clipData != null && clipData.itemCount > 0 && binding?.inputText?.hasFocus() == true) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                // Replaces the whole input rather than inserting at the caret, and fires the
                // watcher.
                binding?.inputText?.setText(pasteData)
                binding?.inputText?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        // orEmpty gives an empty string when there is no binding.
        return Other(binding?.inputText?.textString().orEmpty())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_text, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        cleartext()
        handleTextChanged()
        initEditText()
        copypaste()
    }
}
