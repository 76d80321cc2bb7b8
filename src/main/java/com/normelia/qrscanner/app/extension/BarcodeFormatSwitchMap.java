/*
 * Builds a lookup table, once at class load, that maps each listed ZXing barcode format to a fixed
 * case number from 1 to 14. Callers index the table by a format's ordinal. The result does not
 * depend on the order in which the enum declares its constants.
 */
package com.normelia.qrscanner.app.extension;

import com.google.zxing.BarcodeFormat;

public final class BarcodeFormatSwitchMap {
    /**
     * Indexed by BarcodeFormat.ordinal(). Any format not listed below keeps the value 0, so a
     * lookup on it matches no case from 1 to 14.
     */
    public static final int[] barcodeFormatOrdinals;

    // Each entry is guarded so a constant missing at runtime does not break the table.
    static {
        // Sizing the array by values().length gives every ordinal a slot. Java fills new int
        // arrays with zeros.
        int[] ordinals = new int[BarcodeFormat.values().length];
        try {
            ordinals[BarcodeFormat.AZTEC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.CODABAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.CODE_39.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.CODE_93.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.CODE_128.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.DATA_MATRIX.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.EAN_8.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.EAN_13.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.ITF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.PDF_417.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // Example: the slot at QR_CODE.ordinal() gets 11, whatever QR_CODE's position in the
            // enum is.
            ordinals[BarcodeFormat.QR_CODE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.UPC_A.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.UPC_E.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[BarcodeFormat.MAXICODE.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry is filled, so readers never see a part-built table.
        barcodeFormatOrdinals = ordinals;
    }
}
