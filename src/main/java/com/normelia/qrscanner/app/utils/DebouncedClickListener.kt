/*
 * Wraps a click action so it runs only when at least minIntervalMs has passed since the previous
 * click; a click that comes too early shows an "Opening gallery..." toast instead.
 */
package com.normelia.qrscanner.app.utils

import android.os.SystemClock
import android.view.View
import android.widget.ImageView
import android.widget.Toast

class DebouncedClickListener(
    private val minIntervalMs: Long,
    private val view: ImageView,
    private val clickAction: () -> Unit
) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMs) {
            // Ignore clicks that are too frequent
            Toast.makeText(view.context,"Opening gallery...",Toast.LENGTH_SHORT).show()
        } else {
            v.isEnabled = true
            clickAction.invoke()
        }
        // Updated on every click, ignored ones too. With a 1000 ms interval, taps 800 ms apart run
        // only the first.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
