/*
 * Describes one entry in the barcode creation list, with its format, optional schema, and display
 * fields that default to null or false.
 */
package com.normelia.qrscanner.app.ui.create.model

import androidx.annotation.Keep
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.google.zxing.BarcodeFormat

@Keep
data class ModelBarcode(
    val id: Int,
    val icon: Int,
    val title: String,
    val barcodeFormat : BarcodeFormat,
    val barcodeSchema: BarcodeSchema? = null,
    val defaultText: String? = null,
    val colorAttr: Int? = null,
    val isUtmAd: Boolean = false,
)
