/*
 * Requests an insets pass when the view attaches to a window, removing itself first so it runs
 * only once.
 */
package com.normelia.qrscanner.app.extension

import android.view.View
import android.view.View.OnAttachStateChangeListener

class ViewInsetsRequester : OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        v.removeOnAttachStateChangeListener(this)
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) {
    }
}
