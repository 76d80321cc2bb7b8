/*
 * Builds a MeCard QR payload from a contact form whose values live only in the data-binding views.
 * Android calls onCreateView to inflate the layout into the nullable binding field. onViewCreated
 * then fetches the clipboard service, focuses the first-name field and attaches text watchers that
 * switch the parent activity's create button. Finally it wires the paste label and the per-field
 * clear buttons. getBarcodeSchema reads every field at call time, and showContact writes the same
 * ten fields from a Contact, so whatever either method touches is the current text of the views.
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
import androidx.databinding.DataBindingUtil
import com.normelia.qrscanner.app.extension.textString
import app.databinding.FragmentCreateQrCodeMecardBinding
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Contact
import com.normelia.qrscanner.app.model.schema.MeCard
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment

/**
 * Keeps no form data of its own; the binding and the clipboard manager are its only state, and
 * every view access goes through the nullable binding.
 */
class CreateQrCodeMeCardFragment : BaseCreateBarcodeFragment() {
    /**
     * Assigned in onCreateView; because every use is a safe call, touching the form before
     * inflation does nothing rather than throwing.
     */
    private var binding: FragmentCreateQrCodeMecardBinding? = null
    /**
     * Stays null until onViewCreated and also stays null if there is no context, in which case
     * both the paste label and the paste click do nothing.
     */
    private var clipboardManager: ClipboardManager? = null

    // Each clear button is only shown while its field has focus
    private fun cleartext() {
        // Assigning onFocusChangeListener replaces any listener already on the view. GONE rather
        // than INVISIBLE lets the layout reclaim the button's space while the field is unfocused.
        binding?.firstNameEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearFirstNameButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearFirstNameButton?.visibility = View.GONE
                }
            }
        // text.clear() fires the field's text watchers, so clearing the first name here
        // immediately disables the create button.
        binding?.clearFirstNameButton?.setOnClickListener {
            binding?.firstNameEdit?.text?.clear()
        }

        binding?.phoneEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearPhoneButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearPhoneButton?.visibility = View.GONE
                }
            }
        // Clearing the phone also runs the phone watcher, which turns the create button off
        // because the phone is now empty.
        binding?.clearPhoneButton?.setOnClickListener {
            binding?.phoneEdit?.text?.clear()
        }

        binding?.emailEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearEmailButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearEmailButton?.visibility = View.GONE
                }
            }
        binding?.clearEmailButton?.setOnClickListener {
            binding?.emailEdit?.text?.clear()
        }

        binding?.organizationEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearOrganizationButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearOrganizationButton?.visibility = View.GONE
                }
            }
        binding?.clearOrganizationButton?.setOnClickListener {
            binding?.organizationEdit?.text?.clear()
        }

        binding?.addressEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearAddressButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearAddressButton?.visibility = View.GONE
                }
            }
        binding?.clearAddressButton?.setOnClickListener {
            binding?.addressEdit?.text?.clear()
        }

        binding?.websiteEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearWebsiteButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearWebsiteButton?.visibility = View.GONE
                }
            }
        binding?.clearWebsiteButton?.setOnClickListener {
            binding?.websiteEdit?.text?.clear()
        }

        // The address block (street, city, state, postal code) repeats the same focus-and-clear
        // pattern. A new field needs its own block here and a branch in copyPaste.
        binding?.streetEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearStreetButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearStreetButton?.visibility = View.GONE
                }
            }
        binding?.clearStreetButton?.setOnClickListener {
            binding?.streetEdit?.text?.clear()
        }

        binding?.cityEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearCityButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearCityButton?.visibility = View.GONE
                }
            }
        binding?.clearCityButton?.setOnClickListener {
            binding?.cityEdit?.text?.clear()
        }

        binding?.stateEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearStateButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearStateButton?.visibility = View.GONE
                }
            }
        binding?.clearStateButton?.setOnClickListener {
            binding?.stateEdit?.text?.clear()
        }

        binding?.postalCodeEdit?.onFocusChangeListener =
            View.OnFocusChangeListener() { view: View, hasFocus: Boolean ->
                if (hasFocus) {
                    binding?.clearPostalCodeButton?.visibility = View.VISIBLE
                } else {
                    binding?.clearPostalCodeButton?.visibility = View.GONE
                }
            }
        binding?.clearPostalCodeButton?.setOnClickListener {
            binding?.postalCodeEdit?.text?.clear()
        }
    }

    // Shows the clipboard text and pastes it into the focused field on click
    private fun copyPaste() {
        // Read once at setup, so the label shows the clip as it was when the view was created; it
        // is not refreshed later.
        val primaryClip = clipboardManager?.primaryClip
        if (primaryClip != null && primaryClip.itemCount > 0) {
            val pasteText: String =
                primaryClip.getItemAt(0)?.coerceToText(requireContext()).toString()
            binding?.copyText?.setText(pasteText)
        }
        // The click handler reads the clipboard again, so the pasted text is the current clip even
        // if the label shows an older one.
        binding?.copyText?.setOnClickListener() {
            val clip = clipboardManager?.primaryClip
            if (clip != null && clip.itemCount > 0) {
                val pasteText: String =
                    clip.getItemAt(0)?.coerceToText(requireContext()).toString()

                // Only one view holds focus, so at most one branch runs. If no listed field is
                // focused, for example when focus is elsewhere, the click pastes nothing.
                when {
                    binding?.postalCodeEdit?.hasFocus() == true -> {
                        // setText replaces the whole field instead of inserting at the cursor. The
                        // following setSelection puts the cursor at the end, so pasting "12345"
                        // leaves it at index 5.
                        binding?.postalCodeEdit?.setText(pasteText)
                        binding?.postalCodeEdit?.setSelection(pasteText.length)
                    }

                    binding?.firstNameEdit?.hasFocus() == true -> {
                        // Pasting into the first name or phone goes through setText, so the
                        // create-button watchers re-evaluate as if the user had typed.
                        binding?.firstNameEdit?.setText(pasteText)
                        binding?.firstNameEdit?.setSelection(pasteText.length)
                    }

                    binding?.phoneEdit?.hasFocus() == true -> {
                        binding?.phoneEdit?.setText(pasteText)
                        binding?.phoneEdit?.setSelection(pasteText.length)
                    }

                    binding?.emailEdit?.hasFocus() == true -> {
                        binding?.emailEdit?.setText(pasteText)
                        binding?.emailEdit?.setSelection(pasteText.length)
                    }

                    binding?.organizationEdit?.hasFocus() == true -> {
                        binding?.organizationEdit?.setText(pasteText)
                        binding?.organizationEdit?.setSelection(pasteText.length)
                    }

                    binding?.addressEdit?.hasFocus() == true -> {
                        binding?.addressEdit?.setText(pasteText)
                        binding?.addressEdit?.setSelection(pasteText.length)
                    }

                    binding?.websiteEdit?.hasFocus() == true -> {
                        binding?.websiteEdit?.setText(pasteText)
                        binding?.websiteEdit?.setSelection(pasteText.length)
                    }

                    binding?.streetEdit?.hasFocus() == true -> {
                        binding?.streetEdit?.setText(pasteText)
                        binding?.streetEdit?.setSelection(pasteText.length)
                    }

                    binding?.cityEdit?.hasFocus() == true -> {
                        binding?.cityEdit?.setText(pasteText)
                        binding?.cityEdit?.setSelection(pasteText.length)
                    }

                    binding?.stateEdit?.hasFocus() == true -> {
                        binding?.stateEdit?.setText(pasteText)
                        binding?.stateEdit?.setSelection(pasteText.length)
                    }
                }
            }
        }
    }

    /**
     * Called by the base class when the barcode is made. Each argument is the field's text via
     * textString; if the binding is null, every argument is null.
     */
    override fun getBarcodeSchema(): Schema {
        return MeCard(
            name = binding?.firstNameEdit?.let { it.textString() },
            phone = binding?.phoneEdit?.let { it.textString() },
            email = binding?.emailEdit?.let { it.textString() },
            address = binding?.addressEdit?.let { it.textString() },
            organization = binding?.organizationEdit?.let { it.textString() },
            website = binding?.websiteEdit?.let { it.textString() },
            street = binding?.streetEdit?.let { it.textString() },
            city = binding?.cityEdit?.let { it.textString() },
            state = binding?.stateEdit?.let { it.textString() },
            zipCode = binding?.postalCodeEdit?.let { it.textString() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_create_qr_code_mecard, container, false
        )
        // Ties any LiveData expressions in the layout to this fragment's lifecycle so they update
        // only while it is active.
        binding?.lifecycleOwner = this

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ContextCompat.getSystemService returns null when the service is unavailable, which
        // leaves the paste features inactive.
        clipboardManager = getContext()?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }

        // Focus starts on the first name, so a paste click with no other focus change fills that
        // field. This runs before cleartext attaches the focus listeners, so the first-name clear
        // button keeps its layout visibility until focus moves.
        binding?.firstNameEdit?.requestFocus()

        // The create button needs both a first name and a phone number
        try {
            // Both watchers run the same check, so editing either field re-evaluates the pair. For
            // example, first name "Ann" with an empty phone gives false, and typing "5" into the
            // phone gives true. Nothing sets the button state before the first edit.
            binding?.firstNameEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // The check reads both fields from the binding instead of the editable
                    // argument, so it sees the pair no matter which watcher fired.
                    val firstName = binding?.firstNameEdit?.text
                    if (firstName != null && firstName.isNotEmpty()) {
                        val phone = binding?.phoneEdit?.text
                        if (phone != null && phone.isNotEmpty()) {
                            parentActivity.setCreateBarcodeButtonEnabled(true)
                        } else {
                            parentActivity.setCreateBarcodeButtonEnabled(false)
                        }
                    } else {
                        parentActivity.setCreateBarcodeButtonEnabled(false)
                    }
                }
            })
            binding?.phoneEdit?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Mirrors the first-name watcher, so any change to the phone also updates the
                // button from both fields.
                override fun afterTextChanged(editable: Editable?) {
                    val firstName = binding?.firstNameEdit?.text
                    if (firstName != null && firstName.isNotEmpty()) {
                        val phone = binding?.phoneEdit?.text
                        if (phone != null && phone.isNotEmpty()) {
                            parentActivity.setCreateBarcodeButtonEnabled(true)
                        } else {
                            parentActivity.setCreateBarcodeButtonEnabled(false)
                        }
                    } else {
                        parentActivity.setCreateBarcodeButtonEnabled(false)
                    }
                }
            })
        } catch (e: Exception) {
            // An exception while attaching watchers is only printed, and the paste and clear setup
            // below still runs.
            e.printStackTrace()
        }

        // Both setups run only after the binding exists, because every view they touch comes from
        // it.
        copyPaste()
        cleartext()
    }

    /**
     * Each setText fires the matching field's watchers. Loading a contact that has both a first
     * name and a phone therefore enables the create button, and one missing either disables it.
     */
    override fun showContact(contact: Contact) {
        binding?.firstNameEdit?.setText(contact.firstName)
        binding?.phoneEdit?.setText(contact.phone)
        binding?.emailEdit?.setText(contact.email)
        binding?.organizationEdit?.setText(contact.organization)
        binding?.addressEdit?.setText(contact.address)
        binding?.websiteEdit?.setText(contact.website)
        binding?.streetEdit?.setText(contact.street)
        binding?.cityEdit?.setText(contact.city)
        binding?.stateEdit?.setText(contact.state)
        // The postal-code field is filled from contact.zipcode, and getBarcodeSchema passes it on
        // as zipCode.
        binding?.postalCodeEdit?.setText(contact.zipcode)
    }
}
