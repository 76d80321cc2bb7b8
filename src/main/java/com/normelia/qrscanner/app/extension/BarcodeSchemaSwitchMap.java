/*
 * Builds a lookup table, once at class load, that maps each listed barcode schema to a fixed case
 * number from 1 to 24. Callers index the table by a schema's ordinal, so a schema always gets the
 * same number even if the enum is reordered. Each entry is set in its own guarded step, so one
 * failing constant does not stop the rest from being filled. The finished array is then assigned
 * to the final field.
 */
package com.normelia.qrscanner.app.extension;

import com.normelia.qrscanner.app.model.schema.BarcodeSchema;

public final class BarcodeSchemaSwitchMap {
    /**
     * Indexed by BarcodeSchema.ordinal(); the values run from 1 to 24. Any schema not listed below
     * keeps 0, so a lookup on it matches none of these numbers.
     */
    public static final int[] barcodeSchemaOrdinals;

    // Each entry is guarded so a constant missing at runtime does not break the table.
    static {
        // Sizing by values().length makes every ordinal a valid index, and each slot starts at
        // zero.
        int[] ordinals = new int[BarcodeSchema.values().length];
        try {
            ordinals[BarcodeSchema.BOOKMARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.CRYPTOCURRENCY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.EMAIL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.GEO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.APP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.MMS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.MECARD.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.PHONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.OTP_AUTH.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.SMS.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.INSTAGRAM.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: the slot at URL.ordinal() holds 12, so indexing with URL's ordinal always
            // yields 12 wherever URL sits in the enum.
            ordinals[BarcodeSchema.URL.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.VEVENT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.VCARD.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.WIFI.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.YOUTUBE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.BOARDINGPASS.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.WHATSAPP.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.SNAPCHAT.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.FACEBOOK.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.TWITTER.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.VIBER.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeSchema.SPOTIFY.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        // OTHER takes the last number, 24. This keeps it separate from the 0 held by any schema
        // left unmapped.
        try {
            ordinals[BarcodeSchema.OTHER.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        barcodeSchemaOrdinals = ordinals;
    }
}
