/*
 * Wraps any text as plain-text content. Writing, display and parsing all pass the text through
 * unchanged, so parse never fails.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep

@Keep
data class Other(val text: String) : Schema {
    override val schema = BarcodeSchema.OTHER

    override fun toBarcodeText(): String = text
    override fun toFormattedText(): String = text

    companion object {
        fun parse(text: String): Other = Other(text)
    }
}
