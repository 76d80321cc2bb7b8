package com.normelia.qrscanner.app.model

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import java.io.Serializable

/**
 * A stored code: one row of the codes table that BarcodeDatabaseFactory_Impl creates.
 */
@Keep
@Entity(tableName = "codes")
data class Barcode(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String? = null,
    val text: String,
    val formattedText: String,
    val format: BarcodeFormat,
    val schema: BarcodeSchema,
    val date: Long,
    val isGenerated: Boolean = false,
    val isFavorite: Boolean = false,
    val errorCorrectionLevel: String? = null,
    val country: String? = null,
    val isHistory: Boolean = false,
    val isBatch: Boolean = false,
    val batchId: Long? = null
) : Serializable
