/*
 * Holds a Tumblr id and URL, producing barcode text by concatenation and display text through
 * formatFields, and rebuilding an instance from scanned text in parse.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class Tumblr(
    val id: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.TUMBLR

    override fun toBarcodeText(): String {
        return "${id.orEmpty()}${url.orEmpty()}"
    }

    override fun toFormattedText(): String {
        // Null fields are skipped, while empty strings still reach formatFields.
        return formatFields(listOfNotNull(id, url))
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        /**
         * Fails only on the prefix check. The first two segments become id and url, and any
         * further segments are discarded.
         */
        fun parse(text: String): Tumblr? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return Tumblr(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
