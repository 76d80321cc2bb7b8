/*
 * Writes and reads MEBKM bookmark codes. toBarcodeText escapes backslashes and semicolons in both
 * fields, and parse undoes this through parseFields, so a bookmark round-trips except that a null
 * field comes back as an empty string.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.escapeChars
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.parseFields
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Bookmark(
    val title: String? = null,
    val url: String? = null
) : Schema {
    override val schema = BarcodeSchema.BOOKMARK

    /**
     * Gives "MEBKM:TITLE:<title>;URL:<url>;;".
     */
    override fun toBarcodeText(): String =
        "${PREFIX}TITLE:${title.orEmpty().escapeChars("\\;")};URL:${url.orEmpty().escapeChars("\\;")};;"

    /**
     * Null or blank parts are skipped, so a bookmark with only a URL shows just that line.
     */
    override fun toFormattedText(): String = formatNonNull(title, url)

    companion object {
        private const val PREFIX = "MEBKM:"

        fun parse(text: String): Bookmark? {
            // The prefix matches in any case, such as mebkm:, and any other text is not a
            // bookmark.
            if (!text.startsWithPrefix(PREFIX)) return null
            val fields = text.removePrefixText(PREFIX).parseFields()
            return Bookmark(title = fields["TITLE"], url = fields["URL"])
        }
    }
}
