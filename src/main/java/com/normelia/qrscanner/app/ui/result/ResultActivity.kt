/*
 * Shows one barcode after a scan or after it was created. The Barcode arrives as an intent extra
 * written by Launcher.start and is wrapped once in a ParsedBarcode. Depending on the user's
 * settings, onCreate may copy its text and hand it to a web dialog or another app. On every resume
 * the activity draws the barcode image, reusing AppUtils.savingBitmapInProcess when it is set.
 * showBarcodeByType then picks one detail layout by the barcode's name, and bindSocialLink may
 * switch layouts again by keywords found in the text. The detail fillers prefer the ML Kit result
 * in AppUtils.mlBarcode over ParsedBarcode fields, and each intent built for another app goes
 * through startActivitySafely.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.data.local.save
import com.normelia.qrscanner.app.extension.toEmailType
import com.normelia.qrscanner.app.extension.toPhoneType
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.common.dialog.ChooseSearchEngineDialogFragment
import com.normelia.qrscanner.app.ui.common.dialog.DeleteConfirmationDialogFragment
import com.normelia.qrscanner.app.ui.common.dialog.EditBarcodeNameDialogFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.ContactEmailClickListener
import com.normelia.qrscanner.app.ui.create.qr.helper.SmsSendClickListener
import com.normelia.qrscanner.app.ui.history.SmsClickListener
import com.normelia.qrscanner.app.ui.webview.WebViewDialogFragment
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.BarcodeBitmapUseCase
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityResultBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider

/**
 * Hilt entry point for the result screen. It implements the three dialog listener interfaces, so
 * the rename, delete-confirmation and search-engine dialogs call back into onSaveNewName,
 * onDeleteConfirmed and onSearchEngineChosen. Those callbacks act on the barcode passed in through
 * the intent, not on anything held by the dialogs.
 */
@AndroidEntryPoint
class ResultActivity : Hilt_ResultActivity(),
    DeleteConfirmationDialogFragment.Listener,
    ChooseSearchEngineDialogFragment.Listener,
    EditBarcodeNameDialogFragment.Listener {


    /**
     * Set once in onCreate and never cleared. Every view access uses safe calls, so code that runs
     * before onCreate or finds a sub-layout missing from the inflated layout does nothing instead
     * of throwing.
     */
    var binding: ActivityResultBinding? = null

    /**
     * Holds the rename and delete database subscriptions. It is cleared in onDestroy, so a result
     * that arrives after the activity is gone cannot show a Toast or call finish.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Builds the only intent shape this activity reads. The keys are private, so callers must go
     * through start or startNew for the extras to be found.
     */
    companion object Launcher {

        // Both keys are read back in the lazy properties below. Renaming either one here renames
        // it for writers and readers alike.
        private const val BARCODE_KEY = "BARCODE_KEY_NEW"
        private const val IS_CREATED_NEW_KEY = "IS_CREATED_NEW"

        // Puts the barcode and the created flag into the extras and starts the activity from the
        // caller's context. The barcode extra is read back with getSerializableExtra, so the
        // Barcode handed in must survive serialization as a Barcode.
        fun start(activity: FragmentActivity, barcode: Barcode, isCreatedNew: Boolean) {
            Intent(activity, ResultActivity::class.java).run {
                putExtra(BARCODE_KEY, barcode)
                putExtra(IS_CREATED_NEW_KEY, isCreatedNew)
                activity.startActivity(this)
            }
        }

        // Shortcut for a scanned barcode: isCreatedNew is false, so onCreate may auto-open the
        // content and onResume draws the image on a background coroutine.
        fun startNew(activity: FragmentActivity, barcode: Barcode) {
            start(activity, barcode, false)
        }
    }

    /**
     * Read from the intent on first access only. If the extra is missing or is not a Barcode, this
     * falls back to a Barcode with empty text and formatted text, format ITF, schema OTHER and
     * date 0. Everything downstream, including parsedBarcode, then works from that value.
     */
    val barcode by lazy {
        intent?.getSerializableExtra(BARCODE_KEY) as? Barcode ?: Barcode(
            text = "",
            formattedText = "",
            format = BarcodeFormat.ITF,
            schema = BarcodeSchema.OTHER,
            date = 0L
        )
    }

    /**
     * True only when the caller passed true to start. It suppresses auto-opening in onCreate,
     * makes onResume draw the image synchronously, and makes bindSocialLink show the raw text
     * instead of the formatted text.
     */
    private val isCreatedNew by lazy {
        intent?.getBooleanExtra(IS_CREATED_NEW_KEY, false) ?: false
    }

    /**
     * Parsed once from barcode and shared by every layout filler and intent builder. The id and
     * name read from it decide which database row is renamed or deleted and which detail layout is
     * shown.
     */
    val parsedBarcode by lazy {
        ParsedBarcode(barcode)
    }

    /**
     * Resolved lazily on the first copy, so it is only looked up when the copy-to-clipboard
     * setting is on or a listener asks for a copy.
     */
    private val clipboardManager by lazy {
        getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    }

    /**
     * Inflates the layout, applies the copy and auto-open settings, and wires the back, delete and
     * loading-view buttons. The barcode image and the detail layout are filled in onResume, so
     * they are rebuilt each time the screen returns to the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any binding access below; until then binding is null and every safe call
        // is skipped.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_barcode_new_nui)
        val screenBrightness = window.attributes.screenBrightness
        // Copies the parsed text, not the raw text, each time the activity is created, including
        // after a configuration change.
        if (SettingsProvider.get(this).copyToClipboard) {
            copyTextToClipboard(parsedBarcode.text)
        }
        // Auto-open runs only for scanned barcodes, with the setting on, and never for VCARD or
        // MECARD. Contacts therefore always wait for an explicit button press.
        if (SettingsProvider.get(this).openLinksAutomatically && !isCreatedNew && parsedBarcode.schema != BarcodeSchema.VCARD && parsedBarcode.schema != BarcodeSchema.MECARD) {
            // With the in-app web setting on, web-like schemas open in a WebViewDialogFragment.
            // Calendar, contact, crypto, phone, map, SMS and email schemas still go to external
            // apps through intents.
            if (SettingsProvider.get(this).useInAppWeb) {
                when (parsedBarcode.schema) {
                    // Each URL getter is nullable and turned into an empty string, so a missing
                    // URL still opens the dialog with an empty address.
                    BarcodeSchema.NZCOVIDTRACER,
                    BarcodeSchema.URL,
                    BarcodeSchema.BOOKMARK -> showInAppWebPage(parsedBarcode.url.orEmpty())

                    BarcodeSchema.APP -> showInAppWebPage(parsedBarcode.appMarketUrl.orEmpty())

                    BarcodeSchema.OTP_AUTH -> showInAppWebPage(parsedBarcode.otpUrl.orEmpty())

                    // Builds an insert intent from the parsed event fields and lets the user
                    // confirm it in the calendar app.
                    BarcodeSchema.VEVENT -> addEventToCalendar()

                    BarcodeSchema.VCARD -> addContact()
                    BarcodeSchema.MECARD -> addContact()

                    BarcodeSchema.YOUTUBE -> showInAppWebPage(parsedBarcode.youtubeUrl.orEmpty())

                    // A cryptocurrency URI is handed to whatever app handles it, even when in-app
                    // web is on.
                    BarcodeSchema.CRYPTOCURRENCY -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.bitcoinUri.orEmpty()
                    )

                    // Dials without calling. With phone "5551234" the URI is "tel:5551234"; with
                    // no phone it is just "tel:".
                    BarcodeSchema.PHONE -> startActionWithUri(
                        Intent.ACTION_DIAL,
                        "tel:" + parsedBarcode.phone.orEmpty()
                    )

                    // Both map schemas use parsedBarcode.geoUri; openGeoLocation does not look at
                    // the schema.
                    BarcodeSchema.GOOGLE_MAPS,
                    BarcodeSchema.GEO -> openGeoLocation()

                    // SMS and MMS share one path, so an MMS is opened as an SMS compose with the
                    // parsed body.
                    BarcodeSchema.SMS,
                    BarcodeSchema.MMS -> openSmsApp(parsedBarcode.phone)

                    BarcodeSchema.EMAIL -> openEmailApp(parsedBarcode.email)
                    else -> Unit
                }
            } else if (AppPreferences.isNotOpen) {
                // Cleared before launching. Auto-open therefore happens at most once until
                // something else sets the flag back to true, including when the launch fails and a
                // Toast is shown.
                AppPreferences.isNotOpen = false
                when (parsedBarcode.schema) {
                    BarcodeSchema.NZCOVIDTRACER,
                    BarcodeSchema.URL -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.url.orEmpty()
                    )

                    BarcodeSchema.APP -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.appMarketUrl.orEmpty()
                    )

                    BarcodeSchema.OTP_AUTH -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.otpUrl.orEmpty()
                    )

                    // Asks a browser to add a bookmark through the browser bookmarks content URI,
                    // with the title and URL as extras. If no app resolves the intent,
                    // startActivitySafely shows a Toast.
                    BarcodeSchema.BOOKMARK -> startActivitySafely(
                        Intent(
                            Intent.ACTION_INSERT,
                            Uri.parse("content://browser/bookmarks")
                        ).apply {
                            putExtra("title", parsedBarcode.bookmarkTitle.orEmpty())
                            putExtra("url", parsedBarcode.url.orEmpty())
                        }
                    )

                    // Builds a contact-insert form from every parsed vCard or MeCard field and
                    // lets the contacts app save it.
                    BarcodeSchema.MECARD,
                    BarcodeSchema.VCARD -> addContact()
                    BarcodeSchema.VEVENT -> addEventToCalendar()
                    BarcodeSchema.YOUTUBE -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.youtubeUrl.orEmpty()
                    )

                    BarcodeSchema.CRYPTOCURRENCY -> startActionWithUri(
                        Intent.ACTION_VIEW,
                        parsedBarcode.bitcoinUri.orEmpty()
                    )

                    BarcodeSchema.PHONE -> startActionWithUri(
                        Intent.ACTION_DIAL,
                        "tel:" + parsedBarcode.phone.orEmpty()
                    )

                    BarcodeSchema.GOOGLE_MAPS,
                    BarcodeSchema.GEO -> openGeoLocation()

                    BarcodeSchema.SMS,
                    BarcodeSchema.MMS -> openSmsApp(parsedBarcode.phone)

                    BarcodeSchema.EMAIL -> openEmailApp(parsedBarcode.email)
                    else -> Unit
                }
            }
        }
        // The integer passed to each listener selects its behaviour inside that listener class, so
        // the same class serves several buttons.
        binding?.buttonBase?.backImage?.setOnClickListener(
                ResultNavigationClickListener(this, 1)
        )
        // The delete button goes through an option listener. The actual deletion happens only when
        // the confirmation dialog calls onDeleteConfirmed.
        binding?.buttonBase?.deleteImage?.setOnClickListener(ResultOptionClickListener(this, 2))
        // Tapping the loading view is wired too. The loading view stays visible when image
        // creation fails in loadBarcodeAsync, so this listener can still fire in that case.
        binding?.loadingView?.setOnClickListener(ResultActionClickListener(this, 2))

    }

    /**
     * Called by EditBarcodeNameDialogFragment. It saves a copy of the barcode under the parsed id
     * with the new name, runs the save on the IO scheduler and reports on the main thread.
     */
    override fun onSaveNewName(name: String) {
        // A blank or whitespace-only name is ignored without feedback, so nothing is written.
        if (name.isBlank()) {
            return
        }
        // The id comes from parsedBarcode rather than barcode. The row written is the one
        // ParsedBarcode points at, and every other field keeps its value from the intent.
        val savingBarcode = barcode.copy(id = parsedBarcode.id, name = name)
        // The doNotSaveDuplicates setting is passed to save, which decides how an existing equal
        // barcode is handled.
        val saveBarcodeSingle =
                BarcodeDatabase.getInstance(this).save(
                    savingBarcode,
                    SettingsProvider.get(this).doNotSaveDuplicates
                )
        // On success the Toast shows the new name. On failure it shows the error message, which
        // may be null and then gives an empty Toast.
        compositeDisposable.add(
                saveBarcodeSingle
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { Toast.makeText(this, name, Toast.LENGTH_SHORT).show() },
                                { error -> Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show() }
                        )
        )
    }

    /**
     * Called by DeleteConfirmationDialogFragment. It deletes the row with the parsed id and closes
     * the screen only after the delete completes; a failure leaves the screen open with a Toast.
     */
    override fun onDeleteConfirmed() {
        val barcodeId = parsedBarcode.id
        compositeDisposable.add(
                BarcodeDatabase.getInstance(this)
                        .delete(barcodeId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { finish() },
                                { error -> Toast.makeText(this, error.message, Toast.LENGTH_SHORT).show() }
                        )
        )
    }

    /**
     * Both cleanups follow super.onDestroy, so in-flight database results are dropped before they
     * can touch a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        // clear disposes the pending subscriptions and leaves the container usable, which matters
        // only if the same instance were resumed again.
        compositeDisposable.clear()
        // Resets the shared bitmap slot. The next ResultActivity then generates its own image
        // instead of reusing this one.
        AppUtils.savingBitmapInProcess = null
    }

    /**
     * Rebuilds the image and the detail layout on every resume. Listeners set here replace those
     * from the previous resume because setOnClickListener keeps only one listener per view.
     */
    override fun onResume() {
        super.onResume()
        // Re-posted on each resume so the shared premium state is current when this screen
        // returns.
        AppPreferences.premiumVersionCheck.postValue(com.zipoapps.premiumhelper.i_2.a())
        // A bitmap already left in AppUtils.savingBitmapInProcess takes priority. Only when it is
        // null is a new image drawn, synchronously for created barcodes and on a coroutine for
        // scanned ones.
        if (AppUtils.savingBitmapInProcess == null) {
            // A created barcode is drawn on the main thread so the image is ready before the first
            // frame. The loading view is hidden up front.
            if (isCreatedNew) {
                binding?.loadingView?.visibility =  View.GONE
                try {
                    // Uses a 400 dp square converted to pixels with rounding: at density 2.75, 400
                    // × 2.75 = 1100, plus 0.5 gives 1100.5, and toInt gives 1100. Margin is 0, and
                    // the content and background colors come from settings.
                    val bitmap =
                        BarcodeBitmapUseCase.createBitmap(barcode, (400 * resources.displayMetrics.density + 0.5f).toInt(), (400 * resources.displayMetrics.density + 0.5f).toInt(), 0, SettingsProvider.get(this).barcodeContentColor, SettingsProvider.get(this).barcodeBackgroundColor)
                    binding?.barcodeContainer?.visibility = View.VISIBLE
                    binding?.barcodeImage?.visibility = View.VISIBLE
                    binding?.barcodeImage?.setImageBitmap(bitmap)
                    binding?.barcodeImage?.setBackgroundColor(SettingsProvider.get(this).barcodeBackgroundColor)
                    binding?.barcodeContainer?.setBackgroundColor(SettingsProvider.get(this).barcodeBackgroundColor)
                    // Padding is removed when colors are default or inversed. Otherwise the
                    // container keeps the layout's padding around the image, filled with the same
                    // background color as the image.
                    if (!SettingsProvider.get(this).isColorCustomized() || SettingsProvider.get(
                            this
                        ).areBarcodeColorsInversed
                    ) {
                        binding?.barcodeContainer?.setPadding(0, 0, 0, 0)
                    }
                } catch (e: Exception) {
                    // Any failure while drawing hides the image. The container has already been
                    // made visible if the failure came after those lines.
                    binding?.barcodeImage?.visibility = View.GONE
                }
            } else {
                // lifecycleScope cancels this coroutine when the activity is destroyed, so a slow
                // bitmap cannot be set on a finished screen.
                lifecycleScope.launch {
                    loadBarcodeAsync()
                }
            }
        } else {
            // Shows the bitmap from the shared slot. The container visibility and padding steps of
            // the created path are not applied here.
            AppUtils.savingBitmapInProcess?.let {
                binding?.loadingView?.visibility =  View.GONE
                binding?.barcodeImage?.setImageBitmap(it)
            }
        }

        // Runs right after the image work starts, without waiting for the coroutine, so the detail
        // layout may appear before the image.
        showBarcodeByType()
        // Rebound on every resume, replacing the previous listener.
        binding?.moreButton?.setOnClickListener(ResultOptionClickListener(this, 3))
    }

    /**
     * Creates the bitmap off the main thread and switches to Main only to hide the loading view
     * and set the image. Exceptions are printed and otherwise swallowed, so on failure the loading
     * view stays visible and no image is set.
     */
    suspend fun loadBarcodeAsync() {
        try {
            // The size formula matches the created path in onResume, so both paths produce images
            // of the same pixel size.
            withContext(Dispatchers.IO) {
                val size = (400 * resources.displayMetrics.density + 0.5f).toInt()
                val bitmap = BarcodeBitmapUseCase.createBitmap(
                    barcode,
                    size,
                    size,
                    0,
                    SettingsProvider.get(this@ResultActivity).barcodeContentColor,
                    SettingsProvider.get(this@ResultActivity).barcodeBackgroundColor
                )
                // View updates must happen on the main thread; this nested switch returns there
                // before touching binding.
                withContext(Dispatchers.Main) {
                    binding?.loadingView?.visibility = View.GONE
                    binding?.barcodeImage?.setImageBitmap(bitmap)
                }
            }
        } catch (e: Exception) {
            // Cancellation of the coroutine also surfaces as an exception here and is printed like
            // any other failure.
            e.printStackTrace()
        }
    }

    /**
     * Chooses one detail layout by comparing parsedBarcode.name with localized string resources,
     * hiding the others and filling the chosen one. The text, url, product and fallback branches
     * then call bindSocialLink, which can switch to another layout again.
     */
    fun showBarcodeByType() {
        // The cases compare against resources translated for the current locale. A stored name
        // matches only if it equals that translation, and the first equal case wins.
        when(parsedBarcode.name) {
            resources.getString(R.string.email) -> {
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.emailLayout?.root?.visibility = View.VISIBLE
                if (binding?.emailLayout != null) {
                    populateEmailFields()
                }
            }

            resources.getString(R.string.contact) -> {
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.VISIBLE
                if (binding?.addressContactLayout != null) {
                    populateContactFields()
                }
            }

            // MeCard is shown in the same contact layout as a vCard and filled by the same
            // populateContactFields.
            resources.getString(R.string.mecard) -> {
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.VISIBLE
                if (binding?.addressContactLayout != null) {
                    populateContactFields()
                }
            }

            // Plain text uses the browse layout, while url uses the copy layout. Both are filled
            // by the same two calls.
            resources.getString(R.string.text) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.VISIBLE
                // Order matters: the action listeners are attached first, so bindSocialLink can
                // replace the third icon's listener, as it does for WhatsApp links.
                binding?.browseLayout?.let {
                    setActionClickListeners(
                        it.firstIcon,
                        it.secondIcon,
                        it.thirdIcon
                    )

                    bindSocialLink(
                        it.titleText,
                        it.iconImage,
                        it.subtitleText
                    )
                }
            }

            // After the copy layout is filled, bindSocialLink may still hide it when the text
            // contains an email address or one of its layout keywords.
            resources.getString(R.string.url) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.VISIBLE
                binding?.copyLayout?.let {
                    setActionClickListeners(
                        it.firstIcon,
                        it.secondIcon,
                        it.thirdIcon,
                    )

                    bindSocialLink(
                        it.titleText,
                        it.iconImage,
                        it.subtitleText
                    )
                }
            }

            resources.getString(R.string.phone) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.VISIBLE
                if (binding?.phoneLayout != null) {
                    populatePhoneFields()
                }
            }

            resources.getString(R.string.wifi) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.VISIBLE
                if (binding?.wifiLayout != null) {
                    populateWifiFields()
                }
            }

            // Unlike the other branches, product fills the browse layout without changing the
            // visibility of any layout.
            getString(R.string.product) -> {
                binding?.browseLayout?.subtitleText?.text = parsedBarcode.text
                binding?.browseLayout?.iconImage?.setImageResource(R.drawable.product)
                binding?.browseLayout?.titleText?.text = resources.getString(R.string.product)
                binding?.browseLayout?.let {
                    setActionClickListeners(
                        it.firstIcon,
                        it.secondIcon,
                        it.thirdIcon
                    )

                    bindSocialLink(
                        it.titleText,
                        it.iconImage,
                        it.subtitleText
                    )
                }
            }

            // The SMS layout is filled even if its binding is null, because populateSmsFields uses
            // safe calls throughout.
            resources.getString(R.string.sms) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.VISIBLE
                populateSmsFields()
            }

            // Calendar and vevent names lead to the same layout and filler.
            resources.getString(R.string.calendar) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.VISIBLE
                populateCalendarFields()
            }

            resources.getString(R.string.vevent) -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.VISIBLE
                populateCalendarFields()
            }

            else -> {
                binding?.emailLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.copyLayout?.root?.visibility = View.VISIBLE
                binding?.copyLayout?.let {
                    setActionClickListeners(
                        it.firstIcon,
                        it.secondIcon,
                        it.thirdIcon
                    )

                    bindSocialLink(
                        it.titleText,
                        it.iconImage,
                        it.subtitleText
                    )
                }
            }
        }
    }

    /**
     * Callback from ChooseSearchEngineDialogFragment; the chosen engine is used once and not
     * stored here.
     */
    override fun onSearchEngineChosen(searchEngine: SearchEngine) {
        openSearchEngine(searchEngine)
    }

    /**
     * Wraps the action and URI in an intent without extras. Every caller passes a non-null string,
     * often made with orEmpty.
     */
    fun startActionWithUri(action: String?, uri: String?) {
        startActivitySafely(
                Intent(action, Uri.parse(uri))
        )
    }

    /**
     * Central exit for intents to other apps. It logs and starts the intent only when some
     * activity resolves it; otherwise it shows a Toast, so an unhandled scheme never throws
     * ActivityNotFoundException from here.
     */
    fun startActivitySafely(intent: Intent) {
        // Added to every intent, including ones built elsewhere and passed in, so the target opens
        // in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity asks the package manager for a matching activity, and only a match is
        // logged as opened.
        if (intent.resolveActivity(packageManager) != null) {
            AnalyticsLogger.logIntentOpened()
            startActivity(intent)
        } else {
            Toast.makeText(this, R.string.activity_barcode_no_app, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Opens the URL in a full-screen dialog styled by You_Dialog. The URL travels in the fragment
     * arguments under URL_PATH, so the key must match what WebViewDialogFragment reads.
     */
    fun showInAppWebPage(url: String) {
            val fullscreenFragment: DialogFragment = WebViewDialogFragment()
            fullscreenFragment.setStyle(DialogFragment.STYLE_NORMAL,
                R.style.You_Dialog
            )
            val bundle = Bundle()
            bundle.putString("URL_PATH", url)
            fullscreenFragment.arguments = bundle
            // The tag is fixed, so opening twice adds a second dialog with the same tag rather
            // than replacing the first.
            fullscreenFragment.show(supportFragmentManager, "FullScreenDialogFragmentTag")
    }

    /**
     * Replaces the primary clip with the given text; the clip label is empty.
     */
    fun copyTextToClipboard(text: String) {
        val clip = ClipData.newPlainText("", text)
        clipboardManager.setPrimaryClip(clip)
    }

    /**
     * The barcode text, encoded as a query value, is appended to the engine's template, so the
     * template must end where the query belongs.
     */
    fun openSearchEngine(searchEngine: SearchEngine) {
        // Uri.encode escapes reserved characters, for example "a b&c" becomes "a%20b%26c". The
        // text cannot break out of the query value.
        startActionWithUri(Intent.ACTION_VIEW, searchEngine.templateUrl + Uri.encode(parsedBarcode.text))
    }

    /**
     * Fills SSID and password from the ML Kit result when present, falling back to parsed fields
     * per value. Copy and share buttons get listeners, and the share listener receives the ML Kit
     * barcode itself, which may be null.
     */
    fun populateWifiFields() {
        // AppUtils.mlBarcode is shared state set outside this activity. It may describe a
        // different barcode from the intent's, and each filler reads it as is.
        val mlBarcode: MlBarcode? = AppUtils.mlBarcode
        binding?.wifiLayout?.ssidText?.text = mlBarcode?.wifi?.ssid ?: parsedBarcode.networkName
        binding?.wifiLayout?.passwordText?.text =
                mlBarcode?.wifi?.password ?: parsedBarcode.networkPassword
        // The QR image is passed as the first icon, so it gets the first-icon action; the other
        // two slots are null and left alone.
        setActionClickListeners(binding?.wifiLayout?.qrImage, null, null)
        binding?.wifiLayout?.copyButton?.setOnClickListener(
               ResultOptionClickListener(this, 0)
        )
        binding?.wifiLayout?.shareButton?.setOnClickListener(
                ResultBarcodeClickListener(this, mlBarcode, 0)
        )
    }

    /**
     * Two paths: without an ML Kit result the text is parsed with a regex; with one, ML Kit values
     * are used with parsed fallbacks. Both attach listeners only to the first two icons and the
     * send button.
     */
    fun populateSmsFields() {
        if (AppUtils.mlBarcode == null) {
            try {
                val text: String =
                        parsedBarcode.text
                // Reached only when there is no ML Kit result. The pattern is found anywhere in
                // the text in any case, as the SMS editor writes "SMSTO:". "smsto:5551234:hi there"
                // gives phone 5551234 and message "hi there". With no match, nothing is bound and
                // the send button gets no listener.
                val match = Regex("smsto:(\\d+):(.+)", RegexOption.IGNORE_CASE).find(text, 0)
                if (match != null) {
                    // The number is kept as the digits it is, so "0123" stays 0123.
                    val phoneText: String? = match.groups[1]?.value
                    val messageText = match.groups[2]?.value
                    if (phoneText != null && messageText != null) {
                        binding?.smsLayout?.phoneText?.text = phoneText
                        binding?.smsLayout?.messageText?.text = messageText
                        setActionClickListeners(
                            binding?.smsLayout?.firstIcon,
                            binding?.smsLayout?.secondIcon,
                            null
                        )
                        binding?.smsLayout?.sendButton?.setOnClickListener(
                                SmsClickListener(phoneText, this, messageText, 2)
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // An ML Kit result without SMS data still lands here. The phone and message then come
            // entirely from ParsedBarcode, while the send listener still gets the ML Kit barcode.
            try {
                val mlBarcode: MlBarcode? = AppUtils.mlBarcode
                binding?.smsLayout?.phoneText?.text =
                    mlBarcode?.sms?.phoneNumber ?: parsedBarcode.phone
                binding?.smsLayout?.messageText?.text =
                    mlBarcode?.sms?.message ?: parsedBarcode.smsBody
                setActionClickListeners(
                    binding?.smsLayout?.firstIcon,
                    binding?.smsLayout?.secondIcon,
                    null
                )
                binding?.smsLayout?.sendButton?.setOnClickListener(
                        SmsSendClickListener(5, mlBarcode, this)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Sends the parsed title, description, location and start and end values as calendar insert
     * extras. Null fields are put as null extras, and the calendar app opens its editor for the
     * user to confirm.
     */
    fun addEventToCalendar() {
        val intent = Intent(Intent.ACTION_INSERT)
        intent.data = CalendarContract.Events.CONTENT_URI
        intent.putExtra(
            CalendarContract.Events.TITLE,
            parsedBarcode.eventSummary
        )
        intent.putExtra(
            CalendarContract.Events.DESCRIPTION,
            parsedBarcode.eventDescription
        )
        intent.putExtra(
            CalendarContract.Events.EVENT_LOCATION,
            parsedBarcode.eventLocation
        )
        intent.putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            parsedBarcode.eventStartDate
        )
        intent.putExtra(
            CalendarContract.EXTRA_EVENT_END_TIME,
            parsedBarcode.eventEndDate
        )
        startActivitySafely(intent)
    }

    /**
     * Builds a contact insert form from every parsed contact field. Null fields become empty
     * strings, and type texts are mapped through toPhoneType and toEmailType.
     */
    fun addContact() {
        val intent = Intent(Intent.ACTION_INSERT).setType(android.provider.ContactsContract.Contacts.CONTENT_TYPE)
        // First and last names are joined with a space even when one is missing: first "Ann" and
        // no last name gives "Ann ", and neither gives " ".
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.NAME,
            parsedBarcode.firstName.orEmpty() + " " + parsedBarcode.lastName.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.COMPANY,
            parsedBarcode.organization.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.JOB_TITLE,
            parsedBarcode.jobTitle.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.PHONE,
            parsedBarcode.phone.orEmpty()
        )
        // The three phone slots and the three email slots each pair a value with its mapped type,
        // so the second and third entries must stay in the same order as their types.
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.PHONE_TYPE,
            toPhoneType(parsedBarcode.phoneType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.SECONDARY_PHONE,
            parsedBarcode.secondaryPhone.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE,
            toPhoneType(parsedBarcode.secondaryPhoneType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.TERTIARY_PHONE,
            parsedBarcode.tertiaryPhone.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE,
            toPhoneType(parsedBarcode.tertiaryPhoneType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.EMAIL,
            parsedBarcode.email.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.EMAIL_TYPE,
            toEmailType(parsedBarcode.emailType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.SECONDARY_EMAIL,
            parsedBarcode.secondaryEmail.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE,
            toEmailType(parsedBarcode.secondaryEmailType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.TERTIARY_EMAIL,
            parsedBarcode.tertiaryEmail.orEmpty()
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE,
            toEmailType(parsedBarcode.tertiaryEmailType.orEmpty())
        )
        intent.putExtra(
            android.provider.ContactsContract.Intents.Insert.NOTES,
            parsedBarcode.note.orEmpty()
        )
        startActivitySafely(intent)
    }

    /**
     * Uses parsed fields when ML Kit has no calendar event; otherwise it uses ML Kit text with
     * parsed dates. Both paths then attach the icon listeners and the add-to-calendar listener.
     */
    fun populateCalendarFields() {
        val mlBarcode: MlBarcode? = AppUtils.mlBarcode
        // In the parsed path only non-null values are written. A missing start or end leaves
        // whatever text the layout already had.
        if (mlBarcode?.calendarEvent == null) {
            binding?.calendarLayout?.titleText?.text = parsedBarcode.eventSummary
            binding?.calendarLayout?.descriptionText?.text = parsedBarcode.eventDescription
            parsedBarcode.eventStartDate?.let {
                binding?.calendarLayout?.startDateText?.text = AppUtils.formatDate(
                    it.toLong()
                )
            }
            parsedBarcode.eventEndDate?.let {
                binding?.calendarLayout?.endDateText?.text = AppUtils.formatDate(
                    it.toLong()
                )
            }
            parsedBarcode.eventStartTime?.let {
                binding?.calendarLayout?.startTimeText?.text = AppUtils.formatTime(
                    it.toLong()
                )
            }
            parsedBarcode.eventEndTime?.let {
                binding?.calendarLayout?.endTimeText?.text = AppUtils.formatTime(
                    it.toLong()
                )
            }
        } else {
            // The title falls back to the parsed summary. The description falls back to the
            // organizer, not to the parsed description.
            binding?.calendarLayout?.titleText?.text = mlBarcode.calendarEvent?.summary ?: parsedBarcode.eventSummary
            binding?.calendarLayout?.descriptionText?.text =
                mlBarcode.calendarEvent?.description ?: mlBarcode.calendarEvent?.organizer
            // The dates and times here come from ParsedBarcode even in the ML Kit path. A missing
            // value formats as epoch 0 in the device time zone, for example "01 Jan, 1970" and
            // "00:00" under UTC.
            binding?.calendarLayout?.startDateText?.text =
                    SimpleDateFormat("dd MMM, yyyy", Locale.US).format(Date(parsedBarcode.eventStartDate ?: 0L))
            binding?.calendarLayout?.endDateText?.text =
                    SimpleDateFormat("dd MMM, yyyy", Locale.US).format(Date(parsedBarcode.eventEndDate ?: 0L))
            binding?.calendarLayout?.startTimeText?.text =
                    SimpleDateFormat("HH:mm", Locale.US).format(Date(parsedBarcode.eventStartTime ?: 0L))
            binding?.calendarLayout?.endTimeText?.text =
                    SimpleDateFormat("HH:mm", Locale.US).format(Date(parsedBarcode.eventEndTime ?: 0L))
        }
        setActionClickListeners(
            binding?.calendarLayout?.primaryIcon,
            binding?.calendarLayout?.secondaryIcon,
            null
        )
        // The listener receives the ML Kit barcode, which may be null here.
        binding?.calendarLayout?.addToCalendarButton?.setOnClickListener(EmailCalendarClickListener(mlBarcode, this))
    }

    /**
     * Fills the contact layout and collects name, phone, email and organization. The same four
     * values are handed to the add, email and save listeners, so what those buttons use matches
     * what is shown.
     */
    fun populateContactFields() {
        val mlBarcode: MlBarcode? = AppUtils.mlBarcode
        // Only one name part is taken: formatted name, else first name, else last name. First
        // "Ann" with last "Lee" shows "Ann".
        binding?.addressContactLayout?.nameText?.text =
            mlBarcode?.contactInfo?.name?.formattedName ?: parsedBarcode.firstName
                ?: parsedBarcode.lastName
        val name = mlBarcode?.contactInfo?.name?.formattedName
            ?: parsedBarcode.firstName ?: parsedBarcode.lastName
        // Only the first ML Kit phone is used; the rest are ignored.
        binding?.addressContactLayout?.phoneText?.text =
            mlBarcode?.contactInfo?.phones?.firstOrNull()?.number ?: parsedBarcode.phone
        val phone = mlBarcode?.contactInfo?.phones?.firstOrNull()?.number ?: parsedBarcode.phone
        var email: String? = null
        var organization: String? = null
        // The ML Kit email wins when its list is non-empty. In the else branch the ML Kit list is
        // null or empty, so the shown email is always the parsed one.
        if (mlBarcode?.contactInfo?.emails?.isNotEmpty() == true) {
            binding?.addressContactLayout?.emailText?.text = mlBarcode?.contactInfo?.emails?.get(0)?.address
            email = mlBarcode?.contactInfo?.emails?.get(0)?.address
        } else if (!parsedBarcode.email.isNullOrEmpty()) {
            binding?.addressContactLayout?.emailText?.text =
                mlBarcode?.contactInfo?.emails?.firstOrNull()?.address ?: parsedBarcode.email
            email = mlBarcode?.contactInfo?.emails?.firstOrNull()?.address
                ?: parsedBarcode.email
        }
        // Optional rows are made visible only when a value exists and are never hidden here. Their
        // initial state comes from the layout.
        if (mlBarcode?.contactInfo?.addresses?.isNotEmpty() == true) {
            mlBarcode?.contactInfo?.addresses?.get(0)?.addressLines?.get(0)?.let {
                // Only the first line of the first address is shown.
                binding?.addressContactLayout?.addressContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.addressText?.text = it
            }
        } else if (!parsedBarcode.address.isNullOrEmpty()) {
            parsedBarcode.address?.let {
                binding?.addressContactLayout?.addressContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.addressText?.text = parsedBarcode.address
            }
        }
        // organization stays null when neither source has one, and the add and save listeners
        // receive that null.
        if (mlBarcode?.contactInfo?.organization?.isNotEmpty() == true) {
            mlBarcode?.contactInfo?.organization?.let {
                binding?.addressContactLayout?.organizationContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.organizationText?.text = it
                organization = mlBarcode?.contactInfo?.organization
            }
        } else if (!parsedBarcode.organization.isNullOrEmpty()) {
            parsedBarcode.organization?.let {
                binding?.addressContactLayout?.organizationContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.organizationText?.text = it
                organization = parsedBarcode.organization
            }
        }
        if (mlBarcode?.contactInfo?.urls?.isNotEmpty() == true) {
            mlBarcode?.contactInfo?.urls?.get(0)?.let {
                binding?.addressContactLayout?.urlContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.urlText?.text = it
            }
        } else if (!parsedBarcode.url.isNullOrEmpty()) {
            parsedBarcode.url?.let {
                binding?.addressContactLayout?.urlContainer?.visibility = View.VISIBLE
                binding?.addressContactLayout?.urlText?.text = parsedBarcode.url
            }
        }
        setActionClickListeners(
            binding?.addressContactLayout?.firstIcon,
            binding?.addressContactLayout?.secondIcon,
            null
        )
        // Add and save receive identical arguments and differ only in the listener class.
        binding?.addressContactLayout?.addContactButton?.setOnClickListener(
            AddContactClickListener(this, name, phone, email, organization)
        )
        binding?.addressContactLayout?.emailButton?.setOnClickListener(
            ContactEmailClickListener(2, this, email)
        )
        // email may be null when neither ML Kit nor the parsed barcode has one; the email listener
        // receives it as is.
        binding?.addressContactLayout?.saveButton?.setOnClickListener(
            SaveContactClickListener(this, name, phone, email, organization)
        )
    }

    /**
     * Shows one number, ML Kit first and then parsed. The call button listener receives the ML Kit
     * barcode, which may be null.
     */
    fun populatePhoneFields() {
        val mlBarcode: MlBarcode? = AppUtils.mlBarcode
        binding?.phoneLayout?.numberText?.text = mlBarcode?.phone?.number ?: parsedBarcode.phone
        setActionClickListeners(
            binding?.phoneLayout?.primaryIcon,
            binding?.phoneLayout?.secondaryIcon,
            null
        )
        binding?.phoneLayout?.callButton?.setOnClickListener(
            ResultBarcodeClickListener(this, mlBarcode, 1)
        )
    }

    /**
     * Gives each non-null icon its fixed role: first gets action 0, second option 1, third
     * navigation 0. Passing null for a slot leaves that view's existing listener untouched.
     */
    fun setActionClickListeners(firstIcon: ImageView?, secondIcon: ImageView?, thirdIcon: ImageView?) {
        firstIcon?.setOnClickListener(ResultActionClickListener(this, 0))
        secondIcon?.setOnClickListener(ResultOptionClickListener(this, 1))
        thirdIcon?.setOnClickListener(ResultNavigationClickListener(this, 0))
    }

    /**
     * Address, subject and body each fall back to ParsedBarcode separately, so a mix of ML Kit and
     * parsed values can be shown.
     */
    fun populateEmailFields() {
        val mlBarcode: MlBarcode? = AppUtils.mlBarcode
        binding?.emailLayout?.emailText?.text = mlBarcode?.email?.address ?: parsedBarcode.email
        binding?.emailLayout?.subjectText?.text = mlBarcode?.email?.subject ?: parsedBarcode.emailSubject
        binding?.emailLayout?.bodyText?.text = mlBarcode?.email?.body ?: parsedBarcode.emailBody
        setActionClickListeners(
            binding?.emailLayout?.firstIcon,
            binding?.emailLayout?.secondIcon,
            null
        )
        // The listener receives the activity first and the ML Kit barcode second.
        binding?.emailLayout?.sendButton?.setOnClickListener(EmailCalendarClickListener(this, mlBarcode))
    }

    /**
     * Sets the title and icon for text-like layouts, then may switch to another layout depending
     * on the text. At the end it always sets the link text: raw text for created barcodes,
     * formatted text otherwise.
     */
    fun bindSocialLink(title: TextView?, icon: ImageView?, link: TextView?) {
        // Compared with the literal "OTHER", not with a localized string like showBarcodeByType
        // uses, so such a barcode is titled "Text".
        if (parsedBarcode.name == "OTHER") {
            title?.text = "Text"
            icon?.setImageResource(R.drawable.text_ic)
        } else {
            // The icon is left unchanged here; only the keyword branches below set it.
            title?.text = parsedBarcode.name
        }
        val emailValidation =
                Pattern.compile("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,4}")
        val emailMatcher = emailValidation.matcher(parsedBarcode.text)
        if (emailMatcher.find()) {
            // A MeCard containing an email keeps its current layout; any other name switches to
            // the email layout.
            if (parsedBarcode.name != "MECARD") {
                binding?.copyLayout?.root?.visibility = View.GONE
                binding?.browseLayout?.root?.visibility = View.GONE
                binding?.addressContactLayout?.root?.visibility = View.GONE
                binding?.phoneLayout?.root?.visibility = View.GONE
                binding?.wifiLayout?.root?.visibility = View.GONE
                binding?.smsLayout?.root?.visibility = View.GONE
                binding?.calendarLayout?.root?.visibility = View.GONE
                binding?.emailLayout?.root?.visibility = View.VISIBLE
                if (binding?.emailLayout != null) {
                    populateEmailFields()
                }
            }
        } else {
            // Check for keywords
            when {
                // The keyword branches are plain substring tests tried in order, and the first hit
                // wins. "tel" is tested first, so any text containing those three letters takes
                // the phone layout before the social-link checks.
                parsedBarcode.text.lowercase(Locale.ROOT)
                    .contains("tel") -> {
                    binding?.emailLayout?.root?.visibility = View.GONE
                    binding?.addressContactLayout?.root?.visibility = View.GONE
                    binding?.browseLayout?.root?.visibility = View.GONE
                    binding?.copyLayout?.root?.visibility = View.GONE
                    binding?.wifiLayout?.root?.visibility = View.GONE
                    binding?.smsLayout?.root?.visibility = View.GONE
                    binding?.calendarLayout?.root?.visibility = View.GONE
                    binding?.phoneLayout?.root?.visibility = View.VISIBLE
                    if (binding?.phoneLayout != null) {
                        populatePhoneFields()
                    }
                }

                // WhatsApp also matches "wa.me" in the text. Its branch replaces the browse
                // layout's third icon image, label and listener, overriding what
                // setActionClickListeners set just before.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("whatsapp") || parsedBarcode.text.lowercase(
                        Locale.ROOT
                ).contains("wa.me") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("whatsapp") == true -> {
                    title?.text = "Whatsapp"
                    icon?.setImageResource(R.drawable.ic_whatsapp)
                    // This edits browseLayout directly even when bindSocialLink was called for the
                    // copy layout.
                    binding?.browseLayout?.thirdIcon?.setImageResource(R.drawable.ic_open_link)
                    binding?.browseLayout?.openLinkText?.text = "Open Link"
                    binding?.browseLayout?.thirdIcon?.setOnClickListener(
                            ResultActionClickListener(
                                    this,
                            1
                    ))
                }

                // The social-link branches only change the title and icon; layout visibility and
                // listeners stay as set by the caller.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("spotify") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("spotify") == true -> {
                    title?.text = "Spotify"
                    icon?.setImageResource(R.drawable.ic_spotify)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("linkedin") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("linkedin") == true -> {
                    title?.text = "LinkedIn"
                    icon?.setImageResource(R.drawable.ic_linkedin)
                }

                // "line" is a bare substring, so it also hits inside longer words; any text
                // reaching this test with those letters is titled Line.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("line") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("line") == true -> {
                    title?.text = "Line"
                    icon?.setImageResource(R.drawable.ic_line)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("snap") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("snap") == true -> {
                    title?.text = "SnapChat"
                    icon?.setImageResource(R.drawable.ic_snapchat)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("youtube") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("youtube") == true -> {
                    title?.text = "Youtube"
                    icon?.setImageResource(R.drawable.ic_youtube)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("skype") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("skype") == true -> {
                    title?.text = "skype"
                    icon?.setImageResource(R.drawable.ic_skype)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("insta") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("insta") == true -> {
                    title?.text = "Instagram"
                    icon?.setImageResource(R.drawable.ic_instagram)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("twitter") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("twitter") == true -> {
                    title?.text = "Twitter"
                    icon?.setImageResource(R.drawable.ic_twitter)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("pinterest") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("pinterest") == true -> {
                    title?.text = "Pinterest"
                    icon?.setImageResource(R.drawable.ic_pinterest)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("wechat") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("wechat") == true -> {
                    title?.text = "Wechat"
                    icon?.setImageResource(R.drawable.ic_apps_wechat)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("facebook") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("facebook") == true -> {
                    title?.text = "Facebook"
                    icon?.setImageResource(R.drawable.ic_facebook)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("viber") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("viber") == true -> {
                    title?.text = "Viber"
                    icon?.setImageResource(R.drawable.ic_viber)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("reddit") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("reddit") == true -> {
                    title?.text = "Reddit"
                    icon?.setImageResource(R.drawable.ic_reddit)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("paypal") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("paypal") == true -> {
                    title?.text = "Paypal"
                    icon?.setImageResource(R.drawable.ic_paypal)
                }

                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("tumblr") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("tumblr") == true -> {
                    title?.text = "Tumblr"
                    icon?.setImageResource(R.drawable.ic_tumblr)
                }

                // The keyword is spelled "calender" and is tested on both the text and the name.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("calender") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("calender") == true -> {
                    binding?.emailLayout?.root?.visibility = View.GONE
                    binding?.addressContactLayout?.root?.visibility = View.GONE
                    binding?.browseLayout?.root?.visibility = View.GONE
                    binding?.copyLayout?.root?.visibility = View.GONE
                    binding?.phoneLayout?.root?.visibility = View.GONE
                    binding?.wifiLayout?.root?.visibility = View.GONE
                    binding?.smsLayout?.root?.visibility = View.GONE
                    binding?.calendarLayout?.root?.visibility = View.VISIBLE
                    populateCalendarFields()
                }

                // "sms" comes after the social keywords and the calendar keyword, so text
                // containing one of those is not checked for sms.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("sms") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("sms") == true -> {
                    binding?.emailLayout?.root?.visibility = View.GONE
                    binding?.addressContactLayout?.root?.visibility = View.GONE
                    binding?.browseLayout?.root?.visibility = View.GONE
                    binding?.copyLayout?.root?.visibility = View.GONE
                    binding?.phoneLayout?.root?.visibility = View.GONE
                    binding?.wifiLayout?.root?.visibility = View.GONE
                    binding?.calendarLayout?.root?.visibility = View.GONE
                    binding?.smsLayout?.root?.visibility = View.VISIBLE
                    // Case-sensitive, unlike the keyword test: "sms:5551234&body=hello" gives
                    // phone 5551234 and message hello, while "SMS:5551234&body=hello" matches
                    // nothing and falls back to parsed fields.
                    val match = Regex("sms:(\\d+)&body=(.+)").find(parsedBarcode.text)
                    val phoneNumber = match?.groups?.get(1)?.value
                    val message = match?.groups?.get(2)?.value
                    binding?.smsLayout?.phoneText?.text = phoneNumber ?: parsedBarcode.phone
                    binding?.smsLayout?.messageText?.text = message ?: parsedBarcode.smsBody
                    setActionClickListeners(
                        binding?.smsLayout?.firstIcon,
                        binding?.smsLayout?.secondIcon,
                        null
                    )
                    // The send listener gets the regex results, which may be null even when parsed
                    // fallbacks are displayed.
                    binding?.smsLayout?.sendButton?.setOnClickListener(
                        SmsTextClickListener(this, phoneNumber, message)
                    )
                }

                // Wi-Fi is detected by keyword and filled by the same populateWifiFields used for
                // named Wi-Fi barcodes.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("wifi") || parsedBarcode.name?.lowercase(
                        Locale.ROOT
                )?.contains("wifi") == true -> {
                    binding?.emailLayout?.root?.visibility = View.GONE
                    binding?.addressContactLayout?.root?.visibility = View.GONE
                    binding?.browseLayout?.root?.visibility = View.GONE
                    binding?.copyLayout?.root?.visibility = View.GONE
                    binding?.phoneLayout?.root?.visibility = View.GONE
                    binding?.smsLayout?.root?.visibility = View.GONE
                    binding?.calendarLayout?.root?.visibility = View.GONE
                    binding?.wifiLayout?.root?.visibility = View.VISIBLE
                    if (binding?.wifiLayout != null) {
                        populateWifiFields()
                    }
                }

                // Only the text is checked here, not the name. "geo" anywhere in the text is
                // enough, so the map layout is shown before the coordinates are validated.
                parsedBarcode.text.lowercase(Locale.ROOT)
                        .contains("maps://") || parsedBarcode.text.lowercase(
                        Locale.ROOT
                ).contains("geo") -> {
                    try {
                        binding?.emailLayout?.root?.visibility = View.GONE
                        binding?.addressContactLayout?.root?.visibility = View.GONE
                        binding?.browseLayout?.root?.visibility = View.GONE
                        binding?.copyLayout?.root?.visibility = View.GONE
                        binding?.phoneLayout?.root?.visibility = View.GONE
                        binding?.wifiLayout?.root?.visibility = View.GONE
                        binding?.calendarLayout?.root?.visibility = View.GONE
                        binding?.smsLayout?.root?.visibility = View.GONE
                        binding?.mapLayout?.root?.visibility = View.VISIBLE
                        val data = parsedBarcode.text
                        // Splitting on both colon and comma: "geo:37.42,-122.08" gives ["geo",
                        // "37.42", "-122.08"], so index 1 is the latitude and index 2 the
                        // longitude.
                        val dataSplit = data.split(":", ",")
                        if (dataSplit.size == 3) {
                            val latitude = dataSplit[1]
                            val longitude = dataSplit[2]
                            binding?.mapLayout?.latitudeText?.text = latitude
                            binding?.mapLayout?.longitudeText?.text = longitude
                            setActionClickListeners(
                                binding?.mapLayout?.firstIcon,
                                binding?.mapLayout?.secondIcon,
                                null
                            )
                            binding?.mapLayout?.mapButton?.setOnClickListener(OpenMapClickListener(this, latitude, longitude))
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                else -> Unit
            }
        }

        // Set text for link
        link?.text = if (isCreatedNew) parsedBarcode.text else parsedBarcode.formattedText
    }

    /**
     * A missing geoUri becomes an empty URI, and the result then depends on whether any app
     * resolves it in startActivitySafely.
     */
    fun openGeoLocation() {
        val geoLocation = parsedBarcode.geoUri
        startActionWithUri(Intent.ACTION_VIEW, geoLocation.orEmpty())
    }

    /**
     * Builds a send intent with recipient, subject and body extras; null values become empty
     * strings.
     */
    fun openEmailApp(email: String?) {
        val intent = Intent(Intent.ACTION_SEND, Uri.parse("mailto:${email ?: ""}"))
                .apply {
                    // Setting the type on an Intent clears the data set in the constructor. The
                    // recipient therefore reaches the mail app only through EXTRA_EMAIL.
                    type = "text/plain"
                    // EXTRA_EMAIL takes an array of addresses; here it always holds one entry,
                    // empty when email is null.
                    putExtra(Intent.EXTRA_EMAIL, arrayOf(email ?: ""))
                    putExtra(Intent.EXTRA_SUBJECT, parsedBarcode.emailSubject ?: "")
                    putExtra(Intent.EXTRA_TEXT, parsedBarcode.emailBody ?: "")
                }
        startActivitySafely(intent)
    }

    /**
     * Opens an SMS compose screen addressed by the sms: URI, for example "sms:5551234". With no
     * number it is just "sms:".
     */
    fun openSmsApp(phoneNumber: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("sms:${phoneNumber ?: ""}"))
                .apply {
                    // The body travels in the "sms_body" extra, filled from the parsed SMS body or
                    // left empty.
                    putExtra("sms_body", parsedBarcode.smsBody ?: "")
                }
        startActivitySafely(intent)
    }
}
