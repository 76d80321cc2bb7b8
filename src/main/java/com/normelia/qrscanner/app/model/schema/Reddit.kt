/*
 * Holds a Reddit link as plain text. parse keeps any text it gets, and a null url is written and
 * shown as empty.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep

/**
 * The code holds the link exactly as typed.
 */
@Keep
data class Reddit(val url: String? = null) : Schema {
    override val schema = BarcodeSchema.REDDIT

    override fun toBarcodeText(): String = url.orEmpty()
    override fun toFormattedText(): String = url.orEmpty()

    companion object {
        fun parse(text: String): Reddit = Reddit(url = text)
    }
}
