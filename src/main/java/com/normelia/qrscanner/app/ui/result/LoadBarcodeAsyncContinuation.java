/*
 * Keeps the suspended state of ResultActivity.loadBarcodeAsync. When it is resumed it stores the
 * value it was resumed with and calls loadBarcodeAsync again, passing itself as the continuation.
 */
package com.normelia.qrscanner.app.ui.result;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.Continuation;

/**
 * Names the function, file and line this continuation belongs to, for coroutine stack traces and
 * debuggers.
 */
@DebugMetadata(c = "com.normelia.qrscanner.app.ui.result.ResultActivity", f = "ResultActivity.kt", l = 134, m = "loadBarcodeAsync")
public final class LoadBarcodeAsyncContinuation extends ContinuationImpl {
    /**
     * The state index of loadBarcodeAsync; its sign bit is set before every re-entry.
     */
    int label;
    Object result;
    /**
     * The activity whose loadBarcodeAsync is resumed.
     */
    final ResultActivity this$0;

    public LoadBarcodeAsyncContinuation(ResultActivity resultActivity, Continuation<? super LoadBarcodeAsyncContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = resultActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadBarcodeAsync(this);
    }
}
