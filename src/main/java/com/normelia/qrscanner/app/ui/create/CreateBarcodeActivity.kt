/*
 * Hosts the editor for making a new barcode and hands the result to the design editor. launch()
 * packs a format ordinal and an optional schema ordinal into the intent, and the lazy fields
 * decode them on first use. onCreate takes one of two paths. A shared vCard or plain text is
 * parsed and passed to saveFromSchema at once. Otherwise it sets the toolbar title and contacts
 * icon and commits the editor fragment that matches the format and schema. saveFromSchema may
 * store the barcode on an RxJava io thread before it opens EditDesignActivity and finishes.
 * Contact-pick results come back through onRequestPermissionsResult and onActivityResult, which
 * pass them to whatever fragment currentFragment() finds in the container.
 */
package com.normelia.qrscanner.app.ui.create

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.data.local.save
import com.normelia.qrscanner.app.extension.InsetsPaddingHelper
import com.normelia.qrscanner.app.extension.showActivityError
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.Contact
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.model.schema.Schema
import com.normelia.qrscanner.app.ui.base.BaseCreateBarcodeFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateAztecFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateCodabarFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateCode128Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateCode39Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateCode93Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateDataMatrixFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateEan13Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateEan8Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateItf14Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreatePdf417Fragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateUpcAFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateUpcEFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeEmailFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeEventFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeLineFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeLocationFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeMeCardFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodePhoneFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeSmsFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeSocialFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeSpotifyFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeTextFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeUrlFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeViberFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeWhatsappFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeWifiFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeYoutubeFragment
import com.normelia.qrscanner.app.ui.editor.EditDesignActivity
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.BarcodeParser
import com.normelia.qrscanner.app.utils.usecase.ContactCursorHelper
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import com.zipoapps.premiumhelper.Premium
import app.databinding.MainContentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.normelia.qrscanner.app.AppPreferences

/**
 * compositeDisposable is the only field with a lifetime to manage: every history save adds its
 * subscription there, and onDestroy disposes them all.
 */
class CreateBarcodeActivity : BaseBarcodeActivity() {

    /**
     * A missing extra reads as DEFAULT_INDEX (-1), and getOrNull(-1) is null, so the format falls
     * back to QR_CODE. An ordinal past the end of the enum does the same. Share intents carry no
     * format extra, so they always parse as QR_CODE. Because ordinals are stored, the writer and
     * reader must agree on the enum order.
     */
    private val barcodeFormat: BarcodeFormat by lazy {
        BarcodeFormat.values().getOrNull(intent?.getIntExtra(IntentLauncher.KEY_BARCODE_FORMAT, DEFAULT_INDEX) ?: DEFAULT_INDEX) ?: BarcodeFormat.QR_CODE
    }
    /**
     * Unlike the format, a missing or out-of-range schema stays null. For QR_CODE, a null schema
     * matches no branch in onCreate: the title becomes "loading..." and no fragment is committed.
     */
    private val barcodeSchema: BarcodeSchema? by lazy {
        BarcodeSchema.values().getOrNull(intent?.getIntExtra(IntentLauncher.KEY_BARCODE_SCHEMA, DEFAULT_INDEX) ?: DEFAULT_INDEX)
    }
    /**
     * Only the OTHER text editor uses this. launch() always stores a null String, and
     * getStringExtra then returns null, so intents built there give "".
     */
    private val defaultText: String by lazy {
        intent?.getStringExtra(IntentLauncher.KEY_DEFAULT_TEXT) ?: ""
    }

    /**
     * The keys are private, so launch() is the way to build an intent that fills all three extras
     * in the form the lazy fields expect.
     */
    companion object IntentLauncher {
        private const val KEY_BARCODE_FORMAT = "BARCODE_FORMAT_KEY"
        private const val KEY_BARCODE_SCHEMA = "BARCODE_SCHEMA_KEY"
        private const val KEY_DEFAULT_TEXT = "DEFAULT_TEXT_KEY"
        private const val DEFAULT_INDEX = -1

        /**
         * A null schema is written as -1, which barcodeSchema decodes back to null. Example:
         * (EAN_13, null) opens the EAN-13 editor, because schema matters only for QR_CODE.
         */
        fun launch(context: Context, barcodeFormat: BarcodeFormat, schema: BarcodeSchema?) {
            val activityIntent = Intent(context, CreateBarcodeActivity::class.java).apply {
                putExtra(KEY_BARCODE_FORMAT, barcodeFormat.ordinal)
                putExtra(KEY_BARCODE_SCHEMA, schema?.ordinal ?: DEFAULT_INDEX)
                putExtra(KEY_DEFAULT_TEXT, null as String?)
            }
            context.startActivity(activityIntent)
        }
    }

    private var currentSchema: Schema? = null

    /**
     * Assigned only in onCreate, and every use goes through a safe call. Before setContentView,
     * the toolbar updates below do nothing.
     */
    private var binding: MainContentBinding? = null

    /**
     * Holding the save subscription here lets onDestroy cut off its callbacks. A save that
     * finishes after the activity is gone then never calls openEditDesign.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * The hard cast requires a fragment in R.id.container. If onCreate returned before committing
     * one, the cast throws. The toolbar click handlers catch that in runCatching, but
     * onActivityResult does not.
     */
    private fun currentFragment() = supportFragmentManager.findFragmentById(R.id.container) as BaseCreateBarcodeFragment

    override fun onDestroy() {
        super.onDestroy()
        // Disposal comes after super.onDestroy(). Pending io-thread saves are not cancelled at the
        // database, but their results are no longer delivered.
        compositeDisposable.dispose()
    }

    /**
     * Builds the Barcode from the schema: the schema enum's name as the name, toBarcodeText() as
     * the encoded text, toFormattedText() as the display text, plus the activity's format and the
     * current time. The id starts at 0 and is replaced by the stored id only when history saving
     * is on. Public, so callers outside this activity can reach it as well as the share paths in
     * onCreate.
     */
    fun saveFromSchema(schema: Schema) {
        val barcode = Barcode(
            0L,
            schema.schema.name,
            schema.toBarcodeText(),
            schema.toFormattedText(),
            barcodeFormat,
            schema.schema,
            System.currentTimeMillis(),
            true
        )
        // The settings are read each time, so a change in settings takes effect on the next save
        // without restarting the activity.
        if (SettingsProvider.get(this).saveCreatedBarcodesToHistory) {
            val db = BarcodeDatabase.getInstance(this)
            // The emitted value becomes the barcode's id in the success callback below.
            // doNotSaveDuplicates is passed through unchanged, and its handling belongs to save().
            val observable = db.save(
                barcode,
                SettingsProvider.get(this).doNotSaveDuplicates
            )

            // The database work runs on the io scheduler. Results are moved back to the main
            // thread because openEditDesign starts an activity and calls finish(). On error,
            // showActivityError runs and the design editor is not opened.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // copy keeps every other field, so only the id differs from what was
                        // stored.
                        val newBarcode = barcode.copy(id = it)
                        openEditDesign(newBarcode)
                    },
                    this::showActivityError
                )
                .also(compositeDisposable::add)
        } else {
            // Without history saving, the design editor gets the barcode with id 0.
            openEditDesign(barcode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Order of onCreate: bind the layout, then handle share intents, which return early, then
        // toolbar, back handling, contacts icon, title, and fragment. Anything added after the
        // share branch never runs for shares.
        super.onCreate(savedInstanceState)

        // This must run before the share branch as well, so the activity has content while a
        // history save is still in progress.
        binding = DataBindingUtil.setContentView<MainContentBinding>(this, R.layout.activity_create_barcode)

        // Cleared on every creation, shared or not, before either path runs.
        AppUtils.mlBarcode = null
        // Only ACTION_SEND with these two MIME types takes the shortcut. Any other action, or a
        // send of another type, falls through to the normal editor using the intent's extras.
        if (intent?.action == Intent.ACTION_SEND) {
            if (intent?.type == "text/x-vcard") {
                // EXTRA_STREAM must be a Uri. Any other value, or none, skips parsing, and the
                // return below still ends onCreate.
                val uri = intent?.extras?.get(Intent.EXTRA_STREAM) as? Uri
                if (uri != null) {
                    // vCard share: the stream is decoded as UTF-8 and read char by char until -1.
                    // If the stream cannot be opened the result is null. A read failure keeps what
                    // was read so far. Either way parsing still runs, on "" when nothing was
                    // opened.
                    val vcard = try {
                        // openInputStream may return null or throw. Both become null here, and the
                        // reader step that follows is skipped.
                        contentResolver.openInputStream(uri)
                    } catch (e: Exception) {
                        null
                    }?.reader()?.let { stream ->
                        val builder = StringBuilder()
                        try {
                            var ch: Int
                            // Kotlin assignments are not expressions, so also() stores each read
                            // into ch before the -1 end-of-stream test.
                            while (-1 != stream.read().also { ch = it }) {
                                builder.append(ch.toChar())
                            }
                        } catch (e: Exception) {
                        }

                        // close() is outside the try. Because the catch above swallows read
                        // errors, close still runs after a partial read.
                        stream.close()
                        builder.toString()
                    }

                    // From here, saveFromSchema opens the design editor and finishes this
                    // activity. When history saving is on, that happens later, on the main thread.
                    saveFromSchema(BarcodeParser.parseSchema(barcodeFormat, vcard ?: ""))
                }
                // Returns even when the Uri was missing, so the toolbar, fragment and back
                // handling are never set up on the vCard path.
                return
            } else if (intent?.type == "text/plain") {
                // A send with no EXTRA_TEXT is parsed as "".
                val text = intent?.getStringExtra(Intent.EXTRA_TEXT) ?: ""
                // As with a vCard, the parsed schema goes on to saveFromSchema and the design
                // editor, before the toolbar and fragment are set up.
                saveFromSchema(BarcodeParser.parseSchema(barcodeFormat, text))
                // Same early return as the vCard path. The toolbar and fragment setup below run
                // only for the normal editor launch.
                return
            }
        }

        // Insets padding is applied only on the normal editor path.
        binding?.contentLayout?.let(InsetsPaddingHelper::applyInitialPadding)

        // The back icon calls onBackPressed(), which reaches the dispatcher callback registered
        // next. Both ways out therefore share one handler.
        binding?.toolbarBinding?.navIcon?.setOnClickListener { this@CreateBarcodeActivity.onBackPressed() }
        // Leaving the editor asks first, in the exit-without-saving dialog; the back icon above goes
        // through the same dispatcher.
        onBackPressedDispatcher.addCallback(this) { ClickDispatcher(this@CreateBarcodeActivity, 0).onClick(null) }

        // The contacts icon fills the editor from the address book: one phone number comes back as
        // request 1; a whole contact needs READ_CONTACTS first (request 101, then request 2).
        findViewById<ImageView>(R.id.contactsIcon)?.apply {
            // The icon depends only on the schema, not the format. A null schema and every schema
            // not listed hide it.
            when (barcodeSchema) {
                BarcodeSchema.PHONE, BarcodeSchema.WHATSAPP, BarcodeSchema.VIBER -> setOnClickListener {
                    // The picker on Phone.CONTENT_URI returns the Uri of one phone data row.
                    // onActivityResult reads that row under request 1.
                    startActivityForResult(Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 1)
                }
                BarcodeSchema.MECARD -> setOnClickListener {
                    // When READ_CONTACTS is already granted, the system reports the result at once
                    // as granted, so every tap still ends in the picker.
                    ActivityCompat.requestPermissions(this@CreateBarcodeActivity, arrayOf(Manifest.permission.READ_CONTACTS), 101)
                }
                else -> visibility = View.GONE
            }
        }

        // QR_CODE titles need a matching schema. Every other format ignores the schema. Example:
        // (QR_CODE, URL) gives barcode_schema_url, and (CODE_128, URL) gives
        // barcode_format_code_128. Cases are listed apart from the fragment choice below, so a new
        // schema or format needs an entry in both.
        binding?.toolbarBinding?.menuText?.text = when {
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PHONE ->  resources.getString(R.string.barcode_schema_phone)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SMS ->  resources.getString(R.string.barcode_schema_sms)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.EMAIL ->  resources.getString(R.string.barcode_schema_email)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.MECARD ->  resources.getString(R.string.barcode_schema_me_card)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.OTHER-> resources.getString(R.string.barcode_schema_other)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.URL-> resources.getString(R.string.barcode_schema_url)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WIFI->  resources.getString(R.string.barcode_schema_wifi)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.VCARD->  resources.getString(R.string.barcode_schema_v_card)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WHATSAPP->  resources.getString(R.string.barcode_schema_whatsapp)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.INSTAGRAM->  resources.getString(R.string.barcode_schema_instagram)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SNAPCHAT->  resources.getString(R.string.barcode_schema_snapchat)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.FACEBOOK->  resources.getString(R.string.barcode_schema_facebook)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TWITTER->  resources.getString(R.string.barcode_schema_twitter)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.YOUTUBE->  resources.getString(R.string.barcode_schema_youtube)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.VIBER-> resources.getString(R.string.barcode_schema_viber)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SPOTIFY-> resources.getString(R.string.barcode_schema_spotify)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.LOCATION-> resources.getString(R.string.barcode_schema_location)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.Line-> resources.getString(R.string.barcode_schema_line)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.VEVENT-> resources.getString(R.string.barcode_schema_event)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TIKTOK-> resources.getString(R.string.barcode_schema_tiktok)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PINTEREST-> resources.getString(R.string.barcode_schema_pinterset)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WECHAT-> resources.getString(R.string.barcode_schema_WECHAT)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.REDDIT-> resources.getString(R.string.barcode_schema_reddit)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PAYPAL-> resources.getString(R.string.barcode_schema_paypal)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SKYPE-> resources.getString(R.string.barcode_schema_Skype)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TELEGRAM-> resources.getString(R.string.barcode_schema_Telegram)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TUMBLR-> resources.getString(R.string.barcode_schema_tumblr)
            barcodeFormat == BarcodeFormat.DATA_MATRIX->  resources.getString(R.string.barcode_format_data_matrix)
            barcodeFormat == BarcodeFormat.AZTEC-> resources.getString(R.string.barcode_format_aztec)
            barcodeFormat == BarcodeFormat.PDF_417->  resources.getString(R.string.barcode_format_pdf_417)
            barcodeFormat == BarcodeFormat.CODABAR->  resources.getString(R.string.barcode_format_codabar)
            barcodeFormat == BarcodeFormat.CODE_39-> resources.getString(R.string.barcode_format_code_39)
            barcodeFormat == BarcodeFormat.CODE_93-> resources.getString(R.string.barcode_format_code_93)
            barcodeFormat == BarcodeFormat.CODE_128-> resources.getString(R.string.barcode_format_code_128)
            barcodeFormat == BarcodeFormat.EAN_8 ->resources.getString(R.string.barcode_format_ean_8)
            barcodeFormat == BarcodeFormat.EAN_13-> resources.getString(R.string.barcode_format_ean_13)
            barcodeFormat == BarcodeFormat.ITF-> resources.getString(R.string.barcode_format_itf_14)
            barcodeFormat == BarcodeFormat.UPC_A -> resources.getString(R.string.barcode_format_upc_a)
            barcodeFormat == BarcodeFormat.UPC_E-> resources.getString(R.string.barcode_format_upc_e)
            else -> "loading..."
        }

        // Each QR schema gets its own editor, except the social ones, which share
        // CreateQrCodeSocialFragment with a platform label. Only OTHER receives defaultText. The
        // else branch ends onCreate with no fragment in the container, which leaves
        // currentFragment() unusable.
        val fragment = when {
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PHONE -> CreateQrCodePhoneFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SMS -> CreateQrCodeSmsFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.EMAIL -> CreateQrCodeEmailFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.MECARD -> CreateQrCodeMeCardFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.OTHER ->  CreateQrCodeTextFragment.newInstance(defaultText)
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.URL -> CreateQrCodeUrlFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WIFI -> CreateQrCodeWifiFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.LOCATION -> CreateQrCodeLocationFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.VEVENT -> CreateQrCodeEventFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WHATSAPP -> CreateQrCodeWhatsappFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.Line -> CreateQrCodeLineFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.INSTAGRAM -> CreateQrCodeSocialFragment.newInstance("Instagram")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SNAPCHAT -> CreateQrCodeSocialFragment.newInstance("Snapchat")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.FACEBOOK -> CreateQrCodeSocialFragment.newInstance("Facebook")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TWITTER -> CreateQrCodeSocialFragment.newInstance("Twitter")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PINTEREST -> CreateQrCodeSocialFragment.newInstance("Pinterest")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.WECHAT -> CreateQrCodeSocialFragment.newInstance("WeChat")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TIKTOK -> CreateQrCodeSocialFragment.newInstance("TikTok")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.REDDIT -> CreateQrCodeSocialFragment.newInstance("Reddit")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.PAYPAL -> CreateQrCodeSocialFragment.newInstance("PayPal")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SKYPE -> CreateQrCodeSocialFragment.newInstance("Skype")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TELEGRAM -> CreateQrCodeSocialFragment.newInstance("Telegram")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.TUMBLR -> CreateQrCodeSocialFragment.newInstance("Tumblr")
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.YOUTUBE -> CreateQrCodeYoutubeFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.VIBER -> CreateQrCodeViberFragment()
            barcodeFormat == BarcodeFormat.QR_CODE && barcodeSchema == BarcodeSchema.SPOTIFY -> CreateQrCodeSpotifyFragment()
            barcodeFormat == BarcodeFormat.DATA_MATRIX ->  CreateDataMatrixFragment()
            barcodeFormat == BarcodeFormat.AZTEC -> CreateAztecFragment()
            barcodeFormat == BarcodeFormat.PDF_417 ->  CreatePdf417Fragment()
            barcodeFormat == BarcodeFormat.CODABAR ->  CreateCodabarFragment()
            barcodeFormat == BarcodeFormat.CODE_39 -> CreateCode39Fragment()
            barcodeFormat == BarcodeFormat.CODE_93 -> CreateCode93Fragment()
            barcodeFormat == BarcodeFormat.CODE_128 -> CreateCode128Fragment()
            barcodeFormat == BarcodeFormat.EAN_8 -> CreateEan8Fragment()
            barcodeFormat == BarcodeFormat.EAN_13 -> CreateEan13Fragment()
            barcodeFormat == BarcodeFormat.ITF -> CreateItf14Fragment()
            barcodeFormat == BarcodeFormat.UPC_A -> CreateUpcAFragment()
            barcodeFormat == BarcodeFormat.UPC_E -> CreateUpcEFragment()
            else -> return
        }

        // After recreation the fragment manager has restored the editor with what was typed, so
        // the new instance is committed only on a fresh start.
        if (savedInstanceState == null) supportFragmentManager.commit {
            // R.id.container is the id that currentFragment() looks up. Result and click handlers
            // reach the editor only through it.
            replace(R.id.container, fragment)
        }
    }

    /**
     * The parameter named intent shadows the activity's own intent, so inside this method it is
     * the picker's result data. Cancelled picks and unknown request codes do nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            1 -> {
                // A null result Uri or a null cursor gives a null phone, and nothing is shown.
                val phone = intent?.data?.let { contactUri ->
                    this@CreateBarcodeActivity.contentResolver.query(contactUri, ContactCursorHelper.phoneProjection, null, null, null)
                }?.run {
                    // Only the first row is read. An empty cursor is closed and yields null.
                    var value: String? = null
                    val hasData = moveToNext()
                    if (!hasData) {
                        close()
                        return@run value
                    }

                    try {
                        // "data1" is the column ContactsContract uses for Phone.NUMBER. If it is
                        // absent, getColumnIndex gives -1, getString throws, the catch keeps value
                        // null, and the cursor is still closed below.
                        val column = "data1"
                        value = getString(getColumnIndex(column))
                    } catch (e: Exception) {
                    }

                    close()
                    value
                }

                if (phone != null) {
                    // The number goes to whichever editor is in the container. The phone icon is
                    // shown only for PHONE, WHATSAPP and VIBER.
                    currentFragment().showPhone(phone)
                }
            }
            2 -> {
                // The picked Uri is a phone row, so only its LOOKUP_KEY is taken from it. The
                // name, number, address and email then come from separate Data queries that match
                // that key and a MIME type. The label lets the early returns leave only this outer
                // block.
                val contact = intent?.data?.let { contactUri ->
                    this@CreateBarcodeActivity.contentResolver.query(contactUri, ContactCursorHelper.contactProjection, null, null, null)
                }?.run contactQuery@{
                    var value: Contact? = null
                    val hasData = moveToNext()
                    if (!hasData) {
                        close()
                        return@contactQuery value
                    }

                    // Without a lookup key, the outer cursor is closed and the result is null, so
                    // no contact reaches the fragment.
                    val contactId = ContactCursorHelper.getColumnValue(this, ContactsContract.Contacts.LOOKUP_KEY) ?: run {
                        close()
                        return@contactQuery value
                    }

                    // From here, the result is never null. If every lookup below finds nothing,
                    // showContact still receives an empty Contact.
                    value = Contact()
                    val selectionArgs = arrayOf(contactId, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE)
                    // The lookup key and MIME type are bound as selection arguments, not built
                    // into the SQL string.
                    this@CreateBarcodeActivity.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", selectionArgs, null)?.run {
                        val hasNumber = if (count > 0) {
                            moveToNext()
                        } else {
                            false
                        }

                        if (!hasNumber)  {
                            close()
                        } else {
                            // The display name, number and type are filled only when
                            // HAS_PHONE_NUMBER parses to a value above 0. A missing column counts
                            // as no number.
                            val gotNumber = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER)?.toInt()?.let { it > 0 } ?: false
                            if (!gotNumber) {
                                close()
                            } else {
                                value.firstName = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                                value.phone = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.Phone.NUMBER)
                                // TYPE is read as an int. A missing column makes getColumnIndex
                                // return -1, getInt throws, and the type stays null.
                                value.contactType = try {
                                    getInt(getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE))
                                } catch (e: Exception) {
                                    null
                                }

                                close()
                            }
                        }
                    }

                    // The middle and last names are in the structured-name row, not the phone row.
                    // Only the first such row is used. With none, both stay unset.
                    value.apply {
                        val selectionArgs = arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE)
                        this@CreateBarcodeActivity.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", selectionArgs, null)?.run {
                            if (!moveToNext()) {
                                close()
                            } else {
                                this@apply.middleName = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME)
                                this@apply.lastName = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME)
                                close()
                            }
                        }
                    }

                    value.apply {
                        // Only the first email row's DATA value is kept. Other addresses on the
                        // contact are ignored.
                        val selectionArgs = arrayOf(contactId, ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE)
                        this@CreateBarcodeActivity.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", selectionArgs, null)?.run {
                            if (!moveToNext()) {
                                close()
                            } else {
                                this@apply.email = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.Email.DATA)
                                close()
                            }
                        }
                    }

                    value.apply {
                        // As with email, only the first postal row is read. A contact with no
                        // address leaves every address field null.
                        val selectionArgs = arrayOf(contactId, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE)
                        this@CreateBarcodeActivity.contentResolver.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.LOOKUP_KEY + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", selectionArgs, null)?.run {
                            if (!moveToNext()) {
                                close()
                            } else {
                                this@apply.poBox = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.POBOX)
                                this@apply.street = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.STREET)
                                this@apply.city = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.CITY)
                                this@apply.state = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.REGION)
                                this@apply.zipcode = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.POSTCODE)
                                this@apply.country = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY)
                                this@apply.street = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.STREET)
                                this@apply.neighborhood = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.NEIGHBORHOOD)
                                this@apply.formattedAddress = ContactCursorHelper.getColumnValue(this, ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS)
                                close()
                            }
                        }
                    }

                    // Each inner cursor closes itself, and this closes the outer one. Every return
                    // path in this block closes the outer cursor before it leaves.
                    close()
                    value
                }

                if (contact != null) {
                    // The contact is passed to the fragment in the container. The contacts icon
                    // offers this path only for MECARD.
                    currentFragment().showContact(contact)
                }
            }
        }
    }

    /**
     * Only request 101, from the MECARD contacts icon, is handled. all() is true for an empty
     * grantResults array, so an empty result also opens the picker.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            101 -> if (grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                AnalyticsLogger.logContactPick()

                // The ?: belongs to the let chain. startActivityForResult returns Unit, which is
                // not null, so the toast shows only when takeIf finds no activity that can handle
                // the pick.
                Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI)
                    .takeIf { it.resolveActivity(packageManager) != null }
                    ?.let {
                        // Request 2 is the full-contact branch in onActivityResult, which needs
                        // the permission granted just above.
                        startActivityForResult(it, 2)
                    }
                    ?: Toast.makeText(this, R.string.activity_barcode_no_app, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Each resume posts the current Premium.hasActivePurchase() result. postValue hands the
        // value to observers later on the main thread, not during this call.
        AppPreferences.premiumVersionCheck.postValue(Premium.hasActivePurchase())
    }

    /**
     * The barcode goes under "BARCODE_KEY_NEW", and IS_CREATED_NEW is set to true. finish()
     * follows at once, so leaving the design editor does not return here. If anything throws, the
     * stack trace is printed and this activity stays open.
     */
    private fun openEditDesign(barcode: Barcode) {
        try {
            val intent = Intent(this, EditDesignActivity::class.java)
            intent.putExtra("BARCODE_KEY_NEW", barcode)
            intent.putExtra("IS_CREATED_NEW", true)
            startActivity(intent)
            finish()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * Switches the toolbar between an active create button and an inactive one. Each enabled call
     * installs a new click listener that replaces the previous one. A disabled call turns off
     * isClickable but leaves the last listener in place.
     */
    fun setCreateBarcodeButtonEnabled(isNotEmptyInputData: Boolean) {
        if (isNotEmptyInputData) {
            if (barcodeFormat == BarcodeFormat.QR_CODE) {
                // These schemas show the title and hide the subtitle and action icon. Other QR
                // schemas change only colours, so the subtitle stays visible as the disabled state
                // left it. Example: a disabled call followed by an enabled one for URL gives a
                // visible white subtitle. For WHATSAPP, the title shows instead.
                when(barcodeSchema){
                    BarcodeSchema.WHATSAPP ,BarcodeSchema.INSTAGRAM ,BarcodeSchema.SNAPCHAT , BarcodeSchema.FACEBOOK,
                    BarcodeSchema.TWITTER, BarcodeSchema.PINTEREST, BarcodeSchema.WECHAT,
                    BarcodeSchema.TIKTOK, BarcodeSchema.REDDIT, BarcodeSchema.PAYPAL,
                    BarcodeSchema.SKYPE, BarcodeSchema.TELEGRAM, BarcodeSchema.TUMBLR,
                    BarcodeSchema.Line, BarcodeSchema.SPOTIFY, BarcodeSchema.VIBER, BarcodeSchema.YOUTUBE ->{
                        binding?.toolbarBinding?.toolbarLayout?.background = ContextCompat.getDrawable(this, R.drawable.tab_bg_normal_blue)
                        binding?.toolbarBinding?.actionIcon?.visibility =View.GONE
                        binding?.toolbarBinding?.titleText?.visibility =View.VISIBLE
                        binding?.toolbarBinding?.subtitleText?.visibility =View.GONE
                        binding?.toolbarBinding?.toolbarLayout?.isClickable = true
                        binding?.toolbarBinding?.toolbarLayout?.setOnClickListener {
                            // lifecycleScope cancels the click's coroutine when the activity is
                            // destroyed. runCatching turns any exception, including a failed
                            // currentFragment() cast, into a log line and a toast.
                            lifecycleScope.launch {
                                runCatching {
                                    currentFragment().onCreatedBarcodeClicked()
                                }.onFailure { exception ->
                                    Log.e("TAG", "Failed to generate barcode", exception)
                                    Toast.makeText(this@CreateBarcodeActivity, "Failed to create barcode", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                    else -> {
                        binding?.toolbarBinding?.toolbarLayout?.background = ContextCompat.getDrawable(this, R.drawable.tab_bg_normal_blue)
                        binding?.toolbarBinding?.subtitleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
                        binding?.toolbarBinding?.toolbarLayout?.isClickable = true
                        binding?.toolbarBinding?.toolbarLayout?.setOnClickListener {
                            lifecycleScope.launch {
                                runCatching {
                                    currentFragment().onCreatedBarcodeClicked()
                                }.onFailure { exception ->
                                    Log.e("TAG", "Failed to generate barcode", exception)
                                    Toast.makeText(this@CreateBarcodeActivity, "Failed to create barcode", Toast.LENGTH_SHORT).show()
                                }
                            }

                        }
                    }
                }
            }else{
                // Formats other than QR_CODE get the same colours as the non-social QR branch,
                // with visibility left unchanged.
                binding?.toolbarBinding?.toolbarLayout?.background = ContextCompat.getDrawable(this, R.drawable.tab_bg_normal_blue)
                binding?.toolbarBinding?.subtitleText?.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding?.toolbarBinding?.toolbarLayout?.isClickable = true
                binding?.toolbarBinding?.toolbarLayout?.setOnClickListener {
                    // This coroutine runs on the main dispatcher in a standalone scope, so unlike
                    // the QR branches it is not cancelled when the activity is destroyed.
                    CoroutineScope(Dispatchers.Main).launch {
                        runCatching {
                            currentFragment().onCreatedBarcodeClicked()
                        }.onFailure { exception ->
                            Log.e("TAG", "Failed to generate barcode", exception)
                            Toast.makeText(this@CreateBarcodeActivity, "Failed to create barcode", Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        } else {
            // The inactive state hides the title and action icon, shows the subtitle in
            // flash_normal, and makes the layout non-clickable. The enabled branches then build on
            // this state.
            binding?.toolbarBinding?.toolbarLayout?.background = ContextCompat.getDrawable(this, R.drawable.bg_unselected_view)
            binding?.toolbarBinding?.subtitleText?.setTextColor(ContextCompat.getColor(this, R.color.flash_normal))
            binding?.toolbarBinding?.actionIcon?.visibility = View.GONE
            binding?.toolbarBinding?.subtitleText?.visibility = View.VISIBLE
            binding?.toolbarBinding?.titleText?.visibility = View.GONE
            binding?.toolbarBinding?.toolbarLayout?.isClickable = false
        }
    }
}
