// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the colours and shapes
// a QrCodeDrawable is drawn with.
package com.github.alexzhirkevich.customqrgenerator.vector.style

sealed class QrVectorColor {
    data class Solid(val color: Int) : QrVectorColor()
    /** From the top-left to the bottom-right corner of the code. */
    data class LinearGradient(val startColor: Int, val endColor: Int) : QrVectorColor()
}

/** Shape of one module. Every shape is centrally symmetric. */
sealed class QrVectorPixelShape {
    object Default : QrVectorPixelShape()
    object Circle : QrVectorPixelShape()
    object Star : QrVectorPixelShape()
    /** corner: radius as a fraction of the module side, 0 to 0.5. */
    data class RoundCorners(val corner: Float) : QrVectorPixelShape()
}

/** The 7x7 ring of an eye. */
sealed class QrVectorFrameShape {
    object Default : QrVectorFrameShape()
    /** corner: radius as a fraction of the frame side, 0 (square) to 0.5 (circle); larger is 0.5. */
    data class RoundCorners(val corner: Float) : QrVectorFrameShape()
}

/** The 3x3 centre of an eye. */
sealed class QrVectorBallShape {
    object Default : QrVectorBallShape()
}

/** The area cleared for the logo. */
sealed class QrVectorLogoShape {
    object Default : QrVectorLogoShape()
}

/** Blank margin around the logo, as a fraction of the logo side. */
data class QrVectorLogoPadding(val value: Float)

/** Outline of the whole code. */
sealed class QrCodeShape {
    object Default : QrCodeShape()
}
