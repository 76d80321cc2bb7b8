/*
 * Holds one pack entry read from JSON, with each server key mapped to its property through
 * @SerializedName. Every mapped field is nullable and defaults to null, so an absent key leaves
 * its property null. cover, file, tagImg, tagTitle and title are var and can be reassigned after
 * parsing. isSelected and isPremiumItem carry client-side state and have no explicit key.
 */
package com.normelia.qrscanner.app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zipoapps.premiumhelper.isPremium

@Keep
data class PackResponseNew(

    @SerializedName("cat_id")
    val catId : Int? = null,
    @SerializedName("cover")
    var cover : String? = null,
    @SerializedName("editor")
    val editor : String? = null,
    @SerializedName("event")
    val event : String? = null,
    @SerializedName("file")
    var file : String? = null,
    @SerializedName("gif_file")
    val gifFile : String? = null,

    @SerializedName("id")
    val id : Int? = null,
    @SerializedName("img_picker")
    val imgPicker : String? = null,
    @SerializedName("mask1")
    val mask1 : String? = null,
    @SerializedName("mask2")
    val mask2 : String? = null,
    @SerializedName("maskcount")
    val maskcount : Int? = null,
    @SerializedName("orientation")
    val orientation : String? = null,
    @SerializedName("state")
    val state : String? = null,
    @SerializedName("tag_img")
    var tagImg : String? = null,

    @SerializedName("tag_title")
    var tagTitle : String? = null,
    @SerializedName("title")
    var title : String? = null,
    @SerializedName("variant")
    val variant : String? = null,

    @SerializedName("dimensionFrame")
    val dimensionFrame : String? = null,
    @SerializedName("constraintSet1")
    val constraintSet1 : String? = null,
    @SerializedName("constraintSet2")
    val constraintSet2 : String? = null,
    @SerializedName("constraintSet3")
    val constraintSet3 : String? = null,
    var isSelected: Boolean = false,
    var isPremiumItem: Boolean = !isPremium()
)
