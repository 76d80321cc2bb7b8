/*
 * Every content kind gives its schema tag, the text encoded in the code, and a readable text for
 * display.
 */
package com.normelia.qrscanner.app.model.schema

interface Schema {
    val schema: BarcodeSchema
    fun toBarcodeText(): String
    fun toFormattedText(): String
}
