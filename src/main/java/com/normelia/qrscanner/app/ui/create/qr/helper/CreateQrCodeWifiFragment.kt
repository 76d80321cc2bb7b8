/*
 * Builds a Wi-Fi QR schema from a form with a network name, a password and a three-way security
 * selector. onViewCreated sets up the clipboard chip, the initial focus, the text watchers, the
 * security tabs and the password clear icon in that order. The watchers keep the parent activity's
 * create button enabled only while the network name has text. The chosen security key is held in
 * selectedType and turned into an encryption string only when getBarcodeSchema is called. The
 * clipboard's first item is read once at view creation and pasted into whichever field has focus
 * when the title text is tapped.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.extension.textString
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Wifi
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import app.databinding.NetworkFormBinding

class CreateQrCodeWifiFragment : BaseCreateBarcodeFragment() {
    /**
     * Nullable binding; every access goes through safe calls, so any call made while no view is
     * bound does nothing.
     */
    private var binding: NetworkFormBinding? = null
    private var clipboardManager: ClipboardManager? = null
    private var selectedTextView: TextView? = null
    /**
     * This starting key matches no named branch in getBarcodeSchema and falls to its else branch,
     * giving "nopass"; initSecurityTypes replaces it during setup.
     */
    private var selectedType: String = "nopass"

    companion object {
        // The clear icon's click: empties the password, which re-runs the create-button check.
        @JvmStatic
        fun handleClick(fragment: CreateQrCodeWifiFragment, view: View?) {
            fragment.binding?.passwordEdit?.text?.clear()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = NetworkFormBinding.inflate(
            inflater,
            container,
            false
        )
        binding?.lifecycleOwner = this
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the fragment has no context, in which case copypaste reads nothing and the
        // chip keeps its layout text.
        clipboardManager = context?.let {
            ContextCompat.getSystemService(it, ClipboardManager::class.java)
        }
        // copypaste must run after clipboardManager is assigned above. initSecurityTypes runs
        // later and performs a click, so selectedType is set before the user can create anything.
        copypaste()
        initNetworkNameEditText()
        handleTextChanged()
        initSecurityTypes()
        cleartext()
    }

    private fun cleartext() {
        // The clear icon is only shown while the password field has focus
        binding?.passwordEdit?.setOnFocusChangeListener { _, hasFocus ->
            binding?.iconImage?.visibility = if (hasFocus) View.VISIBLE else View.GONE
        }

        binding?.iconImage?.setOnClickListener {
            handleClick(this, it)
        }
    }

    /**
     * Both fields re-run the check after every edit, but the result depends only on the network
     * name, so password edits just re-apply the same state.
     */
    private fun handleTextChanged() {
        binding?.networkNameEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                toggleCreateBarcodeButton()
            }
        })

        binding?.passwordEdit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                toggleCreateBarcodeButton()
            }
        })
    }

    private fun initNetworkNameEditText() {
        binding?.networkNameEdit?.requestFocus()
    }

    private fun initSecurityTypes() {
        binding?.wpaText?.setOnClickListener { onSecurityTypeSelected("wpa_wpa2") }
        binding?.wepText?.setOnClickListener { onSecurityTypeSelected("wep") }
        binding?.noneText?.setOnClickListener { onSecurityTypeSelected("none") }
        // The simulated click selects WPA/WPA2 by default through the same styling path, setting
        // selectedType to "wpa_wpa2".
        binding?.wpaText?.performClick()
    }

    /**
     * Each tab is compared with the key. The matching tab gets white text and the rounded
     * background, and the others get the default color and a transparent background; for example,
     * "wep" highlights wepText only.
     */
    private fun onSecurityTypeSelected(securityType: String) {
        // requireContext needs an attached fragment; this runs from the tab listeners, including
        // the click performed during setup.
        val selectedColor = ContextCompat.getColor(requireContext(), R.color.white)
        val defaultColor = ContextCompat.getColor(requireContext(), R.color.unselected_text_color)

        // Update WPA TextView
        binding?.wpaText?.let {
            it.background = if (securityType == "wpa_wpa2") {
                it.setTextColor(selectedColor)
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected_round_corners)
            } else {
                it.setTextColor(defaultColor)
                ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
            }
        }

        // Update WEP TextView
        binding?.wepText?.let {
            it.background = if (securityType == "wep") {
                it.setTextColor(selectedColor)
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected_round_corners)
            } else {
                it.setTextColor(defaultColor)
                ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
            }
        }

        // Update None TextView
        binding?.noneText?.let {
            it.background = if (securityType == "none") {
                it.setTextColor(selectedColor)
                ContextCompat.getDrawable(requireContext(), R.drawable.bg_selected_round_corners)
            } else {
                it.setTextColor(defaultColor)
                ContextCompat.getDrawable(requireContext(), android.R.color.transparent)
            }
        }

        selectedTextView = selectedTextView
        // getBarcodeSchema reads this key later.
        selectedType = securityType
    }

    private fun toggleCreateBarcodeButton() {
        // The button is enabled only when the network name is non-empty; a null binding gives
        // false and disables it.
        parentActivity.setCreateBarcodeButtonEnabled(
            binding?.networkNameEdit?.let { it.isNotEmpty() } ?: false
        )
    }

    fun copypaste() {
        try {
            // The clip is captured once here and reused by the listener, so a tap pastes what was
            // on the clipboard when the view was created, not text copied later.
            val clipData = clipboardManager?.primaryClip
            if (clipData != null && clipData.itemCount > 0) {
                val item = clipData.getItemAt(0)
                val copiedText = item.coerceToText(requireContext()).toString()
                // The title text shows the clip as a preview of what a tap will paste.
                binding?.titleText?.text = copiedText
            }
            binding?.titleText?.setOnClickListener {
                // Paste the clip into whichever field currently has focus
                if (clipData != null && clipData.itemCount > 0) {
                    val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                    // The network name is checked first. If neither field has focus, editText is
                    // null and the tap changes nothing.
                    val editText: EditText? = when {
                        binding?.networkNameEdit?.hasFocus() == true -> binding?.networkNameEdit
                        binding?.passwordEdit?.hasFocus() == true -> binding?.passwordEdit
                        else -> null
                    }
                    editText?.setText(pasteData)
                    // Moves the caret to the end of the pasted text.
                    editText?.setSelection(pasteData.length)
                }
            }
        } catch (e: Exception) {
            // Any exception while reading the clip or wiring the listener is printed, and
            // onViewCreated goes on with its remaining setup steps.
            e.printStackTrace()
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    /**
     * "wpa_wpa2" becomes "WPA", "wep" becomes "WEP", and "none" or any other key becomes "nopass".
     * The ssid and password are the fields' text, or null when the binding is null.
     */
    override fun getBarcodeSchema(): Schema {
        return Wifi(
            encryption = when (selectedType) {
                "wpa_wpa2" -> "WPA"
                "wep" -> "WEP"
                "none" -> "nopass"
                else -> "nopass"
            },
            ssid = binding?.networkNameEdit?.let { it.textString() },
            password = binding?.passwordEdit?.let { it.textString() }
        )
    }

}
