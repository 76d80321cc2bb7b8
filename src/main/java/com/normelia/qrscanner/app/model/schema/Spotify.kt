/*
 * Models a Spotify artist and song pair, writing it with the same "Artist:" and ", Song:" literals
 * that parse looks for when reading text back.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatFields
import com.normelia.qrscanner.app.extension.hasPrefix
import com.normelia.qrscanner.app.extension.stripPrefix

@Keep
data class Spotify(
    val artistName: String? = null,
    val songName: String? = null,
) : Schema {

    override val schema = BarcodeSchema.SPOTIFY

    override fun toBarcodeText(): String {
        // Null fields become empty text, so artist "A" with no song gives "Artist:A, Song:".
        return "Artist:${artistName.orEmpty()}, Song:${songName.orEmpty()}"
    }

    override fun toFormattedText(): String {
        return formatFields(listOfNotNull(artistName, songName))
    }

    companion object {
        private const val PREFIX = "Artist:"
        private const val SEPARATOR = ", Song:"
        /**
         * Text without ", Song:" splits into one segment, so songName is null. A second ", Song:"
         * produces a third segment, which is ignored.
         */
        fun parse(text: String): Spotify? {
            if (!text.hasPrefix(PREFIX)) return null
            val textWithoutPrefix = text.stripPrefix(PREFIX)
            val segments = textWithoutPrefix.split(SEPARATOR)
            return Spotify(segments.getOrNull(0), segments.getOrNull(1))
        }
    }
}
