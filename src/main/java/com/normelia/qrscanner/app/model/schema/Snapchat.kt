/*
 * Models a Snapchat payload of a user name and a URL, rendering it as barcode or display text and
 * rebuilding it from scanned text through the companion parse.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class Snapchat(
    val userName: String? = null,
    val url: String? = null
) : Schema {

    override val schema = BarcodeSchema.SNAPCHAT

    /**
     * Joins both fields with no separator, and a null field adds nothing.
     */
    override fun toBarcodeText(): String {
        return "${userName.orEmpty()}${url.orEmpty()}"
    }

    override fun toFormattedText(): String {
        return formatFields(listOfNotNull(userName, url))
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""
        /**
         * Returns null only if the prefix check fails. Otherwise segments 0 and 1 fill the fields,
         * extra segments are dropped, and a missing segment stays null.
         */
        fun parse(text: String): Snapchat? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return Snapchat(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
