// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the style a
// QrCodeDrawable is drawn with, and the DSL that builds it.
package com.github.alexzhirkevich.customqrgenerator.vector

import builders.BackgroundBuilder
import builders.ColorsBuilder
import builders.LogoBuilder
import builders.OptionsBuilder
import builders.ShapesBuilder
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrCodeShape

class QrVectorOptions(
    val padding: Float,
    val fourthEyeEnabled: Boolean,
    val codeShape: QrCodeShape,
    val colors: ColorsBuilder,
    val background: BackgroundBuilder,
    val logo: LogoBuilder,
    val shapes: ShapesBuilder
)

fun createQrVectorOptions(block: OptionsBuilder.() -> Unit): QrVectorOptions = OptionsBuilder().apply(block).build()
