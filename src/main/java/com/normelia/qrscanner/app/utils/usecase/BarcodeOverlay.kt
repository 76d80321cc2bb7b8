/*
 * Readies the editor's first-preview bitmap for drawing and changes none of its pixels.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.content.Context
import android.graphics.Bitmap
import com.normelia.qrscanner.app.model.ParsedBarcode

/**
 * The last step before the editor shows its first preview. The bitmap comes from
 * BarcodeBitmapUseCase and cannot be drawn on, so nothing is added to it: it is only readied for
 * drawing (the editor's tabs restyle the code later).
 */
object BarcodeOverlay {

    fun decorate(context: Context, bitmap: Bitmap, barcode: ParsedBarcode) {
        // prepareToDraw only asks the system to build the bitmap's drawing caches early.
        bitmap.prepareToDraw()
    }
}
