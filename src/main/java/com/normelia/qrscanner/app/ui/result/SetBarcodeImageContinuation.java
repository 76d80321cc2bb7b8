package com.normelia.qrscanner.app.ui.result;

import continuations.SuspendContinuation;
import continuations.SuspendDebugInfo;
import kotlin.coroutines.Continuation;

@SuspendDebugInfo(c = "com.normelia.qrscanner.app.ui.result.ResultActivity", f = "ResultActivity.kt", l = 134, m = "setBarcodeImage")
public final class SetBarcodeImageContinuation extends SuspendContinuation {
    int label;
    Object result;
    final ResultActivity this$0;

    public SetBarcodeImageContinuation(ResultActivity resultActivity, Continuation<? super SetBarcodeImageContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = resultActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label and leaves its low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return ResultActivity.setBarcodeImage(this.this$0, this);
    }
}
