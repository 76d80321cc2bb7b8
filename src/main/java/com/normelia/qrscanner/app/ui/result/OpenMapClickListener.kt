/*
 * Opens the card's latitude and longitude in a map app through a geo: Uri.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.view.View

/**
 * The map card's button: a map app at the card's coordinates.
 */
class OpenMapClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val latitude: String,
    @JvmField val longitude: String
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The strings are used as given, so "52.5" and "13.4" give geo:52.5,13.4.
        activity.startActionWithUri(Intent.ACTION_VIEW, "geo:$latitude,$longitude")
    }
}
