package com.normelia.qrscanner.app.ui.create

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the barcode-making screen.
 */
open class BaseBarcodeActivity : AppCompatActivity()
