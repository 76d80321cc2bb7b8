package com.normelia.qrscanner.app.ui.create

import android.content.Context
import android.util.TypedValue
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.model.ModelBarcode
import h9.a_2
import kotlinx.coroutines.flow.FlowCollector

/**
 * Builds the fixed menu of code types for one category, chosen by codeType, and hands it to a flow
 * collector. Each instance serves exactly one category.
 */
class AllQRCodeTypesListCollector(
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
        // entry has action_type a_2.QR_CODE, so schema_type alone tells the entries apart, and no
        // two of them may share a schema. Only the Reddit entry passes an extra positional null
        // after schema_type; the other entries leave that parameter at its default.
        val qrCodesList = arrayListOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.text_ic,
                text = "Text",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.OTHER,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_website,
                text = "Website",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.URL,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_user,
                text = "Contact",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.MECARD,
            ),
            ModelBarcode(
                id = 4,
                icon = R.drawable.ic_email,
                text = "Email",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.EMAIL,
            ),
            ModelBarcode(
                id = 5, icon = R.drawable.ic_phone, text = "Phone",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.PHONE,
            ),
            ModelBarcode(
                id = 6,
                icon = R.drawable.ic_wifi,
                text = "Wifi",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.WIFI,
            ),
            ModelBarcode(
                id = 7, icon = R.drawable.ic_chatting, text = "SMS",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.SMS,
            ),
            ModelBarcode(
                id = 8,
                icon = R.drawable.ic_location,
                text = "Location",
                action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.LOCATION,
            ),
            ModelBarcode(
                id = 9, icon = R.drawable.ic_event,
                text = "Event", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.VEVENT,
            ),
            ModelBarcode(
                id = 10, icon = R.drawable.ic_instagram,
                text = "Instagram", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.INSTAGRAM,
            ),
            ModelBarcode(
                id = 11, icon = R.drawable.ic_whatsapp,
                text = "Whatsapp", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.WHATSAPP,
            ),
            ModelBarcode(
                id = 12, icon = R.drawable.ic_youtube,
                text = "Youtube", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.YOUTUBE,
            ),
            ModelBarcode(
                id = 13, icon = R.drawable.ic_line,
                text = "Line", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.Line,
            ),
            ModelBarcode(
                id = 14, icon = R.drawable.ic_twitter,
                text = "Twitter", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.TWITTER,
            ),
            ModelBarcode(
                id = 15, icon = R.drawable.ic_pinterest,
                text = "Pinterest", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.PINTEREST,
            ),
            ModelBarcode(
                id = 16, icon = R.drawable.ic_snapchat,
                text = "Snapchat", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.SNAPCHAT,
            ),
            ModelBarcode(
                id = 17, icon = R.drawable.ic_spotify,
                text = "Spotify", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.SPOTIFY,
            ),
            ModelBarcode(
                id = 18, icon = R.drawable.ic_apps_wechat,
                text = "WeChat", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.WECHAT,
            ),
            ModelBarcode(
                id = 19, icon = R.drawable.ic_tiktok,
                text = "TikTok", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.TIKTOK,
            ),
            ModelBarcode(
                id = 20, icon = R.drawable.ic_facebook,
                text = "Facebook", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.FACEBOOK,
            ),
            ModelBarcode(
                id = 21, icon = R.drawable.ic_reddit,
                text = "Reddit", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.REDDIT, null
            ),
            ModelBarcode(
                id = 22, icon = R.drawable.ic_paypal,
                text = "PayPal", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.PAYPAL,
            ),
            ModelBarcode(
                id = 23, icon = R.drawable.ic_viber,
                text = "Viber", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.VIBER,
            ),
            ModelBarcode(
                id = 24, icon = R.drawable.ic_skype,
                text = "Skype", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.SKYPE,
            ),
            ModelBarcode(
                id = 25, icon = R.drawable.ic_telegram,
                text = "Telegram", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.TELEGRAM,
            ),
            ModelBarcode(
                id = 26, icon = R.drawable.ic_tumblr,
                text = "Tumblr", action_type = a_2.QR_CODE,
                schema_type = BarcodeSchema.TUMBLR,
            ),
        )
        // Emitted when codeType is "barcode": Data Matrix, Aztec and PDF417, ids 1 to 3. These
        // entries carry a null schema and two more nulls, so the format is given by action_type
        // alone.
        val barcodeList = listOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.ic_datamatrix,
                text = "Data Matrix",
                action_type = a_2.DATA_MATRIX,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_azteccodeexample,
                text = "Aztec",
                action_type = a_2.AZTEC,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_pdf417_new,
                text = "PDF417",
                action_type = a_2.PDF_417,
                schema_type = null, null, null,
            ),
        )
        // Emitted when codeType is "barcode2": eight formats, ids 1 to 8, running from EAN-13 to
        // ITF. They all share the ic_file icon, so only text and action_type tell them apart. Like
        // the "barcode" list, every entry carries a null schema and two more nulls.
        val twoDhList = listOf(
            ModelBarcode(
                id = 1,
                icon = R.drawable.ic_file,
                text = "EAN-13",
                action_type = a_2.EAN_13,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 2,
                icon = R.drawable.ic_file,
                text = "EAN-8",
                action_type = a_2.EAN_8,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 3,
                icon = R.drawable.ic_file,
                text = "UPC-E",
                action_type = a_2.UPC_E,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 4,
                icon = R.drawable.ic_file,
                text = "Code 128",
                action_type = a_2.CODE_128,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 5,
                icon = R.drawable.ic_file,
                text = "Code 93",
                action_type = a_2.CODE_93,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 6,
                icon = R.drawable.ic_file,
                text = "Code 39",
                action_type = a_2.CODE_39,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 7,
                icon = R.drawable.ic_file,
                text = "Codabar",
                action_type = a_2.CODABAR,
                schema_type = null, null, null,
            ),
            ModelBarcode(
                id = 8,
                icon = R.drawable.ic_file,
                text = "ITF", action_type = a_2.ITF,
                schema_type = null, null, null,
            )
        )
        // Unknown code types emit nothing
        when (codeType) {
            "qrcode" -> collector.emit(qrCodesList)
            "barcode" -> collector.emit(barcodeList)
            "barcode2" -> collector.emit(twoDhList)
        }
    }

}
