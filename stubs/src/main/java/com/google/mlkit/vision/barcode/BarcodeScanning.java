/*
 * Stand-in for ML Kit's BarcodeScanning (com.google.mlkit:barcode-scanning).
 * ML Kit's decoder is native Android code that cannot run on this JVM/Robolectric host; the
 * client it gives decodes with ZXing core.
 */
package com.google.mlkit.vision.barcode;

public class BarcodeScanning {

    private BarcodeScanning() {
    }

    public static BarcodeScanner getClient() {
        return new BarcodeScanner();
    }
}
