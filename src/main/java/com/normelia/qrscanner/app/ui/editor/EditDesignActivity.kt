/*
 * Hosts the QR design editor: it takes a Barcode from the launching intent, or an empty QR code
 * when none is passed, draws a preview, and swaps editing fragments into one container as
 * bottom-navigation items are chosen. Every fragment built by showFragment gets the same barcode
 * through passBarcode as a serialized argument. The preview is drawn once, from onCreate, by
 * loadBarcodeAsync, which uses one of two template models held in AppUtils or else a plain image.
 * Shared state in QrOptionsHolder, AppUtils and CreateQrFragment.IS_PRO_CREATE is reset in
 * onDestroy, and the Done button passes a snapshot of the preview to ResultActivity through
 * AppUtils.savingBitmapInProcess before the activity finishes.
 */
package com.normelia.qrscanner.app.ui.editor

import android.content.Intent
import com.normelia.qrscanner.app.ui.BaseActivity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.drawToBitmap
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.navigation.NavigationBarView
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.qr.CreateQrFragment
import com.normelia.qrscanner.app.ui.result.ResultActivity
import com.normelia.qrscanner.app.ui.templates.TemplatesInsideEditorFrag
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import com.normelia.qrscanner.app.utils.usecase.BarcodeOverlay
import com.normelia.qrscanner.app.utils.usecase.BarcodeBitmapUseCase
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.i
import databinding.ActivityEditDesignBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditDesignActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {
    /**
     * Every access uses safe calls, so a missing view is skipped silently instead of throwing.
     */
    var binding: ActivityEditDesignBinding? = null

    /**
     * Read lazily on first use; the safe cast turns a missing or non-Barcode extra into null,
     * which falls back to an empty QR code with schema OTHER and date 0.
     */
    private val barcode: Barcode by lazy {
        intent?.getSerializableExtra("BARCODE_KEY_NEW") as? Barcode
            ?: Barcode(
                format = BarcodeFormat.QR_CODE,
                text = "",
                formattedText = "",
                schema = BarcodeSchema.OTHER,
                date = 0L
            )
    }

    /**
     * Built from the same barcode and used only as the input to BarcodeOverlay.decorate.
     */
    private val parsedBarcode: ParsedBarcode by lazy {
        ParsedBarcode(barcode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_design)

        // The comparison is true only when the value is exactly false, so a null value that has
        // not been posted yet also skips registering the observer.
        if (AppPreferences.premiumVersionCheck.value == false) {
            // Tied to this activity's lifecycle; true shows the purchase button and false shows
            // the rewarded-video button, and exactly one of the two is ever visible.
            CreateQrFragment.IS_PRO_CREATE.observe(this) { isPro ->
                if (isPro) {
                    binding?.btnPro?.visibility = View.VISIBLE
                    binding?.btnFree?.visibility = View.GONE
                } else {
                    binding?.btnPro?.visibility = View.GONE
                    binding?.btnFree?.visibility = View.VISIBLE
                }
            }
        }


        // lifecycleScope dispatches on the main thread, so the view changes in loadBarcodeAsync
        // run there and stop if the activity is destroyed.
        lifecycleScope.launch {
            loadBarcodeAsync()
        }

        binding?.btnDone?.setOnClickListener {
            openResultIfCreated()
        }

        // Any exception here is printed, and the steps after it, including showing the first
        // fragment, are skipped.
        try {
            binding?.btnPro?.setOnClickListener {
                PremiumHelper.instance.launchPurchase(this)
            }
            binding?.btnFree?.setOnClickListener {
                PremiumHelper.instance.startRewardedVideo(this) {
                    Toast.makeText(this, "Successful Download", Toast.LENGTH_SHORT).show()
                }
            }
            binding?.bottomNavigation?.setOnItemSelectedListener(this)
            // Shows the Color tab directly, without going through onNavigationItemSelected.
            showFragment(R.id.nav_color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Clears the shared editor state so the next editor session does not start with this
        // session's options, scanned code or pro flag.
        QrOptionsHolder.qrOptions = null
        AppUtils.mlBarcode = null
        CreateQrFragment.IS_PRO_CREATE.value = false
    }

    override fun onResume() {
        super.onResume()
        // Posts i.a() into premiumVersionCheck on every resume; postValue delivers it later on the
        // main thread, not right away.
        AppPreferences.premiumVersionCheck.postValue(i.a())
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (binding?.bottomNavigation != null) {
            // Returning false when the current item is tapped again leaves the selection as it is
            // and avoids rebuilding the same fragment.
            if (item.itemId == binding?.bottomNavigation?.selectedItemId)
                return false
        }
        showFragment(item.itemId)

        return true
    }

    /**
     * Builds a new fragment on each call; an unknown id gives null and nothing is committed.
     */
    private fun showFragment(itemId: Int) {
        val fragment = when (itemId) {
            R.id.nav_color -> {
                ColorFragment().apply {
                    passBarcode(barcode, this)
                }
            }

            R.id.nav_shape -> {
                ShapeFragment().apply {
                    passBarcode(barcode, this)
                }
            }

            R.id.nav_template -> {
                TemplatesInsideEditorFrag().apply {
                    passBarcode(barcode, this)
                }
            }

            R.id.nav_marker -> {
                MarkerFragment().apply {
                    passBarcode(barcode, this)
                }
            }

            R.id.nav_logo -> {
                LogoFragment().apply {
                    passBarcode(barcode, this)
                }
            }

            else -> {
                null
            }
        }
        fragment?.let {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                // Replaces whatever fragment is in the container, without a back stack entry, so
                // Back leaves the activity instead of stepping back through tabs.
                replace(R.id.layout_fragment_container_edit_design, it)
            }
        }
    }


    /**
     * Checks templateModelGlobal first, then templateModelGlobalApi, then falls back to the plain
     * preview; any exception is printed and leaves the preview as far as it got.
     */
    private suspend fun loadBarcodeAsync() {
        try {
            val global = AppUtils.templateModelGlobal
            if (global != null) {
                binding?.templateBackground?.let {
                    Glide.with(this).load(AppUtils.templateModelGlobal?.file).into(it)
                }
                // Width and height are the same value, so the code bitmap is square.
                val bitmap = BarcodeBitmapUseCase.createBitmap(
                    barcode,
                    AppUtils.getScaledWidthPx(this),
                    AppUtils.getScaledWidthPx(this),
                    0
                )
                BarcodeOverlay.decorate(this, bitmap, parsedBarcode)
                binding?.templateQrImage?.setImageBitmap(bitmap)
                // INVISIBLE hides the plain preview while keeping its space in the layout; the
                // template layout is shown in its place.
                binding?.plainQrLayout?.visibility = View.INVISIBLE
                binding?.templateLayout?.visibility = View.VISIBLE
                binding?.plainQrImage?.visibility = View.INVISIBLE
                withContext(Dispatchers.Main) {
                    binding?.templateQrImage?.setImageBitmap(bitmap)
                }

                val constraintSet = ConstraintSet()
                // Clone the constraints from the ConstraintLayout
                constraintSet.clone(binding?.templateLayout)


                // Each value is optional; any that is missing keeps the constraint from the XML
                // layout. Percent values are fractions of the parent, so 0.6 makes qrCodeLayout
                // 60% of its height, and a bias of 0.5 centres it.
                AppUtils.templateModelGlobal?.qrCodeLayoutHeightPercent?.let {
                    val heightPercent = it.toFloat()
                    constraintSet.constrainPercentHeight(R.id.qrCodeLayout, heightPercent)
                }
                AppUtils.templateModelGlobal?.qrCodeLayoutWidthPercent?.let {
                    val widthPercent = it.toFloat()
                    constraintSet.constrainPercentWidth(R.id.qrCodeLayout, widthPercent)
                }
                AppUtils.templateModelGlobal?.qrCodeLayoutHorizontalBias?.let {
                    val horizontalBias = it.toFloat()
                    constraintSet.setHorizontalBias(R.id.qrCodeLayout, horizontalBias)
                }
                AppUtils.templateModelGlobal?.qrCodeLayoutVerticalBias?.let {
                    val verticalBias = it.toFloat()
                    constraintSet.setVerticalBias(R.id.qrCodeLayout, verticalBias)
                }
                // Apply the changes to the ConstraintLayout
                constraintSet.applyTo(binding?.templateLayout)

            } else if (AppUtils.templateModelGlobalApi != null) {
                binding?.templateBackground?.let {
                    Glide.with(this).load(AppUtils.templateModelGlobalApi?.file).into(it)
                }
                val bitmap = BarcodeBitmapUseCase.createBitmap(
                    barcode,
                    AppUtils.getScaledWidthPx(this),
                    AppUtils.getScaledWidthPx(this),
                    0
                )
                BarcodeOverlay.decorate(this, bitmap, parsedBarcode)
                binding?.templateQrImage?.setImageBitmap(bitmap)
                binding?.plainQrLayout?.visibility = View.INVISIBLE
                binding?.templateLayout?.visibility = View.VISIBLE
                binding?.plainQrImage?.visibility = View.INVISIBLE
                withContext(Dispatchers.Main) {
                    binding?.templateQrImage?.setImageBitmap(bitmap)
                }

                val constraintSet = ConstraintSet()
                // Clone the constraints from the ConstraintLayout
                constraintSet.clone(binding?.templateLayout)

                // Comma-separated: height percent, width percent, horizontal bias, vertical bias
                val constraintSet1 = AppUtils.templateModelGlobalApi?.constraintSet1
                // For "0.6,0.6,0.5,0.4" the height and width are 0.6, the horizontal bias is 0.5
                // and the vertical bias is 0.4. A null string leaves all four values null. Fewer
                // than four fields makes get throw, and a non-numeric field makes toFloat throw;
                // in both cases the catch below ends the method before applyTo runs.
                val values = constraintSet1?.split(",")
                val heightValue = values?.get(0)
                val widthValue = values?.get(1)
                val horizontalBiasValue = values?.get(2)
                val verticalBiasValue =values?.get(3)

                // Each constraint is applied only when its field is present, with the same
                // fraction and bias meaning as in the branch above.
                if (heightValue != null) {
                    val heightPercent = heightValue.toFloat()
                    constraintSet.constrainPercentHeight(R.id.qrCodeLayout, heightPercent)
                }
                if (widthValue != null) {
                    val widthPercent = widthValue.toFloat()
                    constraintSet.constrainPercentWidth(R.id.qrCodeLayout, widthPercent)
                }
                if(horizontalBiasValue != null){
                    val horizontalBias = horizontalBiasValue.toFloat()
                    constraintSet.setHorizontalBias(R.id.qrCodeLayout, horizontalBias)
                }
                if(verticalBiasValue != null){
                    val verticalBias = verticalBiasValue.toFloat()
                    constraintSet.setVerticalBias(R.id.qrCodeLayout, verticalBias)
                }
                // Apply the changes to the ConstraintLayout
                constraintSet.applyTo(binding?.templateLayout)

            } else {
                // With no template in AppUtils, only the code bitmap is shown, with no background
                // or layout constraints.
                val bitmap = BarcodeBitmapUseCase.createBitmap(
                    barcode,
                    AppUtils.getScaledWidthPx(this),
                    AppUtils.getScaledWidthPx(this),
                    0
                )
                BarcodeOverlay.decorate(this, bitmap, parsedBarcode)
                withContext(Dispatchers.Main) {
                    binding?.plainQrImage?.setImageBitmap(bitmap)
                }
                binding?.plainQrLayout?.visibility = View.VISIBLE
                // GONE removes the template layout from the layout pass, unlike the INVISIBLE used
                // for the plain preview in the template branches.
                binding?.templateLayout?.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openResultIfCreated() {
        // Only a newly created code logs the analytics events and opens the result screen;
        // otherwise the editor just closes.
        if (intent.getBooleanExtra("IS_CREATED_NEW", false)) {
            AnalyticsLogger.logEvent(AnalyticsLogger.QR_CREATED_EVENT)
            AnalyticsLogger.logScreenView(this)
            // The result screen shows the code as the preview does: in its template frame, else the styled code.
            AppUtils.savingBitmapInProcess = binding?.run {
                // A visible template layout is captured whole, with its background image;
                // otherwise the plain image's drawable is converted, which gives null when it has
                // no drawable.
                if (templateLayout.isVisible) templateLayout.drawToBitmap() else plainQrImage.drawable?.toBitmap()
            }
            val intent: Intent = Intent(this, ResultActivity::class.java)
            // Passes the barcode on under the same key this activity reads it from.
            intent.putExtra("BARCODE_KEY_NEW", barcode)
            intent.putExtra("IS_CREATED_NEW", true)
            startActivity(intent)
        }
        // Runs in both cases, so the editor always closes after Done.
        finish()
    }


    companion object {
        const val INITIAL_INDEX = 0


        /**
         * Replaces any arguments the fragment already has with a bundle holding only the barcode
         * under "originalBarcode"; showFragment calls it on each new fragment before committing
         * it.
         */
        fun passBarcode(originalBarcode: Barcode, fragment: Fragment) {
            val bundle = Bundle().apply {
                putSerializable("originalBarcode", originalBarcode)
            }
            fragment.arguments = bundle
        }

    }

}
