/*
 * Text helpers for prefix-tagged, semicolon-separated code formats. Prefix tests and stripping
 * ignore case, and optional parts are joined into lines. escapeChars and parseFields work as a
 * pair, so a value escaped for backslash and semicolon reads back unchanged.
 */
package com.normelia.qrscanner.app.extension

/**
 * Prefixes are matched without regard to case, so "MAILTO:" and "mailto:" both match.
 */
fun String.startsWithPrefix(prefix: String): Boolean = startsWith(prefix, ignoreCase = true)

fun String.hasPrefix(prefix: String): Boolean = startsWithPrefix(prefix)

/**
 * Text that does not start with the prefix comes back unchanged.
 */
fun String.removePrefixText(prefix: String): String =
    if (startsWithPrefix(prefix)) substring(prefix.length) else this

fun String.stripPrefix(prefix: String): String = removePrefixText(prefix)

/**
 * Null and blank parts are left out, so no empty lines appear.
 */
fun List<String?>.joinParts(): String = filterNot { it.isNullOrBlank() }.joinToString("\n")

fun formatFields(parts: List<String?>): String = parts.joinParts()

fun formatNonNull(vararg parts: String?): String = parts.toList().joinParts()

/**
 * Puts a backslash before each of the given characters, as the WIFI:, MECARD: and MATMSG: fields
 * need for their separators.
 */
fun String.escapeChars(chars: String): String =
    buildString { this@escapeChars.forEach { if (it in chars) append('\\'); append(it) } }

/**
 * Splits "K1:v1;K2:v2;;" at the semicolons that are not escaped and gives each key (upper case)
 * with its unescaped value. A key that appears twice keeps its first value.
 */
fun String.parseFields(): Map<String, String> {
    val fields = LinkedHashMap<String, String>()
    val field = StringBuilder()
    var escaped = false
    // The appended ';' closes the last field, so A:1;B:2 without a trailing separator still yields
    // B = 2, and TITLE:a\;b;; yields TITLE = a;b.
    for (c in this + ";") {
        when {
            escaped -> { field.append(c); escaped = false }
            c == '\\' -> escaped = true
            c == ';' -> {
                // A field with no ':' gives an empty key and is skipped, which also drops the
                // empty field of a closing ';;'. The value keeps any later colons, so T:a:b gives
                // T = a:b.
                val key = field.toString().substringBefore(':', "")
                if (key.isNotEmpty()) fields.putIfAbsent(key.uppercase(), field.substring(key.length + 1))
                field.clear()
            }
            else -> field.append(c)
        }
    }
    return fields
}
