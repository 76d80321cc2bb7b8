/*
 * Holds a web link exactly as typed. Writing and display both return it unchanged.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class Url(val url: String) : Schema {
    override val schema = BarcodeSchema.URL

    override fun toBarcodeText(): String = url
    override fun toFormattedText(): String = url

    companion object {
        private val PREFIXES = listOf("http://", "https://", "www.")

        /**
         * Only text starting with http://, https:// or www. is taken for a link.
         */
        fun parse(text: String): Url? {
            if (PREFIXES.none { text.startsWithPrefix(it) }) return null
            return Url(text)
        }
    }
}
