/*
 * Builds a URL barcode from one text field. onViewCreated gets the clipboard service, focuses the
 * field and then wires every listener. getBarcodeSchema wraps the field's current text in a Url. A
 * text watcher keeps the parent activity's create button in step with the field. Shortcut buttons
 * append their own label to the field, and the clipboard view shows the first clip item and pastes
 * it when tapped.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.databinding.FragmentCreateQrCodeUrlBinding
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Url
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeUrlFragment : BaseCreateBarcodeFragment() {
    /**
     * Set in onCreateView; until then every safe call through it does nothing.
     */
    private var binding: FragmentCreateQrCodeUrlBinding? = null
    /**
     * Filled in onViewCreated before handleTextChanged runs, so the clipboard preview below can
     * read it; it stays null if the fragment has no context.
     */
    private var clipboardManager: ClipboardManager? = null

    private fun handleTextChanged() {
        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                //for empty check
                if (binding?.editText?.isNotEmpty() == true) {
                    parentActivity.setCreateBarcodeButtonEnabled(
                        binding?.editText?.text?.startsWith("http") == true || binding?.editText?.text?.startsWith(
                            "www."
                        ) == true
                    )
                } else
                    parentActivity.setCreateBarcodeButtonEnabled(false)
            }
        })
        binding?.crosstext?.setOnClickListener {
            binding?.editText?.text?.clear()
        }
        // The clipboard is read once here to fill the preview, so later clipboard changes are not
        // shown; the tap handler below reads it again.
        clipboardManager?.primaryClip?.apply {
            if (itemCount > 0) {
                val clipboardText = getItemAt(0).coerceToText(requireContext()).toString()
                binding?.copytext?.text = clipboardText
            }
        }
        binding?.httpscopy?.setOnClickListener {
            // The button's displayed text is appended, and the cursor is then moved to the end;
            // setText also fires the watcher, so the create button is re-checked.
            val newText = binding?.editText?.text.toString() + binding?.httpscopy?.text
            binding?.editText?.setText(newText)
            binding?.editText?.setSelection(newText.length)
        }
        binding?.wwwscopy?.setOnClickListener {
            val newText = binding?.editText?.text.toString() + binding?.wwwscopy?.text
            binding?.editText?.setText(newText)
            binding?.editText?.setSelection(newText.length)
        }
        binding?.comcopy?.setOnClickListener {
            val newText = binding?.editText?.text.toString() + binding?.comcopy?.text
            binding?.editText?.setText(newText)
            binding?.editText?.setSelection(newText.length)
        }
        binding?.httpcopy?.setOnClickListener {
            val newText = binding?.editText?.text.toString() + binding?.httpcopy?.text
            binding?.editText?.setText(newText)
            binding?.editText?.setSelection(newText.length)
        }
        binding?.copytext?.setOnClickListener {
            // Clearing first means that if the clip has no items, the field stays empty and the
            // watcher leaves the button disabled.
            binding?.editText?.text?.clear()
            clipboardManager?.primaryClip?.apply {
                if (itemCount > 0) {
                    val clipText = getItemAt(0).coerceToText(requireContext()).toString()
                    binding?.editText?.setText(clipText)
                    binding?.editText?.setSelection(clipText.length)
                }
            }
        }
    }

    private fun showUrlPrefix() {
        try {
            binding?.editText?.requestFocus()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getBarcodeSchema(): Schema {
        return Url(binding?.editText?.textString().toString())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentCreateQrCodeUrlBinding.inflate(inflater, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
        // The clipboard manager must already be set before handleTextChanged reads it for the
        // preview.
        showUrlPrefix()
        handleTextChanged()
    }
}
