/*
 * Runs the one-time injection of the result activity when its context becomes available, taking
 * the component from generatedComponent and using the activity's injected flag to skip every later
 * call.
 */
package com.normelia.qrscanner.app.ui.result;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ResultActivityContextListener implements OnContextAvailableListener {
    public final Hilt_ResultActivity activity;

    public ResultActivityContextListener(Hilt_ResultActivity hiltResultActivity) {
        this.activity = hiltResultActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_ResultActivity activity = this.activity;
        if (!activity.injected) {
            // Set before inject runs, so a repeated callback cannot inject a second time.
            activity.injected = true;
            ResultActivityComponent component = (ResultActivityComponent) activity.generatedComponent();
            // Checks the runtime type before injecting
            ResultActivity resultActivity = (ResultActivity) activity;
            component.inject();
        }
    }
}
