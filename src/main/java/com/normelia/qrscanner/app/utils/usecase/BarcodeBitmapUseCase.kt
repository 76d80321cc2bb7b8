/*
 * Renders a barcode's text in its own format to a two-colour ARGB bitmap.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.normelia.qrscanner.app.model.Barcode

/**
 * Draws a code's image in its own format with ZXing.
 */
object BarcodeBitmapUseCase {

    fun createBitmap(
        barcode: Barcode,
        width: Int,
        height: Int,
        margin: Int = 0,
        codeColor: Int = Color.BLACK,
        backgroundColor: Int = Color.WHITE
    ): Bitmap {
        // The margin hint sets the quiet zone; UTF-8 lets non-ASCII text be encoded.
        val hints = mapOf(EncodeHintType.MARGIN to margin, EncodeHintType.CHARACTER_SET to "UTF-8")
        val matrix = MultiFormatWriter().encode(barcode.text, barcode.format, width, height, hints)
        // Pixels are row-major: with a matrix 3 wide, index 4 is x 1, y 1. The bitmap takes the
        // matrix's size.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix[i % matrix.width, i / matrix.width]) codeColor else backgroundColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
