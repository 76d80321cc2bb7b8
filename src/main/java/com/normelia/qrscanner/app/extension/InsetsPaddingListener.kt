/*
 * Forwards each insets dispatch to a callback, together with the view's stored initial padding. It
 * then returns the insets unconsumed, so child views still receive them.
 */
package com.normelia.qrscanner.app.extension

import android.view.View
import android.view.View.OnApplyWindowInsetsListener
import android.view.WindowInsets

class InsetsPaddingListener(val function: (View, WindowInsets, InitialPadding) -> Unit, val initialPadding: InitialPadding) : OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        function(view, insets, initialPadding)
        return insets
    }
}
