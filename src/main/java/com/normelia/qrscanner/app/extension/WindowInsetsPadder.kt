/*
 * Sets a view's padding to its initial padding plus the system window insets, on whichever sides
 * were enabled. It is shaped as the callback that InsetsPaddingListener takes.
 */
package com.normelia.qrscanner.app.extension

import android.view.View
import android.view.WindowInsets

class WindowInsetsPadder(private val applyLeft: Boolean, private val applyTop: Boolean, private val applyRight: Boolean, private val applyBottom: Boolean) : (View, WindowInsets, InitialPadding) -> Unit {

    override fun invoke(view: View, insets: WindowInsets, padding: InitialPadding) {
        val insetLeft = if (applyLeft) insets.systemWindowInsetLeft else 0
        val insetTop = if (applyTop) insets.systemWindowInsetTop else 0
        val insetRight = if (applyRight) insets.systemWindowInsetRight else 0
        val insetBottom = if (applyBottom) insets.systemWindowInsetBottom else 0
        // Adding to the stored initial padding, not the current one, keeps repeated dispatches
        // from piling up: a top padding of 8 plus an inset of 24 gives 32 every time.
        view.setPadding(
            padding.left + insetLeft,
            padding.top + insetTop,
            padding.right + insetRight,
            padding.bottom + insetBottom
        )
    }
}
