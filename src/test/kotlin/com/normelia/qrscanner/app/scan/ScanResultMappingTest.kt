/*
 * Checks, with one Robolectric test, what a scan through the camera turns each kind of content
 * into: the label, displayed text, schema and format of the resulting barcode, and whether it is
 * flagged as created new. Every Case is drawn with picture in its format and size, passed to
 * scanResult, and the five values are compared together as one list. tearDown blanks the lens so
 * no code is left in view for the next test.
 */
package com.normelia.qrscanner.app.scan

import android.Manifest
import com.google.zxing.BarcodeFormat
import com.google.zxing.BarcodeFormat.AZTEC
import com.google.zxing.BarcodeFormat.CODE_128
import com.google.zxing.BarcodeFormat.DATA_MATRIX
import com.google.zxing.BarcodeFormat.EAN_13
import com.google.zxing.BarcodeFormat.PDF_417
import com.google.zxing.BarcodeFormat.QR_CODE
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.EMAIL
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.MECARD
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.OTHER
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.PHONE
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.SMS
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.URL
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.VEVENT
import com.normelia.qrscanner.app.model.schema.BarcodeSchema.WIFI
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** What afterBarcodeSuccessCall makes of each kind of code the camera reads: the result screen's label, text, schema and format. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScanResultMappingTest {
    /**
     * label is the expected barcode name, text the expected displayed text, schema and format the
     * expected stored values.
     */
    private class Case(val content: String, val format: BarcodeFormat, val label: String, val text: String, val schema: BarcodeSchema)

    /**
     * A PDF417 licence record: the expected text below shows the name joined from its three name
     * lines, the address from street, city and state, and the dates kept as they appear.
     */
    private val licence = "@\n\u001e\rANSI 636000090002DL00410278ZV03190008DLDAQT64235789\nDCSSAMPLE\nDACMICHAEL\nDADJOHN\n" +
        "DBD08242015\nDBB01301970\nDBA01302020\nDBC1\nDAG2300 WEST BROAD STREET\nDAIRICHMOND\nDAJVA\nDAK232690000\nDCGUSA\n"

    /**
     * Content that only partly fits a schema may keep its raw form: the contact with just a name
     * and an email shows the unchanged content as its text.
     */
    private val cases = listOf(
        Case("MECARD:N:Doe,Jane;TEL:+15550100;EMAIL:jane@example.com;ORG:Acme;ADR:1 Main St;URL:https://acme.example;;", QR_CODE,
            "Contact", "Name: Jane Doe\nNumber: +15550100\nEmail: jane@example.com\nOrganization: Acme\nAddress: 1 Main St\nWebsite: https://acme.example", MECARD),
        Case("MECARD:N:Doe,Jane;EMAIL:jane@example.com;;", QR_CODE, "Contact", "MECARD:N:Doe,Jane;EMAIL:jane@example.com;;", MECARD),
        Case("MATMSG:TO:ann@example.com;SUB:Hi;BODY:See you;;", QR_CODE, "EMAIL", "Address: ann@example.com\nSubject: Hi\nBody: See you", EMAIL),
        Case("tel:+15550100", DATA_MATRIX, "PHONE", "+15550100", PHONE),
        Case("https://example.com/a", QR_CODE, "URL", "https://example.com/a", URL),
        Case("hello scanner", CODE_128, "OTHER", "hello scanner", OTHER),
        Case("4006381333931", EAN_13, "Product", "4006381333931", OTHER),
        Case("9780306406157", EAN_13, "ISBN", "9780306406157", OTHER),
        Case("SMSTO:+15550100:Hi there", AZTEC, "SMS", "Phone: +15550100 \nMessage: Hi there", SMS),
        Case("WIFI:T:WPA;S:Home;P:secret;;", QR_CODE, "WIFI", "Id: Home\nPassword: secret", WIFI),
        Case("geo:48.85,2.35", QR_CODE, "Geo", "geo:48.85,2.35", OTHER),
        Case("BEGIN:VEVENT\r\nSUMMARY:Meet\r\nDTSTART:20240305T143000\r\nDTEND:20240305T153000\r\nDESCRIPTION:Room 1\r\nEND:VEVENT",
            QR_CODE, "Calendar", "calender\nTitle: Meet\nStart: 5 3, 2024 14:30\nEnd: 5 3, 2024 15:30\nDescription: Room 1", VEVENT),
        Case(licence, PDF_417, "Driver licence", "Name: MICHAEL JOHN SAMPLE\nGender: 1\nBirthDate: 01301970" +
            "\nAddress: 2300 WEST BROAD STREET RICHMOND VA\nZip: 232690000\nLicense Number: T64235789\nIssuing Country: USA" +
            "\nIssue Date: 08242015\nExpiry Date: 01302020", OTHER),
    )

    @After
    fun tearDown() = lensSees(null)

    @Test
    fun eachValueTypeGivesItsLabelTextSchemaAndFormat() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        // Premium is set off directly, as the screen host would post it, before any scan runs.
        AppPreferences.premiumVersionCheck.value = false
        for (case in cases) {
            // Linear formats and PDF417 are drawn twice as wide as high, 600 by 300; the others
            // are square at 300.
            val wide = case.format == EAN_13 || case.format == CODE_128 || case.format == PDF_417
            val (barcode, createdNew) = scanResult(picture(case.content, case.format, if (wide) 600 else 300, 300))
            // The label is the failure message, so a mismatch names its case; the last element
            // expects createdNew true for every format except QR_CODE.
            assertEquals(case.label, listOf(case.label, case.text, case.schema, case.format, case.format != QR_CODE),
                listOf(barcode.name, barcode.text, barcode.schema, barcode.format, createdNew))
        }
    }
}
