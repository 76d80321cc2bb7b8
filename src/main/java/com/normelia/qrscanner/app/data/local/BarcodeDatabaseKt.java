/*
 * Static-only holder whose private constructor keeps it from being instantiated.
 */
package com.normelia.qrscanner.app.data.local;

import kotlin.jvm.functions.Function1;

/**
 * The Java-facing form of the flatMap lambda in saveIfNotPresent: it hands the value to the
 * function and returns what the function returns.
 */
public final class BarcodeDatabaseKt {
    private BarcodeDatabaseKt() {
    }

    /**
     * Value and result are untyped, so callers cast the result themselves.
     */
    public static Object invokeFunction(Function1 function, Object obj) {
        return function.invoke(obj);
    }
}
