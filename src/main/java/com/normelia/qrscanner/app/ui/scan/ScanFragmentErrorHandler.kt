package com.normelia.qrscanner.app.ui.scan

/** Error callback that ignores the throwable. */
internal object ScanFragmentErrorHandler : (Throwable) -> Unit {
    /**
     * Every throwable, fatal ones included, is dropped without logging.
     */
    override fun invoke(error: Throwable) = Unit
}
