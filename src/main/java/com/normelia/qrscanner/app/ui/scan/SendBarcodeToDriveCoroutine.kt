/*
 * Flattens a Barcode into twelve strings in a fixed field order and hands the list to a0.b_2.d0.
 */
package com.normelia.qrscanner.app.ui.scan

import com.normelia.qrscanner.app.model.Barcode

internal class SendBarcodeToDriveCoroutine(private val barcode: Barcode) {

    fun send() {
        // Nullable name, error-correction level and country become empty strings, so every
        // position is filled and the indexes stay aligned.
        a0.b_2.d0(
            listOf(
                barcode.id.toString(),
                barcode.name ?: "",
                barcode.text,
                barcode.formattedText,
                barcode.format.toString(),
                barcode.schema.toString(),
                barcode.date.toString(),
                barcode.isGenerated.toString(),
                barcode.isFavorite.toString(),
                barcode.errorCorrectionLevel ?: "",
                barcode.country ?: "",
                barcode.isHistory.toString(),
            )
        )
    }
}
