/*
 * Builds a song QR code from an artist field and a song field. One watcher on both fields enables
 * the host's create button only when both hold text. The clear buttons and the paste button edit
 * those same fields, so their changes feed the same check. When the host asks, getBarcodeSchema
 * reads both fields into the schema.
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
import app.databinding.SongInfoBindingBase
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Spotify
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

class CreateQrCodeSpotifyFragment : BaseCreateBarcodeFragment() {

    /**
     * Null until onCreateView; every use goes through ?., so calls made before inflation do
     * nothing.
     */
    private var binding: SongInfoBindingBase? = null
    private var clipboardManager: ClipboardManager? = null

    // Each clear button is only shown while its field has focus
    private fun cleartext(editText: EditText?, clearButton: ImageView?) {
        // A view has one focus listener, so this replaces any earlier one.
        editText?.setOnFocusChangeListener { _, hasFocus ->
            clearButton?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }
        clearButton?.setOnClickListener {
            // Clearing fires the watcher, so emptying either field disables creation.
            editText?.text?.clear()
        }
    }

    private fun handleTextChanged() {
        // One watcher object serves both fields, so an edit to either re-checks both; a filled
        // artist with an empty song keeps creation disabled.
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The create button needs both an artist and a song
                parentActivity.setCreateBarcodeButtonEnabled(
                    binding?.artistText?.isNotEmpty() == true && binding?.songText?.isNotEmpty() == true
                )
            }
        }
        binding?.artistText?.addTextChangedListener(watcher)
        binding?.songText?.addTextChangedListener(watcher)
    }

    fun copypaste() {
        // Read once at view creation; later clipboard changes reach neither the label nor the
        // paste.
        val clipData: ClipData? = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            binding?.copySpotifyButton?.text = clipData.getItemAt(0).coerceToText(requireContext()).toString()
        }
        // Pastes the snapshot read above into the focused field; with none, nothing changes.
        binding?.copySpotifyButton?.setOnClickListener {
            if (clipData != null && clipData.itemCount > 0) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                // The artist field is tested before the song field; with neither focused, the tap
                // does nothing.
                val editText = when {
                    binding?.artistText?.hasFocus() == true -> binding?.artistText
                    binding?.songText?.hasFocus() == true -> binding?.songText
                    else -> null
                }
                // setText fires the watcher, so a paste can enable creation once the other field
                // already has text.
                editText?.setText(pasteData)
                editText?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        return Spotify(
            artistName = binding?.artistText?.textString(),
            songName = binding?.songText?.textString()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_spotify, container, false)
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before copypaste, which reads the clipboard through it.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        cleartext(binding?.artistText, binding?.artistClearButton)
        cleartext(binding?.songText, binding?.songClearButton)
        // Focus comes after cleartext, so the artist clear button appears at once.
        binding?.artistText?.requestFocus()
        handleTextChanged()
        copypaste()
    }
}
