package com.normelia.qrscanner.app.model

import androidx.annotation.Keep

import c9.b_2

@Keep
data class HeaderResponseNew(
    @b_2("access")
    val access: String? = null,
    @b_2("actionbar")
    var actionbar: String? = null,
    @b_2("cover")
    var cover: String? = null,
    @b_2("event")
    val event: String? = null,
    @b_2("id")
    var id: Int? = null,
    @b_2("key")
    val key: String? = null,
    @b_2("orientation")
    val orientation: String? = null,
    @b_2("parent")
    var parent: String? = null,
    @b_2("state")
    var state: String? = null,
    @b_2("tag_img")
    val tagImg: String? = null,
    @b_2("tag_title")
    val tagTitle: String? = null,
    @b_2("title")
    val title: String? = null,
    var isSelected: Boolean = false
)
