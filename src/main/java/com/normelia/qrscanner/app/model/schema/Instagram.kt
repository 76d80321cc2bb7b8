/*
 * Converts an Instagram schema entry between raw barcode text and its fields. parse returns null
 * unless the text passes startsWithPrefix, then strips PREFIX and splits on SEPARATOR, taking the
 * first two parts as userName and url.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.joinParts
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Instagram(
    val userName: String? = null,
    val url: String? = null,
) : Schema {
    override val schema: BarcodeSchema
        get() = BarcodeSchema.INSTAGRAM

    override fun toBarcodeText(): String {
        return buildString {
            append(PREFIX)
            append(userName.orEmpty())
            append(url.orEmpty())
        }
    }

    override fun toFormattedText(): String {
        // listOfNotNull skips absent fields, so the formatted text holds only the userName and url
        // that are set.
        return listOfNotNull(userName, url).joinParts()
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        fun parse(text: String): Instagram? {
            if (!text.startsWithPrefix(PREFIX)) {
                return null
            }
            val parts = text.removePrefixText(PREFIX).split(SEPARATOR)
            return Instagram(
                userName = parts.getOrNull(0),
                url = parts.getOrNull(1)
            )
        }
    }
}
