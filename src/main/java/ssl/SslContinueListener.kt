/*
 * Keeps only the SslErrorHandler and calls proceed on it for every click, whatever dialog or
 * button reports it.
 */
package ssl

import android.content.DialogInterface
import android.webkit.SslErrorHandler

/**
 * "Continue" of the web page's SSL error dialog: goes on loading despite the certificate error.
 */
class SslContinueListener(private val handler: SslErrorHandler) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.proceed()
    }
}
