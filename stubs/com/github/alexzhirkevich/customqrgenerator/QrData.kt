// Stand-in for custom-qr-generator (com.github.alexzhirkevich, not served): the content to encode.
// The project's content.ParsedContent implements it.
package com.github.alexzhirkevich.customqrgenerator

interface QrData {
    /** The text written into the QR code. */
    fun encode(): String
}
