/*
 * Full-screen dialog that loads the URL passed under the "URL_PATH" argument in a WebView with
 * JavaScript enabled. It has a close button, a title that follows loading, and a progress bar that
 * is hidden once the page finishes or fails. Link navigations load inside the same WebView.
 * Certificate errors show an alert whose buttons pass the SslErrorHandler to SslContinueListener
 * or SslCancelListener.
 */
package com.normelia.qrscanner.app.ui.webview

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.normelia.qrscanner.app.R
import app.databinding.WebBaseBinding
import ssl.SslCancelListener
import ssl.SslContinueListener

class WebViewDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView. Every use goes through ?., so calls made while it is null do nothing.
     */
    var binding: WebBaseBinding? = null
    /**
     * Stays null when the fragment has no arguments, and then no page is loaded.
     */
    var url: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_web_view, container, false
        )
        return binding?.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart because the dialog window exists by then. MATCH_PARENT in both
        // directions makes the dialog fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // A missing key gives an empty string, which is still passed to loadUrl below.
            url = requireArguments().getString("URL_PATH") ?: ""
        }
        binding?.imageView?.setOnClickListener {
            dismiss()
        }
        binding?.webView?.settings?.javaScriptEnabled = true
        binding?.webView?.settings?.javaScriptCanOpenWindowsAutomatically = true
        binding?.webView?.webChromeClient = WebChromeClient()
        // Replaces the plain client set on the line above, so only this one gets progress
        // callbacks.
        binding?.webView?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The title resets to "Loading..." on every update and changes to "WebView" only
                // at 100. The bar gets the progress times 100, so 40 sets 4000.
                binding?.titleView?.text = "Loading..."
                binding?.progressBar?.progress = newProgress * 100
                if (newProgress == 100) {
                    binding?.titleView?.text = "WebView"
                }
            }
        }
        binding?.webView?.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true after loading the URL here keeps every navigation inside this
                // WebView.
                view?.loadUrl(request?.url.toString())
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // The bar is hidden here and in both error callbacks, so it does not stay on
                // screen after a failed load.
                binding?.progressBar?.visibility = View.GONE
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                binding?.progressBar?.visibility = View.GONE
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
                super.onReceivedHttpError(view, request, errorResponse)
                binding?.progressBar?.visibility = View.GONE
            }

            // Lets the user choose whether to continue despite the certificate error
            override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError?) {
                super.onReceivedSslError(view, handler, error)
                val builder = AlertDialog.Builder(requireActivity())
                builder.setMessage("SSL Error. Please try again.")
                builder.setPositiveButton("Continuar", SslContinueListener(handler))
                builder.setNegativeButton("Cancelar", SslCancelListener(handler, this@WebViewDialogFragment))
                builder.create().show()
            }
        }
        // Runs last, after both clients are attached, so callbacks from the first page reach them.
        url?.let { binding?.webView?.loadUrl(it) }
    }
}
