package com.normelia.qrscanner.app.extension

/**
 * A view's own padding, kept so that window insets are added to it rather than to earlier insets.
 */
data class InitialPadding(val left: Int, val top: Int, val right: Int, val bottom: Int)
