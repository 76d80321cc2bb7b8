/*
 * Converts a Facebook schema entry between raw barcode text and its fields. parse checks for
 * PREFIX, strips it and splits the rest on SEPARATOR into id and url, while toBarcodeText rebuilds
 * text by appending PREFIX, id and url in that order.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.joinParts
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Facebook(
    val id: String? = null,
    val url: String? = null
) : Schema {
    override val schema: BarcodeSchema
        get() = BarcodeSchema.FACEBOOK

    override fun toBarcodeText(): String {
        return buildString {
            append(PREFIX)
            append(id.orEmpty())
            append(url.orEmpty())
        }
    }

    override fun toFormattedText(): String {
        // Null fields are dropped before joining, so an entry with only url yields just the url.
        return listOfNotNull(id, url).joinParts()
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        fun parse(text: String): Facebook? {
            if (!text.startsWithPrefix(PREFIX)) {
                return null
            }
            val parts = text.removePrefixText(PREFIX).split(SEPARATOR)
            return Facebook(
                id = parts.getOrNull(0),
                url = parts.getOrNull(1)
            )
        }
    }
}
