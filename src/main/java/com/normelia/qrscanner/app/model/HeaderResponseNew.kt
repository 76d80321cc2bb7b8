/*
 * Holds one header entry read from JSON by Gson, mapping each wire key onto a nullable property
 * that defaults to null, plus an isSelected flag.
 */
package com.normelia.qrscanner.app.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class HeaderResponseNew(
    @SerializedName("access")
    val access: String? = null,
    @SerializedName("actionbar")
    var actionbar: String? = null,
    @SerializedName("cover")
    var cover: String? = null,
    @SerializedName("event")
    val event: String? = null,
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("key")
    val key: String? = null,
    @SerializedName("orientation")
    val orientation: String? = null,
    @SerializedName("parent")
    var parent: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("tag_img")
    val tagImg: String? = null,
    @SerializedName("tag_title")
    val tagTitle: String? = null,
    @SerializedName("title")
    val title: String? = null,
    var isSelected: Boolean = false
)
