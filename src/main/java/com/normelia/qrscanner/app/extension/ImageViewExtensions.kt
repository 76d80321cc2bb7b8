/*
 * Fills an ImageView with a solid color via Glide; Color.parseColor throws
 * IllegalArgumentException on an unparseable string.
 */
package com.normelia.qrscanner.app.extension

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView

import com.bumptech.glide.Glide

fun ImageView.loadColorBackground(color: String) {
    Glide.with(context)
        .load(ColorDrawable(Color.parseColor(color)))
        .into(this)
}
