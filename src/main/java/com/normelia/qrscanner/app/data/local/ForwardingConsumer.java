/*
 * Wraps a Kotlin one-argument function so RxJava can use it as a Consumer or as a Function. accept
 * hands each value to a screen callback chosen by target. apply passes the value to a shared
 * helper and returns that helper's result.
 */
package com.normelia.qrscanner.app.data.local;

import com.normelia.qrscanner.app.ui.history.BarcodeHistoryListFragment;
import com.normelia.qrscanner.app.ui.history.export.ExportHistoryFragment;
import com.normelia.qrscanner.app.ui.settings.SettingsFragment;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class ForwardingConsumer implements Consumer, Function {
    /**
     * Chooses the route in accept. Any value other than 1, 2 or 3, including 0 or a negative
     * number, goes to the settings callback.
     */
    public final int target;
    public final Function1 function;

    public ForwardingConsumer(int target, Function1 function) {
        this.target = target;
        this.function = function;
    }

    // Routes the value to the callback of the screen selected by target.
    @Override
    public final void accept(Object obj) {
        switch (target) {
            case 1:
                BarcodeHistoryListFragment.invokeCallback(function, obj);
                return;
            case 2:
                BarcodeHistoryListFragment.invokeAlternateCallback(function, obj);
                return;
            case 3:
                ExportHistoryFragment.invokeCallback(function, obj);
                return;
            default:
                SettingsFragment.invokeCallback(function, obj);
                return;
        }
    }

    /**
     * Ignores target, so every instance maps values the same way.
     */
    @Override
    public final Object apply(Object obj) {
        return BarcodeDatabaseKt.invokeFunction(this.function, obj);
    }
}
