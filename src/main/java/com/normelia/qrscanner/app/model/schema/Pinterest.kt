/*
 * Holds a Pinterest link as plain text. parse accepts any text unchanged, and a null url is
 * written and shown as an empty string.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep

/**
 * The code holds the link exactly as typed.
 */
@Keep
data class Pinterest(val url: String? = null) : Schema {
    override val schema = BarcodeSchema.PINTEREST

    override fun toBarcodeText(): String = url.orEmpty()
    override fun toFormattedText(): String = url.orEmpty()

    companion object {
        fun parse(text: String): Pinterest = Pinterest(url = text)
    }
}
