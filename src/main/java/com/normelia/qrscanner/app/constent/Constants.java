/*
 * Holds app-wide shared values: one instance, an image-pick request code, a one-entry header list
 * and a mutable map of pack lists keyed by integer.
 */
package com.normelia.qrscanner.app.constent;

import java.util.Collections;

import androidx.annotation.Keep;

import com.normelia.qrscanner.app.model.HeaderResponseNew;
import com.normelia.qrscanner.app.model.PackResponseNew;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Keep
public final class Constants {

    public static final Constants INSTANCE = new Constants();

    private Constants() {

    }

    /**
     * The field is final but the map's contents can change and are shared by every caller;
     * LinkedHashMap keeps keys in insertion order.
     */
    public static final Map<Integer, List<PackResponseNew>> packApiCallMapNew = new LinkedHashMap<>();

    public static final int PICK_IMAGE= 1;

    public static final List<HeaderResponseNew> categoryTextList =
            Collections.singletonList(new HeaderResponseNew(null, null,
                    null, null, null,
                    null, null, null,
                    null, null, null,
                    "Trending", true));

    public static List<HeaderResponseNew> getCategoryTextList() {return categoryTextList;}

    /**
     * Returns the static map itself, so changes made through it are seen everywhere.
     */
    public final Map<Integer, List<PackResponseNew>> getPackApiCallMapNew() {return packApiCallMapNew;}
}
