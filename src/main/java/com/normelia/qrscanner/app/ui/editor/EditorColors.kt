/*
 * Holds the editor's colour and background choices as parallel lists indexed by position. Solid
 * colours exist twice, as resource ids and as hex strings, and every gradient is a pair of
 * positions into them. So gradientIntColors and the two gradient lists describe the same gradients
 * in the same order. The free and premium variants differ only in their premium flags, set from
 * index thresholds. Solid colour and background lists are rebuilt on each call, while the two
 * gradient lists are built once, when this file's properties are first loaded, and every caller
 * shares them.
 */
package com.normelia.qrscanner.app.ui.editor

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.editor.model.BackgroundImageModel
import com.normelia.qrscanner.app.ui.editor.model.GradientColorModel
import com.normelia.qrscanner.app.ui.editor.model.GradientIntColorModel
import com.normelia.qrscanner.app.ui.editor.model.SolidColorModel

/**
 * The colour resources of the solid colours, in list order: position n of freeSolidColors() and
 * proSolidColors() is solidColorListIntBackground[n]. The hex strings below repeat
 * colors_editor.xml.
 */
val solidColorListIntBackground = listOf(
    R.color.editor_solid_0, R.color.editor_solid_1, R.color.editor_solid_2, R.color.editor_solid_3,
    R.color.editor_solid_4, R.color.editor_solid_5, R.color.editor_solid_6, R.color.editor_solid_7,
    R.color.editor_solid_8, R.color.editor_solid_9, R.color.editor_solid_10, R.color.editor_solid_11
)

/**
 * Must keep the same length and order as solidColorListIntBackground, since gradientPairs indexes
 * both. For example, pair 1 to 2 runs from solidColorStrings[1] to solidColorStrings[2], and in
 * gradientIntColors from editor_solid_1 to editor_solid_2. Every pair value must stay below 12, or
 * building the lists throws. With the thresholds below, solid colours 0 to 5 and gradients 0 to 5
 * are free, and 6 to 11 are locked. In freeBackgroundImages the test is i > 5 rather than >=, so
 * indices 0 to 5 are free.
 */
private val solidColorStrings = listOf(
    "#000000", "#E53935", "#1E88E5", "#43A047", "#FB8C00", "#8E24AA",
    "#00897B", "#D81B60", "#6D4C41", "#3949AB", "#FDD835", "#546E7A"
)

/** The first six colours are free. */
private const val FREE_SOLID_COLORS = 6

/** Start and end of each gradient, as positions in the solid colour list. */
private val gradientPairs = listOf(
    1 to 2, 3 to 2, 5 to 7, 4 to 1, 0 to 9, 6 to 3,
    10 to 4, 7 to 9, 8 to 4, 2 to 6, 11 to 0, 5 to 2
)

/** The first row of the six-column grid is free. */
private const val FREE_GRADIENTS = 6

/** Free users' solid colours: the first six unlocked, the rest locked. */
fun freeSolidColors() = solidColorStrings.mapIndexed { i, color ->
    SolidColorModel(color, isChecked = false, isPremiumItem = i >= FREE_SOLID_COLORS)
}

/** Premium users' solid colours: all unlocked. */
fun proSolidColors() = solidColorStrings.map { SolidColorModel(it, isChecked = false, isPremiumItem = false) }

/** Free users' gradients, kept between calls with their checked flags. */
val gradientColorListBackground: MutableList<GradientColorModel> = gradientPairs.mapIndexed { i, (start, end) ->
    GradientColorModel(solidColorStrings[start], solidColorStrings[end], false, isPremiumItem = i >= FREE_GRADIENTS)
}.toMutableList()

/** Premium users' gradients, all unlocked. */
val gradientProColorListBackground: MutableList<GradientColorModel> = gradientPairs.map { (start, end) ->
    GradientColorModel(solidColorStrings[start], solidColorStrings[end], false, isPremiumItem = false)
}.toMutableList()

/** The gradients as colour ints, in the order of the gradient lists. */
fun gradientIntColors(context: Context) = gradientPairs.map { (start, end) ->
    GradientIntColorModel(
        ContextCompat.getColor(context, solidColorListIntBackground[start]),
        ContextCompat.getColor(context, solidColorListIntBackground[end])
    )
}

/**
 * Free users' background pictures: the gallery picker, then the frames. The picker and the first
 * five frames are free, the others locked. Premium users get the same pictures unlocked
 * (ColorFragment.onBackgroundTabClick).
 */
fun freeBackgroundImages(activity: AppCompatActivity) = listOf(
    R.drawable.image_picker, R.drawable.facebook_n, R.drawable.twitter_frame, R.drawable.youtube_frame,
    R.drawable.whatsapp_frame, R.drawable.line_frame, R.drawable.telegram_frame, R.drawable.snapchat_frame,
    R.drawable.redit_frame, R.drawable.spotify_frame, R.drawable.tiktok_frame, R.drawable.paypal_frame,
    R.drawable.viber_frame, R.drawable.linkedin_frame, R.drawable.gmail_frame, R.drawable.frame_2,
    R.drawable.frame_3, R.drawable.frame_5, R.drawable.frame_6, R.drawable.frame_7, R.drawable.frame_8,
    R.drawable.frame_9, R.drawable.frame_10, R.drawable.frame_11, R.drawable.frame_12, R.drawable.frame_13,
    R.drawable.frame_14
).mapIndexed { i, image ->
    BackgroundImageModel(activity.getDrawable(image), isChecked = false, isPremiumContent = i > 5)
}
