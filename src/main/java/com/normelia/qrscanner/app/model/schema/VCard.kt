/*
 * Writes a contact as a vCard 3.0 block and reads vCards back into the same fields. Parsing first
 * rebuilds folded lines, then splits each line into a name, its parameters and a value. Every
 * phone and email is kept with its first meaningful type, while other properties keep their first
 * value only. The round trip is not exact: ORG keeps only its first part, and the ADR parts are
 * merged into one address string.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatNonNull

/**
 * phones and emails pair each value with its vCard TYPE (upper case, e.g. "CELL", "WORK"), or
 * null when none is given.
 */
@Keep
data class VCard(
    val firstName: String? = null,
    val lastName: String? = null,
    val organization: String? = null,
    val title: String? = null,
    val phones: List<Pair<String, String?>> = emptyList(),
    val emails: List<Pair<String, String?>> = emptyList(),
    val address: String? = null,
    val url: String? = null,
    val note: String? = null
) : Schema {
    override val schema = BarcodeSchema.VCARD

    /**
     * Only null names are skipped, so a lone last name gives "Smith" without a leading space. An
     * empty but non-null first name still adds the space.
     */
    private val fullName: String
        get() = listOfNotNull(firstName, lastName).joinToString(" ")

    /**
     * Gives a vCard 3.0 with N, FN, ORG, TITLE, TEL, EMAIL, ADR (the address as the street part),
     * URL and NOTE, leaving out what is missing.
     */
    override fun toBarcodeText(): String {
        // N and FN are always written, so a contact with no names gives "N:;" and "FN:".
        val lines = mutableListOf(BEGIN, "VERSION:3.0", "N:${lastName.orEmpty()};${firstName.orEmpty()}", "FN:$fullName")
        organization?.let { lines += "ORG:$it" }
        title?.let { lines += "TITLE:$it" }
        // A type of "CELL" gives "TEL;TYPE=CELL:+1555", and a null type gives "TEL:+1555".
        phones.forEach { (number, type) -> lines += "TEL" + type?.let { ";TYPE=$it" }.orEmpty() + ":" + number }
        emails.forEach { (email, type) -> lines += "EMAIL" + type?.let { ";TYPE=$it" }.orEmpty() + ":" + email }
        // The address fills the third of ADR's seven parts, the street. The semicolons around it
        // leave the other six parts empty.
        address?.let { lines += "ADR:;;$it;;;;" }
        url?.let { lines += "URL:$it" }
        note?.let { lines += "NOTE:$it" }
        lines += END
        // Lines are joined with a bare \n. parse accepts \n, \r\n and \r alike because it splits
        // with lines().
        return lines.joinToString("\n")
    }

    override fun toFormattedText(): String = formatNonNull(
        fullName, organization, title, *phones.map { it.first }.toTypedArray(),
        *emails.map { it.first }.toTypedArray(), address, url, note
    )

    companion object {
        private const val BEGIN = "BEGIN:VCARD"
        private const val END = "END:VCARD"
        // These type names say nothing about the kind of number or address. With
        // "TEL;TYPE=PREF,CELL" the type kept is CELL, and a line with only PREF gets a null type.
        private val IGNORED_TYPES = setOf("PREF", "INTERNET", "VOICE")

        /**
         * Folded lines are joined first. Of N, FN, ORG, TITLE, ADR, URL and NOTE the first one
         * counts; every TEL and EMAIL is kept in order. ADR parts are joined with ", ".
         */
        fun parse(text: String): VCard? {
            // Leading whitespace and letter case are ignored, so " begin:vcard" is still read.
            if (!text.trimStart().startsWith(BEGIN, ignoreCase = true)) return null
            // A line break followed by a space or tab continues the previous line. Removing all
            // three characters rebuilds it, so "NOTE:ab\r\n c" becomes "NOTE:abc".
            val lines = text.replace(Regex("\r?\n[ \t]"), "").lines()
            val fields = HashMap<String, String>()
            val phones = mutableListOf<Pair<String, String?>>()
            val emails = mutableListOf<Pair<String, String?>>()
            lines.filter { ':' in it }.forEach { line ->
                val params = line.substringBefore(':').split(';')
                // A group prefix is dropped, so "item1.TEL" counts as TEL. A name without '.' is
                // kept whole.
                val name = params[0].substringAfter('.').trim().uppercase()
                val value = unescape(line.substringAfter(':').trim())
                // Bare parameters such as the CELL in "TEL;CELL:1" count as types. TYPE= lists are
                // split at commas, and any other key=value parameter is ignored. Quotes are
                // removed and names upper-cased, so "TEL;TYPE=pref,work:1" keeps WORK.
                val type = params.drop(1).flatMap { param ->
                    when {
                        '=' !in param -> listOf(param)
                        param.substringBefore('=').equals("TYPE", ignoreCase = true) -> param.substringAfter('=').split(',')
                        else -> emptyList()
                    }
                }.map { it.trim('"').uppercase() }.firstOrNull { it !in IGNORED_TYPES }
                // For all properties except TEL and EMAIL, putIfAbsent keeps the first occurrence
                // and ignores any later ones.
                when (name) {
                    "TEL" -> phones += value to type
                    "EMAIL" -> emails += value to type
                    else -> fields.putIfAbsent(name, value)
                }
            }
            // N parts are family name first, then given name.
            val names = fields["N"]?.split(';')
            return VCard(
                firstName = names?.getOrNull(1)?.ifBlank { null } ?: fields["FN"].takeIf { names == null },
                lastName = names?.getOrNull(0)?.ifBlank { null },
                organization = fields["ORG"]?.split(';')?.first(),
                title = fields["TITLE"],
                phones = phones,
                emails = emails,
                address = fields["ADR"]?.split(';')?.filterNot { it.isBlank() }?.joinToString(", ")?.ifEmpty { null },
                url = fields["URL"],
                note = fields["NOTE"]
            )
        }

        // Undoes the escapes for newline and comma. Any other backslash sequence is left as
        // written.
        private fun unescape(value: String): String =
            value.replace("\\n", "\n").replace("\\N", "\n").replace("\\,", ",")
    }
}
