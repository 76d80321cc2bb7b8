/*
 * Shorthands for an EditText's text; getString only calls textString, and isNotEmpty counts
 * whitespace as content.
 */
package com.normelia.qrscanner.app.extension

import android.widget.EditText

/**
 * The field's text as typed, untrimmed.
 */
fun EditText.textString(): String = text.toString()

fun EditText.getString(): String = textString()

fun EditText.isNotEmpty(): Boolean = text.isNotEmpty()
