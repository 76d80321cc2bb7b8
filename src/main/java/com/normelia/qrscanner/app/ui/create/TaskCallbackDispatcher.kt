package com.normelia.qrscanner.app.ui.create

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer

/**
 * Shared callback that forwards a received value to [handler]; [kind] tells which screen registered it.
 */
class TaskCallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val handler: (Any?) -> Unit
) : Consumer<Any?>, OnSuccessListener<Any?> {

    override fun accept(value: Any?) {
        // Same as CallbackDispatcher, plus kind 3. Any kind not listed also forwards the value.
        when (kind) {
            // CreateBarcodeActivity
            0 -> handler(value)
            // BarcodeHistoryListFragment
            1 -> handler(value)
            // HistoryFolderDialogFragment
            2 -> handler(value)
            // ResultActivity
            3 -> handler(value)
            // ScanBarCodeWithMlKitFragment
            else -> handler(value)
        }
    }

    // Only used by ScanBarCodeWithMlKitFragment
    override fun onSuccess(result: Any?) {
        // The value is forwarded unchanged, and kind is ignored.
        handler(result)
    }
}
