/*
 * Installs a window-insets listener on a view group. The listener gets the view's current padding
 * and a padder set up with two true and two false flags. It then asks for insets at once, or waits
 * until the view is attached.
 */
package com.normelia.qrscanner.app.extension;

import android.view.ViewGroup;

public final class InsetsPaddingHelper {

    public static void applyInitialPadding(ViewGroup viewGroup) {
        WindowInsetsPadder windowInsetsPadder = new WindowInsetsPadder(false, true, false, true);
        // Records the padding as it is now, before any insets are applied, and passes it to the
        // listener.
        InitialPadding initialPadding = new InitialPadding(viewGroup.getPaddingLeft(), viewGroup.getPaddingTop(), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        viewGroup.setOnApplyWindowInsetsListener(new InsetsPaddingListener(windowInsetsPadder, initialPadding));
        // An insets request only reaches a view that is attached to a window. A detached view gets
        // an attach-state listener instead, which handles the request later.
        if (viewGroup.isAttachedToWindow()) {
            viewGroup.requestApplyInsets();
        } else {
            viewGroup.addOnAttachStateChangeListener(new ViewInsetsRequester());
        }
    }
}
