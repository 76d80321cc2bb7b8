/*
 * Turns a tile index of the Shapes tab into the module shape that the vector QR generator draws.
 */
package com.normelia.qrscanner.app.ui.editor

import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape

/**
 * The module shape of each tile of the Shapes tab, in tile order (shape_0, 2, 3, 6, 5, 4, 7, 8, 11,
 * 10). A position past the last tile gives the square.
 */
fun pixelShapeAt(position: Int): QrVectorPixelShape = when (position) {
    // Position 0 and negative positions also fall through to else and get the square.
    1 -> QrVectorPixelShape.Circle
    // The RoundCorners tiles differ only in their rounding fraction, from .1f at position 4 up to
    // .4f at position 5.
    2 -> QrVectorPixelShape.RoundCorners(.25f)
    3 -> QrVectorPixelShape.Star
    4 -> QrVectorPixelShape.RoundCorners(.1f)
    5 -> QrVectorPixelShape.RoundCorners(.4f)
    6 -> QrVectorPixelShape.RoundCorners(.15f)
    7 -> QrVectorPixelShape.RoundCorners(.3f)
    8 -> QrVectorPixelShape.RoundCorners(.2f)
    9 -> QrVectorPixelShape.RoundCorners(.35f)
    else -> QrVectorPixelShape.Default
}
