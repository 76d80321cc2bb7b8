/*
 * Models a Twitter payload of a user name and a URL, rendering it as barcode or display text and
 * rebuilding it from scanned text through parse.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class Twitter(
    val userName: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.TWITTER

    override fun toBarcodeText(): String {
        // Concatenates userName and url with nothing between, and null fields add nothing.
        return "${userName.orEmpty()}${url.orEmpty()}"
    }

    override fun toFormattedText(): String {
        return formatFields(listOfNotNull(userName, url))
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        /**
         * Segments 0 and 1 become userName and url. A missing segment stays null.
         */
        fun parse(text: String): Twitter? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return Twitter(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
