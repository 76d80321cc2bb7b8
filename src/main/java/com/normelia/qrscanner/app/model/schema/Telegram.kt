/*
 * Models a Telegram payload of an id and a URL, rendering it as barcode or display text and
 * rebuilding it from scanned text through parse.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class Telegram(
    val id: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.TELEGRAM

    override fun toBarcodeText(): String {
        return "${id.orEmpty()}${url.orEmpty()}"
    }

    override fun toFormattedText(): String {
        // listOfNotNull leaves out null fields, so formatFields receives zero, one or two entries.
        return formatFields(listOfNotNull(id, url))
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        /**
         * Only the prefix check can return null. Missing segments leave fields null, and segments
         * after the second are dropped.
         */
        fun parse(text: String): Telegram? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return Telegram(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
