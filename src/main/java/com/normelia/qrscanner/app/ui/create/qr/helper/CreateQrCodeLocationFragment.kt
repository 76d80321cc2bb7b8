/*
 * Builds a geo QR code from latitude and longitude fields. One watcher on both fields re-runs
 * isLocationValid after any edit and enables the host's create button only for two in-range
 * numbers. The paste button and the clear icons edit the same fields, so their changes go through
 * that check too. getBarcodeSchema passes the raw field text into Geo, not the parsed numbers.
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
import app.databinding.LocationBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Geo
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeLocationFragment : BaseCreateBarcodeFragment() {

    private var binding: LocationBinding? = null
    private var clipboardManager: ClipboardManager? = null

    /**
     * A latitude runs from -90 to 90 and a longitude from -180 to 180; text that is not a number
     * fails.
     */
    private fun isLocationValid(): Boolean {
        // An empty, unparsable or unbound field returns false at once; "45.5" parses, but "45,5"
        // does not.
        val latitude = binding?.latitudeEdit?.textString()?.toDoubleOrNull() ?: return false
        val longitude = binding?.longitudeEdit?.textString()?.toDoubleOrNull() ?: return false
        // Both ranges are inclusive: 90 and -180 pass, but 90.1 fails.
        return latitude in -90.0..90.0 && longitude in -180.0..180.0
    }

    // Each clear button is only shown while its field has focus
    private fun cleartext(editText: EditText?, clearButton: ImageView?) {
        editText?.setOnFocusChangeListener { _, hasFocus ->
            clearButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        clearButton?.setOnClickListener {
            // Clearing fires the shared watcher, which disables creation.
            editText?.text?.clear()
        }
    }

    private fun handleTextChanged() {
        // One watcher is shared by both fields, so an edit to either re-checks both; latitude "10"
        // with an empty longitude keeps creation disabled.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                parentActivity.setCreateBarcodeButtonEnabled(isLocationValid())
            }
        }
        binding?.latitudeEdit?.addTextChangedListener(watcher)
        binding?.longitudeEdit?.addTextChangedListener(watcher)
    }

    fun copypaste() {
        // Read once at view creation; later clipboard changes are not seen.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            binding?.copyText?.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // Pastes the snapshot read above into the focused field; with none, nothing changes.
        binding?.copyText?.setOnClickListener {
            if (clipData != null && clipData.itemCount > 0) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                val editText = when {
                    binding?.latitudeEdit?.hasFocus() == true -> binding?.latitudeEdit
                    binding?.longitudeEdit?.hasFocus() == true -> binding?.longitudeEdit
                    else -> null
                }
                // setText triggers validation: pasting "48.85, 2.35" into latitude fails to parse
                // and disables creation.
                editText?.setText(pasteData)
                editText?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        // Text goes in as typed, so "+45" stays "+45"; with no binding, both values become empty
        // strings.
        return Geo(
            latitude = binding?.latitudeEdit?.textString().orEmpty(),
            longitude = binding?.longitudeEdit?.textString().orEmpty()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_location, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before copypaste, which reads the clipboard through it.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        // The clear icons are wired before focus is requested, so the latitude icon shows at once.
        cleartext(binding?.latitudeEdit, binding?.crosLatitudeIcon)
        cleartext(binding?.longitudeEdit, binding?.crosLongitudeIcon)
        binding?.latitudeEdit?.requestFocus()
        handleTextChanged()
        copypaste()
    }
}
