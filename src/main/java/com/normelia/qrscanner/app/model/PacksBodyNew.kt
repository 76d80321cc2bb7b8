/*
 * Groups four mutable, nullable fields that start as null, with @Keep preserving their names.
 */
package com.normelia.qrscanner.app.model

import androidx.annotation.Keep

@Keep
data class PacksBodyNew(

var cat_id : Int? = null,
var access : String? = null,
var index : String? = null,

var limit : String? = null

)
