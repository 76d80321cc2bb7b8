/*
 * Runs a live barcode scanner on the back camera. Once camera permission is confirmed (on each
 * onResume or through the permission callbacks), it looks up the views and builds a back-lens
 * selector. When the CameraX provider future resolves, it binds an ML Kit analysis use case and
 * then a preview use case to the activity's lifecycle. Each frame is analysed on one background
 * thread, and successful results reach afterBarcodeSuccessCall, which turns the first barcode into
 * text, a label, a schema and a ZXing format; it then either opens ResultActivity and saves
 * history, or in batch mode counts and saves each new text while scanning goes on. The gallery
 * path feeds a decoded bitmap into the same handler, and the runOnlyOneTime and pauseTheScanning
 * flags, the zoom level and the torch flag are shared by all these paths.
 */
package com.normelia.qrscanner.app.ui.scan

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.core.impl.ImageOutputConfig.OPTION_TARGET_ROTATION
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.common.util.concurrent.ListenableFuture
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.mlkit.vision.barcode.BarcodeScannerOptions
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.barcode.common.Barcode as MlBarcode
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.save
import app.databinding.ScannerBinding
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.DebouncedClickListener
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.usecase.PermissionUsecase
import com.normelia.qrscanner.app.extension.barcodeDatabase
import com.normelia.qrscanner.app.extension.settings
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.normelia.qrscanner.app.AppPreferences
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ScanBarCodeWithMlKitFragment : Fragment(), EasyPermissions.PermissionCallbacks {

    /**
     * Set in onAttach and cleared in onDetach; the camera-binding methods do nothing while it is
     * null.
     */
    var mActivity: FragmentActivity? = null
    private var cameraPreview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var cameraSelector: CameraSelector? = null
    private var processCameraProvider: ProcessCameraProvider? = null
    private var camera: Camera? = null
    /**
     * Resolves asynchronously; its listener in afterCameraPermissionGranted reads the provider on
     * the main executor.
     */
    private var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    /**
     * Assigned in onCreateView; every use goes through safe calls, so UI updates are skipped while
     * it is null.
     */
    var binding: ScannerBinding? = null
    private var cameraView: PreviewView? = null
    private var seekbarZoom: SeekBar? = null
    /**
     * Created by the first bindInputAnalyzer call and reused by later rebinds, then closed in
     * onDestroy. A picked gallery image is only scanned once this is non-null, that is, after the
     * camera analyser has been bound at least once.
     */
    private var barcodeScanner: BarcodeScanner? = null
    /**
     * Request code for the camera permission dialog, told apart from STORAGE_PERMISSION_CODE in
     * the permission callbacks.
     */
    private val CAMERA_PERMISSION_CODE = 0
    /**
     * Used both for the storage permission request and as the image picker's request code that
     * onActivityResult matches.
     */
    private val STORAGE_PERMISSION_CODE = 1
    /**
     * Waveform of 0 ms wait then 350 ms vibration, always played with repeat index -1, so it plays
     * once.
     */
    private val vibrationPattern = longArrayOf(0, 350)
    /**
     * True from onPause until the next onResume; only camera frames check it, not gallery images.
     */
    private var pauseTheScanning = false
    /**
     * Number of batch items added by this fragment instance, shown in txtBatchCount.
     */
    var batchCount: Int = 0
    /**
     * Millisecond timestamp set in onViewCreated; every batch save from the same view carries it
     * as batchId.
     */
    private var batchUniqueId: Long? = null
    /**
     * Gate that lets one detection through at a time. It is cleared when a detection is handled
     * and reopened by batch mode right after handling, or by onResume.
     */
    private var runOnlyOneTime = true

    /**
     * Torch state as tracked locally by toggleFlash; it is never read back from the camera.
     */
    private var isFlashOff = true
    /**
     * Ranges from 0 to maxZoomSteps; each step adds 1/5 = 0.2 to the linear zoom.
     */
    private var currentZoomLevel = 0
    private val maxZoomSteps = 5

    private val disposable = CompositeDisposable()
    /**
     * The one thread of every analyzer this fragment binds; shut down when it is destroyed.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Texts already added in batch mode during this instance; matching is by exact string, so the
     * same text from two different symbologies counts once.
     */
    private var previousBarcodeText: ArrayList<String> = ArrayList()
    /**
     * Read lazily from the "BARCODE_KEY_NEW" argument; if it is missing or not a Barcode, a
     * placeholder QR_CODE barcode with schema OTHER and date 0 is used.
     */
    private val originalBarcode: Barcode by lazy {
        arguments?.getSerializable("BARCODE_KEY_NEW") as? Barcode ?: Barcode(
            text = "",
            formattedText = "",
            format = BarcodeFormat.QR_CODE,
            schema = BarcodeSchema.OTHER,
            date = 0L
        )
    }
    /**
     * Built lazily from originalBarcode; the only change made to it is its isHistory flag after a
     * successful history save.
     */
    private val parsedBarcode by lazy {
        ParsedBarcode(originalBarcode)
    }

    /**
     * Shared by camera frames and gallery images; ML Kit success listeners deliver here on the
     * main thread. Only result[0] is used, even when several barcodes are found. Any exception
     * after the gate closes is only logged, which leaves runOnlyOneTime false until the next
     * onResume.
     */
    private fun afterBarcodeSuccessCall(result: List<MlBarcode>) {
        // Only the first detection is handled until scanning is re-armed
        if (result.isNotEmpty() && runOnlyOneTime) {
            // Closed before any work, so frames that arrive while this one is handled are ignored.
            runOnlyOneTime = false
            // Set before any conversion, so AppUtils holds this barcode even if a later step
            // throws.
            AppUtils.mlBarcode = result[0]
            // Stays the decoded text for ISBN, Geo and unknown types, and whenever a required
            // field is null.
            var barcodeText = result[0].rawValue ?: ""
            // Stays null when a type's required field is missing (contact name, email address,
            // phone number, product, text, URL or calendar event); the schema then becomes OTHER
            // and the saved name is null.
            var format: String? = null
            try {
                when (result[0].valueType) {
                    MlBarcode.TYPE_CONTACT_INFO -> {
                        // A contact needs a formatted name for any change, and a first phone
                        // number as well for the text to be rebuilt.
                        val name = result[0].contactInfo?.name?.formattedName
                        if (name != null) {
                            val number = result[0].contactInfo?.phones?.firstOrNull()?.number
                            if (number != null) {
                                try {
                                    // An empty or null email list yields "" instead of an address.
                                    val email = if (result[0].contactInfo?.emails?.isNotEmpty() == true) {
                                        result[0].contactInfo?.emails?.get(0)?.address
                                    } else {
                                        ""
                                    }
                                    val address = if (result[0].contactInfo?.addresses?.isNotEmpty() == true) {
                                        // If the first address has no lines, get(0) throws; the
                                        // inner catch then keeps the decoded text while the
                                        // contact label below is still set.
                                        result[0].contactInfo?.addresses?.get(0)?.addressLines?.get(0)
                                    } else {
                                        ""
                                    }
                                    // A missing organisation is printed by the string template as
                                    // "null".
                                    val company = result[0].contactInfo?.organization
                                    val website = if (result[0].contactInfo?.urls?.isNotEmpty() == true) {
                                        result[0].contactInfo?.urls?.get(0)
                                    } else {
                                        ""
                                    }
                                    // For example, name N, number 5 and nothing else gives "Name:
                                    // N\nNumber: 5\nEmail: \nOrganization: null\nAddress:
                                    // \nWebsite: ".
                                    barcodeText =
                                        "Name: $name\nNumber: $number\nEmail: $email\nOrganization: $company" +
                                            "\nAddress: $address\nWebsite: $website"
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            // Format is set whenever a name exists, even if there is no number and
                            // the text stays the decoded one.
                            format = resources.getString(R.string.contact)
                        }
                    }

                    // The text is rebuilt only when address, subject and body are all non-null;
                    // the label needs only the address.
                    MlBarcode.TYPE_EMAIL -> {
                        val receiverEmail = result[0].email?.address
                        if (receiverEmail != null) {
                            val subject = result[0].email?.subject
                            if (subject != null) {
                                val body = result[0].email?.body
                                if (body != null) {
                                    barcodeText =
                                        "Address: $receiverEmail\nSubject: $subject" +
                                            "\nBody: $body"
                                }
                            }
                            format = resources.getString(R.string.email)
                        }
                    }

                    MlBarcode.TYPE_ISBN -> {
                        // A literal label, not a resource string, so the schema lookup below maps
                        // it to OTHER.
                        format = "ISBN"
                    }

                    MlBarcode.TYPE_PHONE -> {
                        val number = result[0].phone?.number
                        if (number != null) {
                            format = resources.getString(R.string.phone)
                            barcodeText = number
                        }
                    }

                    MlBarcode.TYPE_PRODUCT -> {
                        // rawValue is already the starting barcodeText, so in practice this branch
                        // only sets the label.
                        val product = result[0].rawValue
                        if (product != null) {
                            format = getString(R.string.product)
                            barcodeText = product
                        }
                    }

                    MlBarcode.TYPE_SMS -> {
                        // SMS fields are not null-checked; a missing number or message prints as
                        // "null", and the label is always set.
                        val phoneNumber = result[0].sms?.phoneNumber
                        val message = result[0].sms?.message
                        barcodeText = "Phone: $phoneNumber \nMessage: $message"
                        format = resources.getString(R.string.sms)
                    }

                    MlBarcode.TYPE_TEXT -> {
                        val text = result[0].rawValue
                        if (text != null) {
                            format = resources.getString(R.string.text)
                            barcodeText = text
                        }
                    }

                    MlBarcode.TYPE_URL -> {
                        val url = result[0].url?.url
                        if (url != null) {
                            format = resources.getString(R.string.url)
                            barcodeText = url
                        }
                    }

                    MlBarcode.TYPE_WIFI -> {
                        // Like SMS, a missing SSID or password prints as "null".
                        val ssid = result[0].wifi?.ssid
                        val password = result[0].wifi?.password
                        barcodeText = "Id: $ssid" + "\n" +
                                "Password: $password"
                        format = resources.getString(R.string.wifi)
                    }

                    MlBarcode.TYPE_GEO -> {
                        // A literal label that maps to OTHER; the text stays the decoded value.
                        format = "Geo"
                    }

                    MlBarcode.TYPE_CALENDAR_EVENT -> {
                        val calendarEvent = result[0].calendarEvent
                        if (calendarEvent != null) {
                            // Date parts are printed as plain integers and each may print "null";
                            // for example, a start on day 3, month 7, year 2020 at 9:05 prints as
                            // "3 7, 2020 9:5".
                            barcodeText =
                                "calender\nTitle: ${calendarEvent.summary}" +
                                        "\nStart: ${calendarEvent.start?.day} ${calendarEvent.start?.month}, ${calendarEvent.start?.year} ${calendarEvent.start?.hours}:${calendarEvent.start?.minutes}" +
                                        "\nEnd: ${calendarEvent.end?.day} ${calendarEvent.end?.month}, ${calendarEvent.end?.year} ${calendarEvent.end?.hours}:${calendarEvent.end?.minutes}" +
                                        "\nDescription: ${calendarEvent.description}"
                            format = resources.getString(R.string.calendar)
                        }
                    }

                    MlBarcode.TYPE_DRIVER_LICENSE -> {
                        // Only the first name is required; any other missing licence field prints
                        // as "null".
                        val firstName = result[0].driverLicense?.firstName
                        if (firstName != null) {
                            val middleName = result[0].driverLicense?.middleName
                            val lastName = result[0].driverLicense?.lastName
                            val gender = result[0].driverLicense?.gender
                            val birthDate = result[0].driverLicense?.birthDate
                            val addressStreet = result[0].driverLicense?.addressStreet
                            val addressCity = result[0].driverLicense?.addressCity
                            val addressState = result[0].driverLicense?.addressState
                            val addressZip = result[0].driverLicense?.addressZip
                            val licenseNumber = result[0].driverLicense?.licenseNumber
                            val issuingCountry = result[0].driverLicense?.issuingCountry
                            val issueDate = result[0].driverLicense?.issueDate
                            val expiryDate = result[0].driverLicense?.expiryDate
                            barcodeText =
                                "Name: $firstName $middleName " +
                                        "$lastName\nGender: $gender" +
                                        "\nBirthDate: $birthDate" +
                                        "\nAddress: $addressStreet $addressCity $addressState" +
                                        "\nZip: $addressZip" +
                                        "\nLicense Number: $licenseNumber" +
                                        "\nIssuing Country: $issuingCountry" +
                                        "\nIssue Date: $issueDate" +
                                        "\nExpiry Date: $expiryDate"
                            format = getString(R.string.driver_licence)
                        }
                    }

                    MlBarcode.TYPE_UNKNOWN -> {
                        // TYPE_UNKNOWN and every type not listed above share the "unknown" label
                        // and the OTHER schema.
                        format = resources.getString(R.string.unknown)
                    }
                    // Handle other barcode types
                    else -> {
                        format = resources.getString(R.string.unknown)
                    }
                }

                // Determine the barcode schema based on the format
                val barcodeSchema = when (format) {
                    // Matches the label against the same resource strings set above, so only
                    // contact, email, phone, URL, SMS, Wi-Fi and calendar get their own schema.
                    // ISBN, Geo, product, text, driver licence, unknown and null all become OTHER;
                    // contacts become MECARD.
                    resources.getString(R.string.contact) -> BarcodeSchema.MECARD
                    resources.getString(R.string.email) -> BarcodeSchema.EMAIL
                    resources.getString(R.string.phone) -> BarcodeSchema.PHONE
                    resources.getString(R.string.url) -> BarcodeSchema.URL
                    resources.getString(R.string.sms) -> BarcodeSchema.SMS
                    resources.getString(R.string.wifi) -> BarcodeSchema.WIFI
                    resources.getString(R.string.calendar) -> BarcodeSchema.VEVENT
                    else -> BarcodeSchema.OTHER
                }
                // Setting progress fires the seek bar listener, which resets linear zoom to 0
                // after every detection; the zoom buttons' level goes back to 0 with it.
                seekbarZoom?.progress = 0
                currentZoomLevel = 0
                // Determine the barcode format based on the MLKit format
                val barcodeFormat = when (result[0].format) {
                    // Maps ML Kit symbologies to ZXing ones; any format not listed, such as an
                    // unknown one, falls back to ITF.
                    MlBarcode.FORMAT_CODE_128 -> BarcodeFormat.CODE_128
                    MlBarcode.FORMAT_CODE_39 -> BarcodeFormat.CODE_39
                    MlBarcode.FORMAT_CODE_93 -> BarcodeFormat.CODE_93
                    MlBarcode.FORMAT_CODABAR -> BarcodeFormat.CODABAR
                    MlBarcode.FORMAT_DATA_MATRIX -> BarcodeFormat.DATA_MATRIX
                    MlBarcode.FORMAT_EAN_13 -> BarcodeFormat.EAN_13
                    MlBarcode.FORMAT_EAN_8 -> BarcodeFormat.EAN_8
                    MlBarcode.FORMAT_ITF -> BarcodeFormat.ITF
                    MlBarcode.FORMAT_QR_CODE -> BarcodeFormat.QR_CODE
                    MlBarcode.FORMAT_UPC_A -> BarcodeFormat.UPC_A
                    MlBarcode.FORMAT_UPC_E -> BarcodeFormat.UPC_E
                    MlBarcode.FORMAT_PDF417 -> BarcodeFormat.PDF_417
                    MlBarcode.FORMAT_AZTEC -> BarcodeFormat.AZTEC
                    else -> {
                        BarcodeFormat.ITF
                    }
                }

                // Read on every detection, so toggling batch scan takes effect on the next
                // barcode.
                if (settings.batchScan) {
                    // Batch mode keeps scanning and skips texts already collected
                    runOnlyOneTime = true
                    // Batch duplicates are detected by the built text alone.
                    if (previousBarcodeText.isNotEmpty()) {
                        // For example, scanning the same QR code three times adds it once and
                        // leaves batchCount at 1.
                        if (!previousBarcodeText.contains(barcodeText)) {
                            previousBarcodeText.add(barcodeText)
                            addToBatch(format, barcodeText, barcodeFormat, barcodeSchema)
                            vibrate()
                        }
                    } else {
                        previousBarcodeText.add(barcodeText)
                        addToBatch(format, barcodeText, barcodeFormat, barcodeSchema)
                        vibrate()
                    }
                } else {
                    // The single-scan path leaves runOnlyOneTime false, so no further frame is
                    // handled until onResume reopens it.
                    vibrate()
                    AppPreferences.isNotOpen = true
                    AnalyticsLogger.logEvent(AnalyticsLogger.SCAN_COMPLETED_EVENT)
                    // Casts the host to AppCompatActivity, so a host of another type throws here;
                    // the outer catch only logs it.
                    AnalyticsLogger.log(requireActivity() as AppCompatActivity)
                    // QR codes open the result screen through startNew and every other format
                    // through start with true; both launch a barcode dated 0.
                    if (barcodeFormat != BarcodeFormat.QR_CODE)
                        ResultActivity.Launcher.start(
                            requireActivity(),
                            Barcode(
                                name = format,
                                text = barcodeText,
                                formattedText = barcodeText,
                                format = barcodeFormat,
                                schema = barcodeSchema,
                                date = 0L
                            ),
                            true
                        )
                    else ResultActivity.Launcher.startNew(
                        requireActivity(),
                        Barcode(
                            name = format,
                            text = barcodeText,
                            formattedText = barcodeText,
                            format = barcodeFormat,
                            schema = barcodeSchema,
                            date = 0L
                        )
                    )
                    // The history copy gets the current time and isHistory, and obeys the user's
                    // doNotSaveDuplicates setting.
                    saveHistoryData(
                        Barcode(
                            name = format,
                            text = barcodeText,
                            formattedText = barcodeText,
                            format = barcodeFormat,
                            schema = barcodeSchema,
                            date = System.currentTimeMillis(),
                            isHistory = true
                        ),
                        settings.doNotSaveDuplicates
                    )
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The counter and its label are updated in a coroutine on the main thread, while the save
     * starts right away without waiting for it. Batch saves always pass false for
     * doNotSaveDuplicates, so the in-memory text list is the only duplicate filter.
     */
    private fun addToBatch(format: String?, barcodeText: String, barcodeFormat: BarcodeFormat, barcodeSchema: BarcodeSchema) {
        lifecycleScope.launch {
            batchCount++
            binding?.txtBatchCount?.visibility = View.VISIBLE
            // The count is shown even if the view was set up with the label hidden.
            binding?.txtBatchCount?.text = batchCount.toString()
            delay(3000)
        }
        saveHistoryData(
            Barcode(
                name = format,
                text = barcodeText,
                formattedText = barcodeText,
                format = barcodeFormat,
                schema = barcodeSchema,
                date = System.currentTimeMillis(),
                isHistory = true,
                isBatch = true,
                batchId = batchUniqueId
            ), false
        )
    }

    /**
     * Does nothing unless saving to history is enabled. The save runs on the IO scheduler and its
     * result is handled on the main thread; the subscription is kept in disposable.
     */
    private fun saveHistoryData(barcode: Barcode, doNotSaveDuplicates: Boolean) {
        if (settings.saveScannedBarcodesToHistory) {
            barcodeDatabase.save(barcode, doNotSaveDuplicates)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Copies the saved barcode's flag onto parsedBarcode, which is built from
                        // the argument barcode and not from the one just saved.
                        parsedBarcode.isHistory = barcode.isHistory
                    },
                    { error ->
                        error.printStackTrace()
                    }
                )
                .addTo(disposable)
        }
    }

    private fun sendDataToGoogleDrive(barcode: Barcode) {
        lifecycleScope.launch {
        }
    }

    /**
     * Millisecond timestamp, so each call in a new millisecond gives a new id.
     */
    private fun generateBatchId(): Long {
        return System.currentTimeMillis()
    }

    /**
     * Runs on every onResume that finds the camera permission, so each resume fetches the provider
     * again and rebinds a new analysis and preview.
     */
    private fun afterCameraPermissionGranted() {
        mActivity?.let { activity ->
            try {
                seekbarZoom = view?.findViewById(R.id.seek_bar_zoom)
                cameraView = view?.findViewById(R.id.cameraView)

                cameraSelector = CameraSelector.Builder()
                    .requireLensFacing(CameraSelector.LENS_FACING_BACK)
                    .build()
                cameraProviderFuture =
                    ProcessCameraProvider.getInstance(requireActivity())
                // The listener runs on the main executor after the future resolves, so get() does
                // not block. The analyser is bound before the preview, and the camera field comes
                // from the preview bind.
                cameraProviderFuture!!.addListener(
                    {
                        processCameraProvider = cameraProviderFuture?.get()
                        bindInputAnalyzer()
                        bindCameraPreview()
                    },
                    ContextCompat.getMainExecutor(requireActivity())
                )
                // Listeners are set before the camera is bound; zoom and torch calls are skipped
                // through camera?. until then.
                buttonClickFunctionality()
                setupZoomControl()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun setupZoomControl() {
        seekbarZoom?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Fires for programmatic changes as well as user drags, since fromUser is ignored;
            // applyZoom and the reset after a detection both land here. For example, progress 40
            // of max 100 gives linear zoom 0.4.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Convert progress to zoom ratio
                val zoomRatio = progress.toFloat() / seekBar?.max!!

                // Set zoom ratio in the camera
                camera?.cameraControl?.setLinearZoom(zoomRatio)

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }


    // Function to apply zoom based on current zoom level
    private fun applyZoom() {
        // For example, level 3 gives 3 / 5 = 0.6; with a seek bar max of 100 the progress becomes
        // 60, and the listener then sets the same zoom again.
        val zoomRatio = currentZoomLevel.toFloat() / maxZoomSteps

        // Set zoom using the camera control
        camera?.cameraControl?.setLinearZoom(zoomRatio)

        // Update SeekBar position
        seekbarZoom?.progress = (zoomRatio * seekbarZoom!!.max).toInt()
    }

    /**
     * Binds to the activity's lifecycle, not the fragment's view lifecycle; onDestroyView unbinds
     * all use cases explicitly.
     */
    private fun bindCameraPreview() {
        mActivity?.let { activity ->
            try {
                cameraView?.let { view ->
                    val rotation = view.display?.rotation ?: 0
                    cameraPreview = Preview.Builder()
                        .setTargetRotation(rotation)
                        .build()
                    cameraPreview!!.setSurfaceProvider(view.surfaceProvider)
                    cameraSelector?.let {
                        camera = processCameraProvider?.bindToLifecycle(
                            requireActivity(),
                            it,
                            cameraPreview
                        )
                    }
                    // Auto-enable flash after a delay
                    lifecycleScope.launch {
                        // Runs in the fragment's lifecycleScope, so it is cancelled if the
                        // fragment is destroyed within that second.
                        delay(1000)
                        if (settings.flash) {
                            // The toggle then turns the torch on, whatever the last bind left.
                            isFlashOff = true
                            toggleFlash()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * The scanner client is created once; each call builds a new ImageAnalysis use case that uses
     * the view's display rotation, or 0 when the view has no display.
     */
    private fun bindInputAnalyzer() {
        mActivity?.let { activity ->
            try {
                val barcodeScannerOption = BarcodeScannerOptions.Builder()
                    .setBarcodeFormats(
                        MlBarcode.FORMAT_ALL_FORMATS
                    )
                    .build()
                barcodeScanner = barcodeScanner ?: BarcodeScanning.getClient(barcodeScannerOption)
                cameraView?.let { view ->
                    val rotation = view.display?.rotation ?: 0
                    imageAnalysis = ImageAnalysis.Builder()
                        .apply {
                            // Puts the target rotation straight into the builder's config instead
                            // of through a builder setter.
                            mutableConfig.insertOption(
                                OPTION_TARGET_ROTATION,
                                rotation
                            )
                        }
                        .build()
                    // Frames are delivered on cameraExecutor; because processing is asynchronous,
                    // each frame stays open until its ML Kit task completes.
                    imageAnalysis?.setAnalyzer(cameraExecutor) { imageProxy ->
                        barcodeScanner?.let {
                            processImageProxy(
                                it,
                                imageProxy
                            )
                        }
                    }
                    cameraSelector?.let {
                        processCameraProvider?.bindToLifecycle(
                            requireActivity(),
                            it,
                            imageAnalysis
                        )
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun buttonClickFunctionality() {
        // The flash button toggles the torch with no debounce.
        binding?.btnFlash?.setOnClickListener {
            toggleFlash()
        }

        binding?.btnGallery?.let { galleryButton ->
            galleryButton.setOnClickListener(
                DebouncedClickListener(2000L, galleryButton) {
                    // The picker opens only when both storage permissions are held; otherwise a
                    // permission request is made and the picker opens from the grant callback.
                    if (EasyPermissions.hasPermissions(
                            requireContext(),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        openImagePicker()
                    } else {
                        requestStoragePermission()
                    }
                }
            )
        }

        binding?.btnZoomIn?.setOnClickListener {
            // Zoom in and zoom out keep the level within 0 to 5; a tap at a bound does nothing.
            if (currentZoomLevel < maxZoomSteps) {
                currentZoomLevel++
                applyZoom()
            }
        }
        binding?.btnZoomOut?.setOnClickListener {
            if (currentZoomLevel > 0) {
                currentZoomLevel--
                applyZoom()
            }
        }
    }

    private fun openImagePicker() {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        AnalyticsLogger.logGallery()
        // The result comes back to onActivityResult under STORAGE_PERMISSION_CODE.
        startActivityForResult(
            Intent.createChooser(intent, "Select Picture"),
            STORAGE_PERMISSION_CODE
        )
    }

    // the below Fun works for read barcode from gallery not from stored file
    private fun scanPickedImage(image: Bitmap) {
        // The bitmap is scanned with rotation 0, exactly as decoded.
        val inputImage = InputImage.fromBitmap(image, 0)
        barcodeScanner?.process(inputImage)
            ?.addOnSuccessListener { barcodes ->
                if (barcodes.isNotEmpty()) {
                    Toast.makeText(requireContext(), "Success data fetched", Toast.LENGTH_LONG)
                        .show()
                    // This goes through the same runOnlyOneTime gate as camera frames but ignores
                    // pauseTheScanning.
                    afterBarcodeSuccessCall(barcodes)
                } else {
                    Toast.makeText(requireContext(), "not fetch data try again", Toast.LENGTH_SHORT).show()
                }
            }?.addOnFailureListener {
                Toast.makeText(requireContext(), "Failed", Toast.LENGTH_LONG).show()
            }
    }

    @SuppressLint("UnsafeOptInUsageError")
    private fun processImageProxy(
        barcodeScanner: BarcodeScanner,
        imageProxy: ImageProxy
    ) {
        // A frame without an image makes image!! throw, and the catch only logs it.
        try {
            val inputImage = InputImage.fromMediaImage(
                imageProxy.image!!,
                imageProxy.imageInfo.rotationDegrees
            )
            // The complete listener closes the frame after success or failure; CameraX delivers no
            // further frames to the analyser until it is closed. Failures are dropped silently.
            barcodeScanner.process(inputImage)
                .addOnSuccessListener { barcodes ->
                    if (!pauseTheScanning) afterBarcodeSuccessCall(barcodes)
                }
                .addOnFailureListener { }
                .addOnCompleteListener { imageProxy.close() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun requestCameraPermission() {
        // The result comes back through onRequestPermissionsResult into the EasyPermissions
        // callbacks below.
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                this,
                CAMERA_PERMISSION_CODE,
                *PermissionUsecase.PERMISSIONS_FOR_CAMERA
            )
                .setRationale(R.string.str_request_permissions)
                .setPositiveButtonText(R.string.okay)
                .setTheme(R.style.AlertDialogTheme)
                .build()
        )
    }

    private fun toggleFlash() {
        try {
            // Below API 23 the torch and icon are left unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (isFlashOff) {
                    camera?.cameraControl?.enableTorch(true)
                    // The icon is tinted blue while the torch is on and white while it is off, so
                    // the tint follows isFlashOff rather than the real torch state.
                    binding?.btnFlash?.setColorFilter(
                        PorterDuffColorFilter(
                            resources.getColor(R.color.blue),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    isFlashOff = false
                } else {
                    camera?.cameraControl?.enableTorch(false)
                    binding?.btnFlash?.setColorFilter(
                        PorterDuffColorFilter(
                            resources.getColor(R.color.white),
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    isFlashOff = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun vibrate() {
        // Runs on the main thread and reads the vibrate setting on every call; a missing vibrator
        // service skips it.
        lifecycleScope.launch {
            if (settings.vibrate) {
                val vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                if (vibrator != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The API 26+ path plays the same waveform as the older call, once, with
                        // no repeat.
                        vibrator.vibrate(VibrationEffect.createWaveform(vibrationPattern, -1))
                    } else {
                        vibrator.vibrate(vibrationPattern, -1)
                    }
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Also matches the storage permission code; a cancelled picker gives null data and returns
        // at once.
        if (requestCode == STORAGE_PERMISSION_CODE) {
            try {
                val imageData = data?.data ?: return
                val imageStream = requireActivity().contentResolver?.openInputStream(imageData)
                // decodeStream returns null for data that is not an image; image!! then throws,
                // and the NullPointerException catch only logs it.
                val image: Bitmap? = imageStream.use { BitmapFactory.decodeStream(it) }
                if (barcodeScanner != null) {
                    scanPickedImage(image!!)
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Any grant other than the camera one is treated as the storage grant and opens the picker.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == CAMERA_PERMISSION_CODE) {
            afterCameraPermissionGranted()
        } else {
            openImagePicker()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Once a permission is permanently denied, only the system settings dialog is shown.
        // Otherwise a camera denial is checked again and re-requested at once.
        if (EasyPermissions.somePermissionPermanentlyDenied(requireActivity(), perms)) {
            AppSettingsDialog.Builder(requireActivity()).build().show()
        } else if (requestCode == CAMERA_PERMISSION_CODE) {
            if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
                afterCameraPermissionGranted()
            } else {
                requestCameraPermission()
            }
        } else {
            // Checks the old storage pair even when the request on API 33+ was for media images.
            if (EasyPermissions.hasPermissions(
                    requireContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                openImagePicker()
            } else {
                requestStoragePermission()
            }
        }
    }

    private fun requestStoragePermission() {
        EasyPermissions.requestPermissions(
            PermissionRequest.Builder(
                this,
                STORAGE_PERMISSION_CODE,
                *(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUsecase.PERMISSIONS_FOR_MEDIA_IMAGES
                } else {
                    PermissionUsecase.PERMISSIONS_FOR_STORAGE
                })
            )
                .setRationale(R.string.str_request_permissions)
                .setPositiveButtonText(R.string.okay)
                .setTheme(R.style.AlertDialogTheme)
                .build()
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity is safe to call here because the host is attached by the time
        // super.onAttach returns.
        mActivity = requireActivity()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching, and the container lays it out.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_scan_bar_code_with_ml_kit,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.let { activity ->
            batchUniqueId = generateBatchId()
            // Observe the premium state
            AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) {
                // Check if the user has a premium version
                val isVisible = AppPreferences.premiumVersionCheck.value == true
                // Premium users get the batch toggle, with the icon tint and count label following
                // the current batch setting. Others get premium-screen launches on the premium and
                // batch buttons, with the count hidden.
                if (isVisible) {
                    binding?.expandableFab?.visibility = View.GONE
                    binding?.btnDashboard?.visibility = View.GONE
                    binding?.btnPremium?.visibility = View.GONE

                    if (settings.batchScan) {
                        binding?.txtBatchCount?.visibility = View.VISIBLE
                        binding?.btnBatchScan?.setColorFilter(
                            PorterDuffColorFilter(
                                resources.getColor(R.color.blue),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    } else {
                        binding?.txtBatchCount?.visibility = View.GONE
                        binding?.btnBatchScan?.setColorFilter(
                            PorterDuffColorFilter(
                                resources.getColor(R.color.white),
                                PorterDuff.Mode.SRC_IN
                            )
                        )
                    }
                    binding?.btnBatchScan?.setOnClickListener(BatchScanToggleListener(this, 1))
                } else {
                    binding?.txtBatchCount?.visibility = View.GONE

                    binding?.expandableFab?.visibility = View.VISIBLE
                    binding?.btnPremium?.setOnClickListener {
                        AnalyticsLogger.openPremiumScreen(requireActivity(), "ScanBarCodeWithMlKitFragment #1")
                    }
                    binding?.btnBatchScan?.setOnClickListener {
                        AnalyticsLogger.openPremiumScreen(requireActivity(), "ScanBarCodeWithMlKitFragment #3")
                    }
                }
            }
            // The labels "#1", "#2" and "#3" tell apart which button opened the premium screen.
            binding?.btnDashboard?.setOnClickListener {
                AnalyticsLogger.openPremiumScreen(requireActivity(), "ScanBarCodeWithMlKitFragment #2")
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume either asks for the camera or rebinds it, then reopens the detection gate
        // and clears the pause flag.
        if (!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.CAMERA)) {
            requestCameraPermission()
        } else {
            afterCameraPermissionGranted()
        }
        runOnlyOneTime = true
        pauseTheScanning = false
    }

    override fun onPause() {
        super.onPause()
        // Camera frames that finish after this point are dropped in processImageProxy; the bound
        // use cases stay active.
        pauseTheScanning = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Unbind all use cases
            processCameraProvider?.unbindAll()

            // Reset variables
            cameraPreview = null
            imageAnalysis = null
            cameraSelector = null

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // After shutdown the executor accepts no new work, so the camera cannot be rebound by this
        // instance. The scanner is closed only when it was created.
        cameraExecutor.shutdown()
        barcodeScanner?.close()
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so the camera-binding methods become no-ops from here on.
        mActivity = null
        super.onDetach()
    }

    /**
     * Static entry points that take the fragment as a parameter, which gives outside click
     * dispatchers access to its private members.
     */
    companion object {
        /** ClickDispatcher's kind 7: the flash button's click. */
        @JvmStatic
        fun handleClick(fragment: ScanBarCodeWithMlKitFragment, view: View?) = fragment.toggleFlash()

        /** BatchScanToggleListener's mode 0: the zoom-out button's click. */
        @JvmStatic
        fun forwardZoomOutClick(fragment: ScanBarCodeWithMlKitFragment, view: View?) {
            // Uses the same 0 to 5 clamp as the zoom-out button's own listener.
            if (fragment.currentZoomLevel > 0) {
                fragment.currentZoomLevel--
                fragment.applyZoom()
            }
        }

        /** ScanFragmentClickListener's mode 0: the dashboard button's click. */
        @JvmStatic
        fun forwardPremiumViewClick(fragment: ScanBarCodeWithMlKitFragment, view: View?) =
            AnalyticsLogger.openPremiumScreen(fragment.requireActivity(), "ScanBarCodeWithMlKitFragment #2")
    }
}
