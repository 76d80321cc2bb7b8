/*
 * Holds a YouTube barcode payload as an optional url, videoID and channelID, reported as
 * BarcodeSchema.YOUTUBE. parse reads scanned text into an instance, or returns null when the
 * prefix check fails; toBarcodeText and toFormattedText write the three fields back out in the
 * same order.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.startsWithPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class YoutubeNew(
    val url: String? = null,
    val videoID: String? = null,
    val channelID: String? = null,
) : Schema {
    override val schema = BarcodeSchema.YOUTUBE

    /**
     * Concatenates url, videoID and channelID in that order with nothing between them, and null
     * fields add nothing.
     */
    override fun toBarcodeText(): String = url.orEmpty() + videoID.orEmpty() + channelID.orEmpty()
    override fun toFormattedText(): String = formatNonNull(url, videoID, channelID)

    override fun toString(): String {
        return "YoutubeNew(url=$url, videoID=$videoID, channelID=$channelID)"
    }

    companion object {
        private const val PREFIX = ""
        private const val SEPARATOR = ""

        fun parse(text: String): YoutubeNew? {
            if (!text.startsWithPrefix(PREFIX))
                return null

            // Pieces map by position to url, videoID and channelID. Missing pieces leave a field
            // null through getOrNull, and pieces past the third are ignored.
            val params = text.stripPrefix(PREFIX).split(SEPARATOR)
            return YoutubeNew(
                url = params.getOrNull(0),
                videoID = params.getOrNull(1),
                channelID = params.getOrNull(2)
            )
        }
    }
}
