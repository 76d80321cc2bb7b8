/*
 * Turns a latitude and longitude into a geo: code and back. Both coordinates stay as the strings
 * typed or read and are never checked as numbers.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

/**
 * A point as typed in the location editor (BarcodeSchema.LOCATION).
 */
@Keep
data class Geo(
    val latitude: String,
    val longitude: String
) : Schema {
    override val schema = BarcodeSchema.LOCATION

    /**
     * For latitude "52.1" and longitude "4.3" this gives "geo:52.1,4.3" with no space, while the
     * display text puts a space after the comma.
     */
    override fun toBarcodeText(): String = "$PREFIX$latitude,$longitude"
    override fun toFormattedText(): String = "$latitude, $longitude"

    companion object {
        private const val PREFIX = "geo:"

        /**
         * An altitude or a ?q= query after the point is dropped. Text with fewer than two
         * coordinates gives null.
         */
        fun parse(text: String): Geo? {
            if (!text.startsWithPrefix(PREFIX)) return null
            // The cut at ? comes first so a query never reaches the second coordinate.
            // "geo:52.1,4.3,10?q=x" splits into "52.1", "4.3" and "10", and the third part is
            // ignored.
            val parts = text.removePrefixText(PREFIX).substringBefore('?').split(',')
            if (parts.size < 2) return null
            return Geo(latitude = parts[0].trim(), longitude = parts[1].trim())
        }
    }
}
