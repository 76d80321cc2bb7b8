/*
 * Holds the three menus of code types and picks one by an exact, case-sensitive match on codeType.
 * QR entries are told apart by the content schema they are edited with. The two barcode menus are
 * told apart only by ZXing format and carry no schema. Titles are literal English strings and
 * icons are drawable resources. Adding an entry means adding a ModelBarcode to the right list with
 * the next id in that list.
 */
package com.normelia.qrscanner.app.ui.create

import android.content.Context
import android.util.TypedValue
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode
import com.google.zxing.BarcodeFormat
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the fixed menu of code types for one category, chosen by codeType, and hands it to a flow
 * collector. Each instance serves exactly one category.
 */
class CodeTypeListCollector(
    private val context: Context,
    private val codeType: String,
) {
    /**
     * Emits at most one list per call, built fresh each time. Because emit suspends, this call
     * does not return until the collector has handled the list. Ids restart at 1 in every list, so
     * an id is unique only within the list it came from and must not be used to tell entries of
     * different categories apart.
     */
    suspend fun collect(collector: FlowCollector<List<ModelBarcode>>) {
        val outValue = TypedValue()
        val theme = context.theme

        // Emitted when codeType is "qrcode": 26 entries, ids 1 to 26, in the order listed. Every
        // entry has barcodeFormat QR_CODE, so barcodeSchema alone tells the entries apart, and no
        // two of them may share a schema. Only the Reddit entry passes an extra positional null
        // after barcodeSchema; the other entries leave that parameter at its default.
        val qrCodesList = arrayListOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.text_ic,
                title = "Text",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.OTHER,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_website,
                title = "Website",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.URL,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_user,
                title = "Contact",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.MECARD,
            ),
            ModelBarcode(
                id = 4,
                icon = R.drawable.ic_email,
                title = "Email",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.EMAIL,
            ),
            ModelBarcode(
                id = 5, icon = R.drawable.ic_phone, title = "Phone",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.PHONE,
            ),
            ModelBarcode(
                id = 6,
                icon = R.drawable.ic_wifi,
                title = "Wifi",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.WIFI,
            ),
            ModelBarcode(
                id = 7, icon = R.drawable.ic_chatting, title = "SMS",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.SMS,
            ),
            ModelBarcode(
                id = 8,
                icon = R.drawable.ic_location,
                title = "Location",
                barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.LOCATION,
            ),
            ModelBarcode(
                id = 9, icon = R.drawable.ic_event,
                title = "Event", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.VEVENT,
            ),
            ModelBarcode(
                id = 10, icon = R.drawable.ic_instagram,
                title = "Instagram", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.INSTAGRAM,
            ),
            ModelBarcode(
                id = 11, icon = R.drawable.ic_whatsapp,
                title = "Whatsapp", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.WHATSAPP,
            ),
            ModelBarcode(
                id = 12, icon = R.drawable.ic_youtube,
                title = "Youtube", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.YOUTUBE,
            ),
            ModelBarcode(
                id = 13, icon = R.drawable.ic_line,
                title = "Line", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.Line,
            ),
            ModelBarcode(
                id = 14, icon = R.drawable.ic_twitter,
                title = "Twitter", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.TWITTER,
            ),
            ModelBarcode(
                id = 15, icon = R.drawable.ic_pinterest,
                title = "Pinterest", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.PINTEREST,
            ),
            ModelBarcode(
                id = 16, icon = R.drawable.ic_snapchat,
                title = "Snapchat", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.SNAPCHAT,
            ),
            ModelBarcode(
                id = 17, icon = R.drawable.ic_spotify,
                title = "Spotify", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.SPOTIFY,
            ),
            ModelBarcode(
                id = 18, icon = R.drawable.ic_apps_wechat,
                title = "WeChat", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.WECHAT,
            ),
            ModelBarcode(
                id = 19, icon = R.drawable.ic_tiktok,
                title = "TikTok", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.TIKTOK,
            ),
            ModelBarcode(
                id = 20, icon = R.drawable.ic_facebook,
                title = "Facebook", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.FACEBOOK,
            ),
            ModelBarcode(
                id = 21, icon = R.drawable.ic_reddit,
                title = "Reddit", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.REDDIT, null
            ),
            ModelBarcode(
                id = 22, icon = R.drawable.ic_paypal,
                title = "PayPal", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.PAYPAL,
            ),
            ModelBarcode(
                id = 23, icon = R.drawable.ic_viber,
                title = "Viber", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.VIBER,
            ),
            ModelBarcode(
                id = 24, icon = R.drawable.ic_skype,
                title = "Skype", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.SKYPE,
            ),
            ModelBarcode(
                id = 25, icon = R.drawable.ic_telegram,
                title = "Telegram", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.TELEGRAM,
            ),
            ModelBarcode(
                id = 26, icon = R.drawable.ic_tumblr,
                title = "Tumblr", barcodeFormat = BarcodeFormat.QR_CODE,
                barcodeSchema = BarcodeSchema.TUMBLR,
            ),
        )
        // Emitted when codeType is "barcode": Data Matrix, Aztec and PDF417, ids 1 to 3. These
        // entries carry a null schema and two more nulls, so the format is given by barcodeFormat
        // alone.
        val barcodeList = listOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.ic_datamatrix,
                title = "Data Matrix",
                barcodeFormat = BarcodeFormat.DATA_MATRIX,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_azteccodeexample,
                title = "Aztec",
                barcodeFormat = BarcodeFormat.AZTEC,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_pdf417_new,
                title = "PDF417",
                barcodeFormat = BarcodeFormat.PDF_417,
                barcodeSchema = null, null, null,
            ),
        )
        // Emitted when codeType is "barcode2": eight formats, ids 1 to 8, running from EAN-13 to
        // ITF. They all share the ic_file icon, so only title and barcodeFormat tell them apart. Like
        // the "barcode" list, every entry carries a null schema and two more nulls.
        val linearBarcodeList = listOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.ic_file,
                title = "EAN-13",
                barcodeFormat = BarcodeFormat.EAN_13,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_file,
                title = "EAN-8",
                barcodeFormat = BarcodeFormat.EAN_8,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_file,
                title = "UPC-E",
                barcodeFormat = BarcodeFormat.UPC_E,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 4,
                icon = R.drawable.ic_file,
                title = "Code 128",
                barcodeFormat = BarcodeFormat.CODE_128,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 5,
                icon = R.drawable.ic_file,
                title = "Code 93",
                barcodeFormat = BarcodeFormat.CODE_93,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 6,
                icon = R.drawable.ic_file,
                title = "Code 39",
                barcodeFormat = BarcodeFormat.CODE_39,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 7,
                icon = R.drawable.ic_file,
                title = "Codabar",
                barcodeFormat = BarcodeFormat.CODABAR,
                barcodeSchema = null, null, null,
            ),
            ModelBarcode(
                id = 8,
                icon = R.drawable.ic_file,
                title = "ITF", barcodeFormat = BarcodeFormat.ITF,
                barcodeSchema = null, null, null,
            )
        )
        // Unknown code types emit nothing
        when (codeType) {
            "qrcode" -> collector.emit(qrCodesList)
            "barcode" -> collector.emit(barcodeList)
            "barcode2" -> collector.emit(linearBarcodeList)
        }
    }

}
