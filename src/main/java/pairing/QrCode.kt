/*
 * Encodes text as a QR matrix with a one-module margin, then copies it cell by cell into an ARGB
 * bitmap: black where a module is set and white elsewhere.
 */
@file:JvmName("QrCode")

package pairing

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** [text] as a black-on-white QR code of [size] by [size] pixels. */
fun encodeBitmap(size: Int, text: String): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to 1))
    // Index it maps to column it % size and row it / size, so with size 4, index 6 is column 2,
    // row 1.
    val pixels = IntArray(size * size) { if (matrix.get(it % size, it / size)) Color.BLACK else Color.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
