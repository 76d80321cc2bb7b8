/*
 * Holds a TikTok id and URL, producing barcode text by concatenation and display text through
 * formatFields, and rebuilding an instance from scanned text in parse.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class TikTok(
    val id: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.TIKTOK

    override fun toBarcodeText(): String {
        // Both fields are written back to back with no delimiter, and a null field writes nothing.
        return "${id.orEmpty()}${url.orEmpty()}"
    }

    override fun toFormattedText(): String {
        return formatFields(listOfNotNull(id, url))
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        /**
         * getOrNull keeps short input from throwing: a single segment gives url null.
         */
        fun parse(text: String): TikTok? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return TikTok(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
