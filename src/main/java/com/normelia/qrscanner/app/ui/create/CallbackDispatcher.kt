package com.normelia.qrscanner.app.ui.create

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

/**
 * Shared callback that forwards a received value to [handler]; [kind] tells which screen registered it.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val handler: (Any?) -> Unit
) : Consumer<Any?>, OnSuccessListener<Any?> {

    /**
     * Every kind passes the value through unchanged. The branches only record which screen
     * registered.
     */
    override fun accept(value: Any?) {
        when (kind) {
            // CreateBarcodeActivity
            0 -> handler(value)
            // BarcodeHistoryFragment
            1 -> handler(value)
            // HistoryFolderDialogFragment
            2 -> handler(value)
            // ScanBarCodeWithMlKitFragment
            else -> handler(value)
        }
    }

    override fun onSuccess(result: Any?)
    {
        // Task successes go to the same handler whatever the kind.
        handler(result)
    }
}
