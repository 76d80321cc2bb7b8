package com.google.mlkit.vision.barcode;

/**
 * Stand-in for ML Kit's BarcodeScanning (native code, not loadable here): makes ZXing-backed BarcodeScanners.
 */
public final class BarcodeScanning {
    private BarcodeScanning() {
    }

    /**
     * Lacks ML Kit's no-argument getClient().
     */
    public static BarcodeScanner getClient(BarcodeScannerOptions options) {
        return new BarcodeScanner(options.formats);
    }
}
