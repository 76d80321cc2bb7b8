package com.normelia.qrscanner.app.ui

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the main screen, which the start screen opens once the premium helper is ready.
 */
open class BaseActivity : AppCompatActivity()
