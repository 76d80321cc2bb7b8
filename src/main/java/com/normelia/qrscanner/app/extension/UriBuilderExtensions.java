/*
 * Adds a query parameter to a Uri.Builder only when its value has some non-whitespace text.
 */
package com.normelia.qrscanner.app.extension;

import android.net.Uri;

import kotlin.text.StringsKt;

public final class UriBuilderExtensions {
    public static final void appendQueryParamIfNotBlank(Uri.Builder builder, String name, String value) {
        // A null value is checked as an empty string, so null, empty and whitespace-only values
        // all add nothing.
        if (StringsKt.isBlank(value != null ? value : "")) {
            return;
        }
        builder.appendQueryParameter(name, value);
    }
}
