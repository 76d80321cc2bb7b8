package com.normelia.qrscanner.app.model

import androidx.annotation.Keep

/**
 * A local template of assets/templates.json: the frame picture and where the code sits in it, as
 * fractions of the frame kept as text.
 */
@Keep
data class TemplateModel(
    val cover: String? = null,
    val file: String = "",
    val qrCodeLayoutHeightPercent: String? = null,
    val qrCodeLayoutWidthPercent: String? = null,
    val qrCodeLayoutHorizontalBias: String? = null,
    val qrCodeLayoutVerticalBias: String? = null
)
