package users.student.utils

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws QR codes for event passes.
 */
object QrUtils {

    /**
     * Returns a size x size black-on-white QR bitmap of data, or null if it cannot be encoded.
     */
    fun generateQrCode(data: String, size: Int): Bitmap? {
        return try {
            // The matrix comes back at the requested size, quiet zone included. Only
            // WriterException is caught, so other exceptions from the writer reach the caller.
            val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, size, size)
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    // Pixels are row-major: (x, y) sits at y * size + x. A size of 300 needs
                    // 90,000 ints.
                    pixels[y * size + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                }
            }
            Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
        } catch (e: WriterException) {
            null
        }
    }
}
