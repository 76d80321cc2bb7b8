/*
 * Models a YouTube barcode payload as an optional url, videoID and channelID, tagged
 * BarcodeSchema.YOUTUBE. parse builds an instance from scanned text, returning null when the
 * prefix check fails; toBarcodeText and toFormattedText render the fields back to text.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.startsWithPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class WeChat(
    val id: String? = null,
    val url: String? = null,
) : Schema {
    override val schema = BarcodeSchema.WECHAT

    /**
     * Joins the fields with no prefix or separator, treating null as empty.
     */
    override fun toBarcodeText(): String = id.orEmpty() + url.orEmpty()
    override fun toFormattedText(): String = formatNonNull(id, url)

    override fun toString(): String {
        return "WeChat(id=$id, url=$url)"
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""

        fun parse(text: String): WeChat? {
            if (!text.startsWithPrefix(PREFIX))
                return null

            // Fields are positional: the first piece becomes id and the second url. getOrNull
            // leaves a field null when there are too few pieces, and any extra pieces are dropped.
            val params = text.stripPrefix(PREFIX).split(SEPARATOR)
            return WeChat(
                id = params.getOrNull(0),
                url = params.getOrNull(1)
            )
        }
    }
}
