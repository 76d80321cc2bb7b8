/*
 * Keeps the error handler and the web page dialog. Any button click cancels the handler first,
 * then dismisses that DialogFragment.
 */
package ssl

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import androidx.fragment.app.DialogFragment

/**
 * "Cancel" of the web page's SSL error dialog: stops the load and closes the web page dialog.
 */
class SslCancelListener(
    private val handler: SslErrorHandler,
    private val webDialog: DialogFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        handler.cancel()
        webDialog.dismiss()
    }
}
