/*
 * Stand-in for ML Kit's Barcode (com.google.mlkit:barcode-scanning), one code found in an image.
 * ML Kit's decoder is native Android code that cannot run on this JVM/Robolectric host; the
 * stand-in BarcodeScanner decodes with ZXing and makes these.
 */
package com.google.mlkit.vision.barcode.common;

/**
 * This stub keeps only the raw value, whereas ML Kit's Barcode also reports format and bounds.
 */
public class Barcode {

    private final String rawValue;

    public Barcode(String rawValue) {
        this.rawValue = rawValue;
    }

    public String getRawValue() {
        return rawValue;
    }
}
