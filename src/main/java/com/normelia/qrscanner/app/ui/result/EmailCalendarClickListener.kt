/*
 * One listener class serves two result cards, chosen by which public constructor is used. The
 * private kind field records that choice, and onClick branches on it.
 */
package com.normelia.qrscanner.app.ui.result

import android.view.View
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode

/**
 * Made as (activity, mlBarcode) it is the e-mail card's send button: it opens the mail app with
 * the scanner's address, else the parsed one. Made as (mlBarcode, activity) it is the calendar
 * card's button, which adds the code's event to the calendar.
 */
class EmailCalendarClickListener private constructor(
    @JvmField val activity: ResultActivity,
    @JvmField val mlBarcode: MlBarcode?,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * kind 0: the e-mail send button.
     */
    constructor(activity: ResultActivity, mlBarcode: MlBarcode?) : this(activity, mlBarcode, 0)

    /**
     * The same two arguments in swapped order give kind 1, the calendar button.
     */
    constructor(mlBarcode: MlBarcode?, activity: ResultActivity) : this(activity, mlBarcode, 1)

    override fun onClick(view: View?) {
        when (kind) {
            // mlBarcode?.email?.address is null both when there was no scan and when the scan had
            // no e-mail, and either case falls back to the parsed address.
            0 -> activity.openEmailApp(mlBarcode?.email?.address ?: activity.parsedBarcode.email)
            else -> activity.addEventToCalendar()
        }
    }
}
