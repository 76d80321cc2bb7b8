/*
 * Turns an event from the editor into a VEVENT block and reads events back, both from standard
 * VEVENT text and from a labelled plain-text form. Editor values keep the day and the time of day
 * apart, and combine merges them before writing or display. Parsed values carry the same instant
 * in both members of each pair, so combine returns it unchanged. Times are written in the device's
 * local zone without a Z suffix.
 */
package com.normelia.qrscanner.app.model.schema

import androidx.annotation.Keep
import com.normelia.qrscanner.app.extension.formatNonNull
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * start and end carry the day, timeStart and timeEnd the time of day, all as epoch millis as the
 * event editor picks them. parse gives the full DTSTART/DTEND instant in both fields of a pair.
 */
@Keep
data class VEvent(
    val uid: String? = null,
    val summary: String? = null,
    val description: String? = null,
    val location: String? = null,
    val start: Long? = null,
    val end: Long? = null,
    val timeStart: Long? = null,
    val timeEnd: Long? = null
) : Schema {
    override val schema = BarcodeSchema.VEVENT

    /**
     * A start time alone gives null, because combine needs a day to put it on.
     */
    private val startMillis: Long?
        get() = combine(start, timeStart)

    /**
     * An end time picked without an end date ends on the start day.
     */
    private val endMillis: Long?
        get() = combine(end ?: start?.takeIf { timeEnd != null }, timeEnd)

    /**
     * Gives BEGIN:VEVENT, then UID, SUMMARY, DESCRIPTION, LOCATION, DTSTART and DTEND (local time,
     * yyyyMMdd'T'HHmmss) on their own lines, and END:VEVENT. Missing fields are left out.
     */
    override fun toBarcodeText(): String {
        // Null and blank values are dropped, and the remaining lines keep this fixed order.
        val lines = listOf(
            "UID" to uid,
            "SUMMARY" to summary,
            "DESCRIPTION" to description,
            "LOCATION" to location,
            "DTSTART" to startMillis?.let { dateFormat(DATE_TIME).format(Date(it)) },
            "DTEND" to endMillis?.let { dateFormat(DATE_TIME).format(Date(it)) }
        ).filterNot { it.second.isNullOrBlank() }.map { "${it.first}:${it.second}" }
        // parse looks for BEGIN:VEVENT anywhere in the text, so this output reads back.
        return (listOf(BEGIN) + lines + END).joinToString("\n")
    }

    /**
     * Dates show as e.g. "31 Jan, 2024 09:30", in English whatever the device language.
     */
    override fun toFormattedText(): String = formatNonNull(
        summary,
        description,
        location,
        startMillis?.let { dateFormat(DISPLAY).format(Date(it)) },
        endMillis?.let { dateFormat(DISPLAY).format(Date(it)) }
    )

    companion object {
        private const val BEGIN = "BEGIN:VEVENT"
        private const val END = "END:VEVENT"
        private const val DATE_TIME = "yyyyMMdd'T'HHmmss"
        private const val DISPLAY = "dd MMM, yyyy HH:mm"
        // The whole text must match. DOT_MATCHES_ALL lets the description run over several lines,
        // while the lazy groups stop at the next labelled line.
        private val SCANNED = Regex("calender\nTitle: (.*?)\nStart: (.*?)\nEnd: (.*?)\nDescription: (.*)", RegexOption.DOT_MATCHES_ALL)

        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps the digits ASCII and the month names English.
        private fun dateFormat(pattern: String) = SimpleDateFormat(pattern, Locale.US)

        /**
         * The day of date with the hour, minute and second of time; without a time, date as it is.
         */
        private fun combine(date: Long?, time: Long?): Long? {
            // A missing day gives null even when a time is set, and a missing time returns the day
            // as it was stored.
            date ?: return null
            time ?: return date
            val timeOfDay = Calendar.getInstance().apply { timeInMillis = time }
            // Both Calendars use the default time zone, so the hour is taken as local time. Day 31
            // Jan 00:00 with time 09:30:15 of any day gives 31 Jan 09:30:15.000.
            return Calendar.getInstance().apply {
                timeInMillis = date
                set(Calendar.HOUR_OF_DAY, timeOfDay.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, timeOfDay.get(Calendar.MINUTE))
                set(Calendar.SECOND, timeOfDay.get(Calendar.SECOND))
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Reads 20240131T093000 (local), 20240131T093000Z (UTC) and 20240131 (local midnight).
         * TZID parameters are not read: such times are taken as local.
         */
        private fun parseDate(value: String): Long? {
            // A trailing Z is checked before length, so "20240131T093000Z" is read as UTC. An
            // eight-character value is a date only.
            val format = when {
                // The Z is a quoted literal in the pattern, and the UTC zone set here gives the
                // right instant.
                value.endsWith("Z") -> dateFormat("$DATE_TIME'Z'").apply { timeZone = TimeZone.getTimeZone("UTC") }
                value.length == 8 -> dateFormat("yyyyMMdd")
                else -> dateFormat(DATE_TIME)
            }
            // Text that does not parse gives null instead of throwing, so DTSTART or DTEND is then
            // simply missing.
            return runCatching { format.parse(value)?.time }.getOrNull()
        }

        /**
         * Reads a VEVENT, and the scanner's "calender\nTitle: ..\nStart: ..\nEnd: ..\nDescription: .."
         * whose times are "<day> <month 1-12>, <year> <hours>:<minutes>" (local; "null .." when missing).
         */
        fun parse(text: String): VEvent? {
            // The labelled form is tried first, and its four groups are taken in order.
            SCANNED.matchEntire(text)?.destructured?.let { (summary, start, end, description) ->
                val (from, to) = listOf(start, end).map { runCatching { dateFormat("d M, yyyy H:m").parse(it)?.time }.getOrNull() }
                return VEvent(summary = summary, description = description, start = from, end = to, timeStart = from, timeEnd = to)
            }
            // BEGIN:VEVENT may appear anywhere in the text and in any case.
            if (!text.contains(BEGIN, ignoreCase = true)) return null
            val fields = HashMap<String, String>()
            text.lines().forEach { line ->
                val key = line.substringBefore(':').substringBefore(';').trim().uppercase()
                // Lines are read one by one without unfolding. The first line for each key wins,
                // so a second DTSTART, or the fields of a second VEVENT, are ignored.
                if (':' in line) fields.putIfAbsent(key, line.substringAfter(':').trim())
            }
            val start = fields["DTSTART"]?.let(::parseDate)
            val end = fields["DTEND"]?.let(::parseDate)
            return VEvent(
                uid = fields["UID"],
                summary = fields["SUMMARY"],
                description = fields["DESCRIPTION"],
                location = fields["LOCATION"],
                start = start,
                end = end,
                timeStart = start,
                timeEnd = end
            )
        }
    }
}
