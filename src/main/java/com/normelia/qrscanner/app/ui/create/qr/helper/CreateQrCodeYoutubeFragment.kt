/*
 * Builds a YouTube URL QR schema from a single URL field. onViewCreated gets the clipboard
 * service, sets the title and hint, loads the clipboard preview and focuses the URL field. It then
 * attaches a watcher that enables the parent's create button only while the field has text.
 * Tapping the preview pastes the clipboard's first item, as read at view creation, into the URL
 * field if it is focused. getBarcodeSchema turns the field's text into a YoutubeNew schema.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.YoutubeNew
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import app.databinding.UrlInputBinding

class CreateQrCodeYoutubeFragment : BaseCreateBarcodeFragment() {
    /**
     * Assigned in onCreateView; any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UrlInputBinding
    private val youtubeChannel: String =
        "https://www.youtube.com/channel/"
    private var clipboardManager: ClipboardManager? = null
    private val youtubeUrl: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, so the fragment framework adds the returned root to
        // the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_create_qr_code_youtube, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null without a context; copypaste then skips the clipboard read and the preview keeps
        // its layout text.
        clipboardManager = context?.let {
            ContextCompat.getSystemService(it, ClipboardManager::class.java)
        }

        // The title and hint are set before the clipboard preview, and clipboardManager is
        // assigned before copypaste reads it.
        initUniqueViewsData()
        openSocial("Youtube")
        copypaste()

        initTitleEditText()
        handleTextChanged()
    }

    private fun handleTextChanged() {
        binding.urlEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                toggleCreateBarcodeButton()
            }
        })
    }

    private fun initTitleEditText() {
        binding.urlEdit.requestFocus()
    }



    private fun selectUrl() {
        (binding.urlEdit)?.visibility = View.VISIBLE
    }

    private fun selectVideoId() {
        (binding.urlEdit)?.visibility = View.GONE
    }

    private fun selectChannelId() {
        (binding.urlEdit)?.visibility = View.GONE
    }

    private fun initUniqueViewsData() {
        binding.titleText.apply {
            setText("Youtube")
        }
        binding.urlEdit.apply {
            setHint("Enter Youtube Url")
        }

    }

    private fun openSocial(title: String) {
        when (title) {
        }
    }


    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity; in that
     * case a toast names appName instead of starting anything.
     */
    private fun openApp(packageName: String, appName: String) {
        val packageManager: PackageManager = requireContext().packageManager
        val intent = packageManager.getLaunchIntentForPackage(packageName)

        if (intent != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                requireContext(), "$appName is not installed", Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The selected state maps to the blue tab drawable and the non-selected state to the normal
     * one. The negated attribute id matches views where state_selected is absent.
     */
    private fun tabBackground(context: Context): StateListDrawable {
        val stateList = StateListDrawable().apply {
            // Selected state
            addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(context, R.drawable.tab_bg_normal_blue)
            )
            // Normal state
            addState(
                intArrayOf(-android.R.attr.state_selected),
                ContextCompat.getDrawable(context, R.drawable.tab_bg_normal)
            )
        }

        return stateList
    }

    private fun toggleCreateBarcodeButton() {
        // The create button tracks only whether the URL field is non-empty, re-checked after every
        // edit.
        parentActivity.setCreateBarcodeButtonEnabled(binding.urlEdit.isNotEmpty())
    }

    fun copypaste() {
        // This snapshot is captured once and reused by the tap listener below, so later clipboard
        // changes are not pasted.
        val clipData = clipboardManager?.primaryClip
        if (clipData != null && clipData.itemCount > 0) {
            val item = clipData.getItemAt(0)
            val copiedText = item.coerceToText(requireContext()).toString()
            binding.copyText.text = copiedText
        }

        binding.copyText.setOnClickListener {
            // Paste the clip into the URL field if it has focus
            if (clipData != null && clipData.itemCount > 0) {
                val pasteData = clipData.getItemAt(0).coerceToText(requireContext()).toString()
                // The URL field is the only target; when it lacks focus, field is null and the tap
                // does nothing.
                val field = when {
                    binding.urlEdit.hasFocus() -> binding.urlEdit
                    else -> null
                }
                field?.setText(pasteData)
                field?.setSelection(pasteData.length)
            }
        }
    }

    override fun getBarcodeSchema(): Schema {
        // youtubeUrl is prepended only when isNotEmpty accepts the field and the text does not already
        // contain youtubeUrl. This prevents a double prefix; otherwise the raw text is used.
        return YoutubeNew(url = if (binding.urlEdit.isNotEmpty() && !binding.urlEdit.getText().toString()
                .contains(youtubeUrl)
        )
            youtubeUrl + binding.urlEdit.getText().toString()
        else
            binding.urlEdit.getText().toString())
    }

}
