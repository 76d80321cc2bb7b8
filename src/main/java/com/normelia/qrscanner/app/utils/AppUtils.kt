/*
 * Shared state and helpers for a barcode scanner: 12-hour time and date strings, a fixed 400 dp
 * width in pixels, a connectivity check, and converting a scanned barcode into a ParsedContent.
 * The mutable fields live for the whole process and are shared by every caller. toParsedContent
 * reads three of them in a fixed order: either template model being non-null wins and gives plain
 * text. Only when both are null and mlBarcode has been set does it build a typed result from the
 * ML Kit barcode. So callers must set or clear those fields before converting.
 */
package com.normelia.qrscanner.app.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import com.google.mlkit.vision.barcode.common.Barcode
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.TemplateModel
import java.sql.Time
import java.text.SimpleDateFormat
import java.util.Locale
import content.ParsedContent

object AppUtils {

    var savingBitmapInProcess: Bitmap? = null
    /**
     * ML Kit result read by toParsedContent for typed fields; it is only consulted while both
     * template models are null.
     */
    var mlBarcode: Barcode? = null
    /**
     * When this or templateModelGlobalApi is non-null, toParsedContent returns barcode.text as
     * plain text whatever mlBarcode holds.
     */
    var templateModelGlobal: TemplateModel? = null
    var templateModelGlobalApi: PackResponseNew? = null
    var previousPosTemplate = 0
    var previousPosCategoryTemplate = 0
    var previousPos = 0
    /**
     * Parses a US-locale "hh:mm a" string such as "07:30 PM". Only time fields are set, so the
     * result is that time on 1 Jan 1970 in the default time zone, in epoch milliseconds. A null
     * parse result gives 0; an unparseable string throws ParseException, which is not caught here.
     */
    fun parseTimeMillis(time: String): Long {
        val sdf = SimpleDateFormat("hh:mm a", Locale.US)
        val date = sdf.parse(time)
        return date?.time ?: 0L
    }

    fun setAllowToShowAd(allowToShowAd: Boolean) {
    }

    /**
     * Converts a 24-hour hour: 0 becomes 12 AM, 12 stays 12 PM, and 13–23 lose 12 and become PM.
     * For example (0, 5) gives "12:05 AM" and (15, 7) gives "03:07 PM". If formatting throws, the
     * empty builder gives "".
     */
    fun formatTime12Hour(hour: Int, minute: Int): String {
        var hour = hour
        var amPm = "AM"
        if (hour == 0) {
            hour = 12
        } else if (hour == 12) {
            amPm = "PM"
        } else if (hour > 12) {
            hour -= 12
            amPm = "PM"
        }
        val sb = StringBuilder()
        try {
            sb.append(String.format("%02d:%02d %s", hour, minute, amPm))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()

    }

    /**
     * Wraps the millis in java.sql.Time, a Date subclass, so the pattern still sees the full date.
     * It uses the default locale for the month name. Returns "" on failure.
     */
    fun formatDate(timeMillis: Long): String {
        val sb = StringBuilder()
        try {
            val dateFormat = SimpleDateFormat("MMM dd, yyyy")
            val time = Time(timeMillis)
            sb.append(dateFormat.format(time))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sb.toString()
    }

    /**
     * Uses the same pattern as parseTimeMillis, so its output can be parsed back, though only the
     * time of day survives.
     */
    fun formatTime(timeMillis: Long): String {
        val sb = StringBuilder()
        try {
            val sdf = SimpleDateFormat("hh:mm a", Locale.US)
            val time = Time(timeMillis)
            sb.append(sdf.format(time))
        } catch (e: Exception) {
            e.printStackTrace()
        }


        return sb.toString().uppercase(Locale.US)
    }

    /**
     * Converts 400 dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating.
     * For example, density 1.33 gives 532.5, which becomes 532.
     */
    fun getScaledWidthPx(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        val density = metrics.density
        val dpt = 400
        return (dpt * density + 0.5f).toInt()
    }

    // time variables
    var startTimeMillis: Long = 0
    var totalForegroundTimeMillis: Long = 0

    var wasRunning = false

    /**
     * Returns null when a field the chosen type needs is missing. barcode.name is matched against
     * string resources resolved with the activity's current configuration. A name matching none of
     * them falls to the else branch.
     */
    fun toParsedContent(activity: AppCompatActivity, barcode: ParsedBarcode): ParsedContent? {
        if (templateModelGlobal != null) {
            return ParsedContent.Text(barcode.text)
        } else if (templateModelGlobalApi != null) {
            return ParsedContent.Text(barcode.text)
        } else if (mlBarcode != null) {
            // Copies the shared property into a local so every read in this branch sees the same
            // object. The copy is still nullable, hence the safe calls.
            val mlBarcode = mlBarcode
            when (barcode.name) {
                activity.resources.getString(R.string.email) -> {
                    val address = mlBarcode?.getEmail()?.address
                    val subject = mlBarcode?.getEmail()?.subject
                    val body = mlBarcode?.getEmail()?.body
                    // An email result needs address, subject and body all present; any null one
                    // rejects the whole barcode.
                    if (address == null || subject == null || body == null) {
                        return null
                    }
                    return ParsedContent.Email(address, subject, body)
                }

                activity.resources.getString(R.string.contact) -> {
                    val name = mlBarcode?.getContactInfo()?.getName()?.formattedName
                    val phones = mlBarcode?.getContactInfo()?.getPhones()
                    if (name == null || phones == null) {
                        return null
                    }
                    // Only the first phone is used, and a contact with no phones gives null.
                    // Email, organization and the first address line default to "".
                    val phone = phones.firstOrNull()?.number ?: return null
                    val email =
                        mlBarcode?.contactInfo?.emails?.firstOrNull()?.address ?: ""
                    val organization =
                        mlBarcode?.contactInfo?.organization ?: ""
                    val address =
                        mlBarcode?.contactInfo?.addresses?.firstOrNull()?.addressLines?.firstOrNull() ?: ""
                    return ParsedContent.Contact(name, organization, phone, email, address)
                }

                activity.resources.getString(R.string.text) -> {
                    val rawValue = mlBarcode?.rawValue
                    if (rawValue == null) {
                        return null
                    }
                    return ParsedContent.Text(rawValue)

                }


                activity.resources.getString(R.string.url) -> {
                    val url = mlBarcode?.getUrl()?.url
                    if (url == null) {
                        return null
                    }
                    return ParsedContent.Url(url)
                }

                activity.resources.getString(R.string.phone) -> {
                    val number = mlBarcode?.getPhone()?.number
                    if (number == null) {
                        return null
                    }
                    return ParsedContent.Phone(number)
                }

                activity.resources.getString(R.string.wifi) -> {
                    val ssid = mlBarcode?.getWifi()?.getSsid()
                    if (ssid == null) {
                        return null
                    }
                    val password = mlBarcode?.getWifi()?.getPassword()
                    if (password == null) {
                        return null
                    }
                    return ParsedContent.Wifi(ssid, password)
                }

                // Product codes are not decoded further; the raw value is returned as text.
                activity.getString(R.string.product) -> {
                    val rawValue = mlBarcode?.rawValue
                    if (rawValue == null) {
                        return null
                    }
                    return ParsedContent.Text(rawValue)
                }

                activity.resources.getString(R.string.sms) -> {
                    val phoneNumber = mlBarcode?.getSms()?.phoneNumber
                    if (phoneNumber == null) {
                        return null
                    }
                    val message = mlBarcode?.getSms()?.message
                    if (message == null) {
                        return null
                    }
                    // An SMS becomes text of the form "sms:<number>&body=<message>", e.g. number
                    // 555 and message hi give "sms:555&body=hi".
                    return ParsedContent.Text("sms:$phoneNumber&body=$message")
                }

                activity.resources.getString(R.string.calendar) -> {
                    // handle calendar
                    val event = mlBarcode?.getCalendarEvent()
                    if (event == null) {
                        return null
                    }
                    // Every part below may be null and then appears as "null" in the text. Numbers
                    // are not padded, so hours 9 and minutes 5 print as "9:5".
                    val title = event.summary
                    val startDay = event.start?.day
                    val startMonth = event.start?.month
                    val startYear = event.start?.year
                    val startTimeHour = event.start?.hours
                    val startTimeMinute = event.start?.minutes
                    val endDay = event.end?.day
                    val endMonth = event.end?.month
                    val endYear = event.end?.year
                    val endTimeHour = event.end?.hours
                    val endTimeMinute = event.end?.minutes
                    val description = event.description
                    return ParsedContent.Text(
                        "calender" + "\n" +
                                "Title: " + title + "\n" +
                                "Start: " + startDay + " " + startMonth + ", " + startYear + " " + startTimeHour + ":" + startTimeMinute + "\n" +
                                "End: " + endDay + " " + endMonth + ", " + endYear + " " + endTimeHour + ":" + endTimeMinute + "\n" +
                                "Description: " + description
                    )
                }

                else -> {
                    // Unmatched names use the raw value, falling back to the scanned text when the
                    // raw value is null.
                    val rawValue = mlBarcode?.rawValue
                    if (rawValue == null) {
                        return ParsedContent.Text(barcode.text)
                    }
                    return ParsedContent.Text(rawValue)
                }
            }
        } else {
            // With no template and no ML Kit barcode set, the scanned text is returned as is.
            return ParsedContent.Text(barcode.text)
        }
    }

    // Function to check if internet is available
    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23+, any active network with a Wi-Fi, cellular, Ethernet or VPN transport counts.
        // Capability flags such as internet access are not checked, so this reports a transport
        // rather than reachability.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            if (activeNetwork != null) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(activeNetwork)
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    ) {
                        return true
                    }
                }
            }
            return false
        } else {
            // On older releases, only the type of the active NetworkInfo is checked.
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            if (activeNetworkInfo != null) {
                when (activeNetworkInfo.getType()) {
                    ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_ETHERNET -> return true
                }
            }
            return false
        }
    }
}
