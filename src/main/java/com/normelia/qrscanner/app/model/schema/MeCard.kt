/*
 * Writes a contact as MECARD text and reads one back through the shared field parser. Each
 * non-blank field becomes KEY:value; with backslash and semicolon escaped. Writing and reading are
 * not symmetric: street, city, state and zip code are folded into ADR on the way out and come back
 * as the address alone.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.escapeChars
import com.normelia.qrscanner.app.extension.formatNonNull
import com.normelia.qrscanner.app.extension.parseFields
import com.normelia.qrscanner.app.extension.removePrefixText
import com.normelia.qrscanner.app.extension.startsWithPrefix

@Keep
data class MeCard(
    val name: String? = null,
    val phone: String? = null,
    val email: String? = null,
    val address: String? = null,
    val organization: String? = null,
    val website: String? = null,
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    val zipCode: String? = null
) : Schema {
    override val schema = BarcodeSchema.MECARD

    /**
     * MECARD has one address field, so address, street, city, state and zip code are written into
     * ADR joined with ", ". parse gives it back as address alone.
     */
    private val fullAddress: String
        get() = listOf(address, street, city, state, zipCode).filterNot { it.isNullOrBlank() }.joinToString(", ")

    /**
     * Gives "MECARD:N:..;TEL:..;EMAIL:..;ADR:..;ORG:..;URL:..;;", leaving out blank fields.
     */
    override fun toBarcodeText(): String = buildString {
        append(PREFIX)
        // Keys are written in this fixed order with N first. Blank values are dropped, so the !!
        // below never meets a null.
        listOf("N" to name, "TEL" to phone, "EMAIL" to email, "ADR" to fullAddress, "ORG" to organization, "URL" to website)
            .filterNot { it.second.isNullOrBlank() }
            .forEach { (key, value) -> append(key).append(':').append(value!!.escapeChars(SPECIAL_CHARS)).append(';') }
        // This extra ';' after the last field's own ';' gives the record its closing ";;".
        append(';')
    }

    /**
     * The address shown here is the same folded one that goes into ADR.
     */
    override fun toFormattedText(): String = formatNonNull(name, organization, phone, email, website, fullAddress)

    companion object {
        private const val PREFIX = "MECARD:"
        // These are the characters handed to escapeChars for every value: the backslash and the
        // ';' that ends a field.
        private const val SPECIAL_CHARS = "\\;"

        fun parse(text: String): MeCard? {
            if (!text.startsWithPrefix(PREFIX)) return null
            // Only N, TEL, EMAIL, ADR, ORG and URL are read. Other keys are ignored, and street,
            // city, state and zipCode always stay null after parsing.
            val fields = text.removePrefixText(PREFIX).parseFields()
            return MeCard(
                name = fields["N"],
                phone = fields["TEL"],
                email = fields["EMAIL"],
                address = fields["ADR"],
                organization = fields["ORG"],
                website = fields["URL"]
            )
        }
    }
}
