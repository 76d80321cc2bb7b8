/*
 * Builds a QR code for one social or payment link, with the network chosen by a string passed in
 * through newInstance. onViewCreated reads that string into socialType, sets the subtitle and hint
 * to match, and wires the listeners. Clipboard text is shown in the title view and can be pasted
 * into the focused input, a clear icon shows while the input has focus, and each edit enables or
 * disables the parent's create button. getBarcodeSchema reads the input and wraps it in the schema
 * class for socialType, so it must run after onViewCreated has set that lateinit field.
 */
package com.normelia.qrscanner.app.ui.create.qr.helper

import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.normelia.qrscanner.app.extension.getString
import com.normelia.qrscanner.app.extension.isNotEmpty
import com.normelia.qrscanner.app.model.schema.Facebook
import com.normelia.qrscanner.app.model.schema.Instagram
import com.normelia.qrscanner.app.model.schema.PayPal
import com.normelia.qrscanner.app.model.schema.Pinterest
import com.normelia.qrscanner.app.model.schema.Reddit
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.model.schema.Skype
import com.normelia.qrscanner.app.model.schema.Snapchat
import com.normelia.qrscanner.app.model.schema.Telegram
import com.normelia.qrscanner.app.model.schema.TikTok
import com.normelia.qrscanner.app.model.schema.Tumblr
import com.normelia.qrscanner.app.model.schema.Twitter
import com.normelia.qrscanner.app.model.schema.WeChat
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import app.databinding.FragmentCreateQrCodeSocialBinding

class CreateQrCodeSocialFragment : BaseCreateBarcodeFragment() {
    /**
     * Null until onCreateView inflates the layout; every use goes through ?., so calls made
     * without a view do nothing.
     */
    private var binding: FragmentCreateQrCodeSocialBinding? = null
    /**
     * Reading this before onViewCreated assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var socialType: String
    private var clipboardManager: ClipboardManager? = null


    companion object {
        private const val SOCIAL_TYPE = "SOCIAL_TYPE"

        /**
         * The type string must match a case in initUniqueViewsData and getBarcodeSchema exactly,
         * e.g. "TikTok" and not "tiktok".
         */
        fun newInstance(type: String): CreateQrCodeSocialFragment {
            return CreateQrCodeSocialFragment().apply {
                arguments = Bundle().apply {
                    putString(SOCIAL_TYPE, type)
                }
            }
        }
    }

    private fun cleartext() {
        // The clear icon is visible only while the input has focus, so it only clears the field
        // being edited.
        binding?.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.imageView?.visibility = View.VISIBLE
            } else {
                binding?.imageView?.visibility = View.GONE
            }
        }
        binding?.imageView?.setOnClickListener {
            binding?.editText?.text?.clear()
        }

    }

    /**
     * getLaunchIntentForPackage returns null when the package has no launchable activity, and then
     * a short toast naming appName is shown instead of starting anything.
     */
    private fun openApp(packageName: String, appName: String) {
        val pm: PackageManager = requireContext().packageManager
        val intent: Intent? = pm.getLaunchIntentForPackage(packageName)
        if (intent != null) {
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), "$appName is not installed", Toast.LENGTH_SHORT).show()
        }
    }

    // Shows the clipboard text in the title view; tapping it pastes that text into the focused input.
    fun copypaste() {
        // The clip is read once here, and the click listener below captures this same snapshot, so
        // a tap pastes what was on the clipboard when copypaste ran, not what is there now.
        val clip = clipboardManager?.primaryClip
        if (clip != null && clip.itemCount > 0) {
            val pasteData = clip.getItemAt(0).coerceToText(requireContext()).toString()
            binding?.titleView?.text = pasteData
        }
        binding?.titleView?.setOnClickListener {
            if (clip != null && clip.itemCount > 0) {
                val pasteData = clip.getItemAt(0).coerceToText(requireContext()).toString()
                // Pastes only when the input has focus; otherwise editText is null and the tap
                // does nothing. The selection then puts the cursor after the pasted text.
                val editText = if (binding?.editText?.hasFocus() == true) binding?.editText else null
                editText?.setText(pasteData)
                editText?.setSelection(pasteData.length)
            }
        }
    }

    private fun initUniqueViewsData(socialType: String) {
        // A type with no case, including the empty string from missing arguments, leaves the
        // subtitle and hint at their layout defaults.
        when (socialType) {
            "PayPal" -> {
                binding?.subtitleView?.text = "PayPal"
                binding?.editText?.hint = "Please enter the paypal link"
            }

            "Reddit" -> {
                binding?.subtitleView?.text = "Reddit"
                binding?.editText?.hint = "Please enter the reddit link"

            }

            "Instagram" -> {
                binding?.subtitleView?.text = "Instagram"
                binding?.editText?.hint = "Please enter the instagram link"

            }

            "Pinterest" -> {
                binding?.subtitleView?.text = "Pinterest"
                binding?.editText?.hint = "Please enter the pinterest link"

            }

            "Twitter" -> {
                binding?.subtitleView?.text = "Twitter"
                binding?.editText?.hint = "Please enter the twitter link"

            }

            "Tumblr" -> {
                binding?.subtitleView?.text = "Tumblr"
                binding?.editText?.hint = "Please enter the tumblr link"

            }

            "TikTok" -> {
                binding?.subtitleView?.text = "TikTok"
                binding?.editText?.hint = "Please enter the tiktok link"

            }

            "Facebook" -> {
                binding?.subtitleView?.text = "Facebook"
                binding?.editText?.hint = "Please enter the facebook link"

            }

            "WeChat" -> {
                binding?.subtitleView?.text = "WeChat"
                binding?.editText?.hint = "Please enter the wechat link"

            }

            "Snapchat" -> {
                binding?.subtitleView?.text = "Snapchat"
                binding?.editText?.hint = "Please enter the snapchat link"

            }

            "Telegram" -> {
                binding?.subtitleView?.text = "Telegram"
                binding?.editText?.hint = "Please enter the telegram link"

            }

            "Skype" -> {
                binding?.subtitleView?.text = "Skype"
                binding?.editText?.hint = "Please enter the skype link"

            }

        }
    }

    /**
     * Each case passes the current input text as url. Any other value, such as "", skips every
     * case and falls through to the Instagram schema below.
     */
    override fun getBarcodeSchema(): Schema {
        when (socialType) {
            "PayPal" -> return PayPal(url = binding?.editText?.getString())
            "Reddit" -> return Reddit(url = binding?.editText?.getString())
            "TikTok" -> return TikTok(url = binding?.editText?.getString())
            "Tumblr" -> return Tumblr(url = binding?.editText?.getString())
            "WeChat" -> return WeChat(url = binding?.editText?.getString())
            "Telegram" -> return Telegram(url = binding?.editText?.getString())
            "Skype" -> return Skype(url = binding?.editText?.getString())
            "Snapchat" -> return Snapchat(url = binding?.editText?.getString())
            "Facebook" -> return Facebook(url = binding?.editText?.getString())
            "Twitter" -> return Twitter(url = binding?.editText?.getString())
            "Pinterest" -> return Pinterest(url = binding?.editText?.getString())
            "Instagram" -> return Instagram(url = binding?.editText?.getString())
        }
        return Instagram(url = binding?.editText?.getString())
    }

    private fun toggleCreateBarcodeButton() {
        // With no binding, the elvis yields false, so the create button is disabled rather than
        // left in its old state.
        parentActivity.setCreateBarcodeButtonEnabled(binding?.editText?.isNotEmpty() ?: false)
    }

    private fun handleTextChanged() {
        binding?.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Runs after every edit, including a paste or a clear, so the button state always
            // follows the current text.
            override fun afterTextChanged(s: Editable?) {
                toggleCreateBarcodeButton()
            }
        })
    }

    private fun initTitleEditText() {

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Setting lifecycleOwner lets LiveData bound in the layout follow this fragment's
        // lifecycle.
        binding = FragmentCreateQrCodeSocialBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = this@CreateQrCodeSocialFragment
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This must happen before copypaste, which reads clipboardManager; if no service is
        // returned, copypaste finds no clip and the title keeps its layout text.
        clipboardManager = context?.let { ContextCompat.getSystemService(it, ClipboardManager::class.java) }
        copypaste()
        // Missing arguments give "", which matches no type case.
        socialType = arguments?.getString(SOCIAL_TYPE) ?: ""
        initUniqueViewsData(socialType)
        initTitleEditText()
        handleTextChanged()
        cleartext()
    }
}
