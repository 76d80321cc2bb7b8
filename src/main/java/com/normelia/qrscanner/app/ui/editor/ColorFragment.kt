/*
 * Lets the user restyle a QR code preview: one tab recolors the code itself with solid or gradient
 * colors, and the other sets a solid color, a preset frame image or a picked photo behind it.
 * Three adapters feed the two lists of the dual-list layout. The secondary list holds solid colors
 * on both tabs, while the primary list switches between the gradient grid and the image grid when
 * the tab changes. Each item click builds QR vector options, parses the barcode passed in the
 * arguments and renders a 250 by 250 bitmap into whichever of the host activity's two barcode
 * image views is in use. Foreground choices are stored in the shared QrOptionsHolder.qrOptions,
 * while background choices are only drawn into the preview. onAttach must run before onViewCreated
 * sets originalBarcode, and both must run before any click handler does useful work.
 */
package com.normelia.qrscanner.app.ui.editor

import adapters.BackgroundImageAdapter
import adapters.GradientColorAdapter
import adapters.SolidColorAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.qr.CreateQrFragment
import com.normelia.qrscanner.app.ui.editor.model.BackgroundImageModel
import com.normelia.qrscanner.app.ui.editor.model.GradientColorModel
import com.normelia.qrscanner.app.ui.templates.ShapesConfigurer
import com.normelia.qrscanner.app.ui.templates.LogoConfigurer as CurrentLogoConfigurer
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import app.databinding.DualListBinding
import kotlinx.coroutines.launch

/**
 * Implements all three adapter listeners, so each adapter calls back into the click handlers
 * below; the Pro variants of those callbacks only log a screen event and change nothing.
 */
@SuppressLint("NotifyDataSetChanged")
class ColorFragment : Fragment(), SolidColorAdapter.Listener,
    BackgroundImageAdapter.Listener, GradientColorAdapter.Listener {
    /**
     * Set in onCreateView from fragment_color; every use goes through ?. so that setup calls do
     * nothing while it is null.
     */
    var binding: DualListBinding? = null
    /**
     * Host activity, set in onAttach and cleared in onDetach. Click handlers run only while it is
     * non-null, and they look up the preview views on it rather than in this fragment's own
     * layout.
     */
    private var mActivity: AppCompatActivity? = null

    /**
     * Feeds secondaryList on both tabs; its own previousPos tracks the checked item and is reset
     * to 0 whenever its items are replaced.
     */
    private val solidColorAdapter = SolidColorAdapter(this)
    /**
     * Shown in primaryList only on the background tab; onBackgroundImageItemClick treats position
     * 0 of its list as the photo picker entry.
     */
    private val imageBackgroundAdapter = BackgroundImageAdapter(this)
    /**
     * Shown in primaryList on the foreground tab. Its checked position lives in the shared
     * AppUtils.previousPos rather than in the adapter, so every path that replaces its items
     * resets that value to 0.
     */
    private val gradientColorAdapter = GradientColorAdapter(this)

    /**
     * True while the foreground tab is active; solid and gradient clicks read it to decide between
     * rewriting QrOptionsHolder.qrOptions (true) and only changing the preview background (false).
     */
    private var foregroundBtnIsSelected = true
    /**
     * Read by every render path but set only in onViewCreated, so it stays uninitialized if there
     * is no arguments bundle or no attached activity at that point.
     */
    private lateinit var originalBarcode: Barcode

    /**
     * Wires the two tab labels: secondaryLabel selects the foreground tab and primaryLabel the
     * background tab. The selected label gets theme_app_icon, the other gets header_main_color,
     * and tertiaryLabel names what the primary list holds.
     */
    private fun buttonClicks(activity: AppCompatActivity) {
        binding?.secondaryLabel?.setOnClickListener {
            binding?.secondaryLabel?.setTextColor(ContextCompat.getColor(activity, R.color.theme_app_icon))
            binding?.primaryLabel?.setTextColor(ContextCompat.getColor(activity, R.color.header_main_color))
            binding?.tertiaryLabel?.text = "Gradient"
            foregroundBtnIsSelected = true
            // Rebuilding both lists puts the gradient adapter back into primaryList in place of
            // the image adapter, and resets both selections to the first item.
            initSolidColorRecycler()
            initGradientColorsRecycler()
        }
        binding?.primaryLabel?.setOnClickListener {
            onBackgroundTabClick(activity)
        }

    }

    /**
     * Switches to the background tab. primaryList now shows background images, and secondaryList
     * keeps solid colors, which on this tab fill the preview background instead of the code.
     */
    private fun onBackgroundTabClick(activity: AppCompatActivity) {
        binding?.primaryLabel?.setTextColor(ContextCompat.getColor(activity, R.color.theme_app_icon))
        binding?.secondaryLabel?.setTextColor(ContextCompat.getColor(activity, R.color.header_main_color))
        binding?.tertiaryLabel?.text = "Image"

        foregroundBtnIsSelected = false
        // Only the adapter is swapped, so the images reuse the six-column grid layout manager set
        // by initGradientColorsRecycler.
        binding?.primaryList?.adapter = imageBackgroundAdapter

        // Clears the gradient highlight before the list is emptied. The guard skips the indexing
        // when the adapter's list is empty, for example on a second tap of this tab.
        if (gradientColorAdapter.list.isNotEmpty())
            gradientColorAdapter.list[AppUtils.previousPos].isChecked = false
        // Emptying the items and resetting AppUtils.previousPos to 0 keep that shared index valid
        // for the next gradient list loaded.
        gradientColorAdapter.items = emptyList()
        AppUtils.previousPos = 0
        gradientColorAdapter.notifyDataSetChanged()

        // Only an explicit false picks the free colors; true or a still-unset null premium value
        // picks the pro colors. The same test chooses the image list below.
        val solidColors =
            if (AppPreferences.premiumVersionCheck.value == false)
                freeSolidColors()
            else
                proSolidColors()
        solidColorAdapter.items = solidColors
        // Set true here and false in initSolidColorRecycler, so the flag follows the active tab.
        solidColorAdapter.isPremiumList = true
        solidColorAdapter.previousPos = 0
        solidColorAdapter.notifyDataSetChanged()
        freeBackgroundImages(activity)

        // Premium users get 27 preset entries, all unchecked and none marked premium, and free
        // users get the list from freeBackgroundImages. In the pro list, index 0 is image_picker,
        // which onBackgroundImageItemClick turns into a gallery pick.
        val bgImagesList =
            if (AppPreferences.premiumVersionCheck.value == false)
                freeBackgroundImages(activity)
            else {
                listOf(
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.image_picker),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.facebook_n),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.twitter_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.youtube_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.whatsapp_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.line_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.telegram_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.snapchat_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.redit_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.spotify_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.tiktok_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.paypal_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.viber_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.linkedin_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.gmail_frame),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_2),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_3),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_5),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_6),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_7),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_8),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_9),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_10),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_11),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_12),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_13),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                    BackgroundImageModel(
                        activity.getDrawable(R.drawable.frame_14),
                        isChecked = false,
                        isPremiumContent = false
                    ),
                )
            }

        // Replacing the list resets the image selection to the first entry.
        imageBackgroundAdapter.items = bgImagesList
        imageBackgroundAdapter.previousPos = 0
        imageBackgroundAdapter.notifyDataSetChanged()
    }

    // Converts dp to pixels
    private fun convertToPx(value: Int): Int {
        // Adding 0.5 before truncation rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, truncated to 26, and at density 2.75 it gives 28.0, which stays 28.
        return (value * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Sets primaryList up as a six-column gradient grid and installs the gradient adapter,
     * replacing whatever adapter was there before, such as the image one.
     */
    private fun initGradientColorsRecycler() {

        // lifecycleScope runs this body on the main thread and cancels it when the fragment is
        // destroyed.
        lifecycleScope.launch {

            binding?.primaryList?.setHasFixedSize(true)
            binding?.primaryList?.layoutManager =
                GridLayoutManager(mActivity, 6)

            val listForGradientColor =
                if (AppPreferences.premiumVersionCheck.value == false)
                    gradientColorListBackground
                else
                    gradientProColorListBackground
            // Unchecks the item left selected from the last visit before handing the list over.
            // AppUtils.previousPos must therefore be a valid index into the chosen list, and it is
            // reset to 0 right after.
            listForGradientColor[AppUtils.previousPos].isChecked = false
            gradientColorAdapter.items = listForGradientColor
            AppUtils.previousPos = 0
            gradientColorAdapter.notifyDataSetChanged()
            binding?.primaryList?.adapter = gradientColorAdapter

        }

    }

    /**
     * Sets secondaryList up as a single horizontal row of solid colors, with the selection reset
     * to the first item.
     */
    private fun initSolidColorRecycler() {

        lifecycleScope.launch {
            binding?.secondaryList?.setHasFixedSize(true)
            binding?.secondaryList?.layoutManager =
                LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false)
            val solidColors =
                if (AppPreferences.premiumVersionCheck.value == false)
                    freeSolidColors()
                else
                    proSolidColors()
            solidColors.toString()
            solidColorAdapter.items = solidColors
            solidColorAdapter.isPremiumList = false
            solidColorAdapter.previousPos = 0
            solidColorAdapter.notifyDataSetChanged()
            binding?.secondaryList?.adapter = solidColorAdapter
        }
    }

    /**
     * Receives the photo picked through the chooser that onBackgroundImageItemClick starts with
     * request code 1, and draws the QR code over it. resultCode is not read.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 1) {
                try {
                    // This is the same toggle every click handler makes before rendering: bgQrView
                    // is hidden while mainLayout is visible and shown otherwise.
                    if (mActivity?.findViewById<ConstraintLayout>(R.id.mainLayout)?.isVisible == true){
                        mActivity?.findViewById<ShapeableImageView>(R.id.bgQrView)?.visibility = View.GONE
                    }else{
                        mActivity?.findViewById<ShapeableImageView>(R.id.bgQrView)?.visibility = View.VISIBLE

                    }
                    // A cancelled pick arrives without data and ends here, after the bgQrView
                    // toggle above has already run.
                    val imageUri: Uri = data?.data ?: return
                    val inputStream = mActivity?.contentResolver?.openInputStream(imageUri)
                    // decodeStream yields null for unreadable data. A picture that cannot be
                    // opened is caught around this block and leaves the code as it was.
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
                    val drawable = BitmapDrawable(mActivity?.resources, bitmap)

                    // Background-tab options use ColorLightConfigurer for colors, the picked photo
                    // as background, pixel shapes and BackgroundLogoConfigurer. They are built
                    // fresh for this draw and are not stored in QrOptionsHolder.
                    val customOptions = createQrVectorOptions {
                        padding = .07f

                        fourthEyeEnabled = false

                        colors(ColorLightConfigurer(this@ColorFragment))

                        background(BackgroundDrawableConfigurer(drawable))

                        shapes(ShapesPixelConfigurer, true)

                        logo(BackgroundLogoConfigurer)
                    }

                    // toParsedContent may return null, and in that case nothing is drawn.
                    val barcode = ParsedBarcode(originalBarcode)
                    val qrData = mActivity?.let { AppUtils.toParsedContent(it, barcode) }

                    // When image_view_barcode is INVISIBLE, the preview lives in
                    // image_view_barcode_template instead. Any other visibility, VISIBLE or GONE,
                    // draws into image_view_barcode.
                    if (mActivity?.findViewById<ShapeableImageView>(R.id.image_view_barcode)?.visibility == View.INVISIBLE) {
                        if (qrData != null) {
                            // The render has its own try inside the coroutine, because an
                            // exception thrown inside launch does not reach the surrounding try.
                            lifecycleScope.launch {
                                try {
                                    mActivity?.findViewById<ImageView>(R.id.image_view_barcode_template)
                                        ?.setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    } else if (qrData != null) {
                        lifecycleScope.launch {
                            try {
                                mActivity?.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    ?.setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
    }

    /**
     * The cast throws ClassCastException if the host activity is not an AppCompatActivity.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as AppCompatActivity
    }

    /**
     * Handles a tap in the background image grid. Position 0 launches the system picker and
     * finishes in onActivityResult, and any other position draws the QR code over the tapped
     * drawable right away.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBackgroundImageItemClick(position: Int, image: Drawable) {
        mActivity?.let { activity ->

            if (activity.findViewById<ConstraintLayout>(R.id.mainLayout).isVisible){
                activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.GONE
            }else{
                activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.VISIBLE

            }

            // A background image replaces any background solid color, so the solid highlight is
            // cleared. The guard avoids indexing an empty list, and solidColorAdapter.previousPos
            // must be a valid index when the list is not empty.
            if (solidColorAdapter.list.isNotEmpty()) {
                solidColorAdapter.list[solidColorAdapter.previousPos].isChecked = false
                solidColorAdapter.notifyItemChanged(solidColorAdapter.previousPos)
            }
            if (position == 0) {

                    val intent = Intent()
                    intent.type = "image/*"
                    intent.action = Intent.ACTION_GET_CONTENT

                    AnalyticsLogger.logImagePick()

                    // Request code 1 is the one onActivityResult checks before handling the picked
                    // image.
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1)

            } else {

                // Same option set as in onActivityResult, with the tapped drawable as background,
                // and likewise not stored in QrOptionsHolder.
                val customOptions = createQrVectorOptions {
                    padding = .07f

                    fourthEyeEnabled = false

                    colors(ColorLightConfigurer(this@ColorFragment))

                    background(BackgroundDrawableConfigurer(image))

                    shapes(ShapesPixelConfigurer, true)

                    logo(BackgroundLogoConfigurer)
                }

                // originalBarcode must already be set by onViewCreated; no try surrounds this
                // call.
                val qrData = AppUtils.toParsedContent(activity, ParsedBarcode(originalBarcode))
                if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                    if (qrData != null) {
                        lifecycleScope.launch {
                            try {
                                activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                                    .setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                } else if (qrData != null) {
                    lifecycleScope.launch {
                        activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                            ?.setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                    }
                }
            }
        }
    }

    /**
     * Pro image items only log an analytics screen event named EditColorsFragment; the preview
     * stays as it is.
     */
    override fun onBackgroundProImageItemClick(position: Int, image: Drawable) {
        mActivity?.let {
            AnalyticsLogger.logScreen(it, "EditColorsFragment")
        }

    }


    /**
     * Inflates fragment_color through data binding; the list and label views used throughout come
     * from this binding.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_color, container, false)

        return binding?.root
    }

    /**
     * Clearing mActivity makes any later callback, such as a late adapter click, skip all of its
     * work through its mActivity?.let guard.
     */
    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    /**
     * Handles a tap in the gradient grid. On the foreground tab it rebuilds and stores the QR
     * options with the tapped gradient; otherwise it paints the preview view's background with a
     * solid color chosen by the same position.
     */
    override fun onGradientColorItemClick(position: Int, gradientColorModel: GradientColorModel) {
        mActivity?.let { activity ->

            if (activity.findViewById<ConstraintLayout>(R.id.mainLayout).isVisible){
                activity.findViewById<ShapeableImageView>(R.id.bgQrView)?.visibility = View.GONE
            }else{
                activity.findViewById<ShapeableImageView>(R.id.bgQrView)?.visibility = View.VISIBLE

            }

            try {
                val barcode = ParsedBarcode(originalBarcode)

                // A gradient replaces any solid color, so the solid highlight is cleared first.
                if (solidColorAdapter.list.isNotEmpty()) {
                    solidColorAdapter.list[solidColorAdapter.previousPos].isChecked = false
                    solidColorAdapter.notifyItemChanged(solidColorAdapter.previousPos)
                }
                val list = gradientIntColors(activity)

                if (foregroundBtnIsSelected) {
                    // When options already exist, padding, fourthEyeEnabled and codeShape carry
                    // over and the template logo and shape configurers are reapplied, so only the
                    // colors change. With no options yet, a bare set with 0.1 padding and only the
                    // gradient is stored.
                    val currentOptions = QrOptionsHolder.qrOptions

                    if (currentOptions != null) {
                        QrOptionsHolder.qrOptions = createQrVectorOptions {
                            padding = currentOptions.padding
                            fourthEyeEnabled = currentOptions.fourthEyeEnabled
                            codeShape = currentOptions.codeShape
                            logo(CurrentLogoConfigurer)
                            shapes(ShapesConfigurer, true)
                            colors(GradientColorConfigurer(list, position))
                        }
                    } else {
                        QrOptionsHolder.qrOptions = createQrVectorOptions {
                            padding = .1f

                            fourthEyeEnabled = false

                            colors(GradientColorConfigurer(list, position))
                        }
                    }

                    val qrData = AppUtils.toParsedContent(activity, barcode)
                    if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                        if (qrData != null) {
                            lifecycleScope.launch {
                                try {
                                    val view = activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                                    // The holder was assigned a few lines above on this same path,
                                    // which is what the !! relies on.
                                    view.setImageBitmap(QrCodeDrawable(qrData, QrOptionsHolder.qrOptions!!).toBitmap(250, 250))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                    } else if (qrData != null) {
                        lifecycleScope.launch {
                            try {
                                activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    ?.setImageBitmap(QrCodeDrawable(qrData, QrOptionsHolder.qrOptions!!).toBitmap(250, 250))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }

                } else {
                    // Here position indexes solidColorListIntBackground, whose entries are color
                    // resource ids resolved through ContextCompat.getColor. An index past the end
                    // throws and is caught by the outer try.
                    if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                        activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                            .setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    solidColorListIntBackground[position].toInt()
                                )
                            )
                    } else {
                        activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                            ?.setBackgroundColor(
                                ContextCompat.getColor(
                                    activity,
                                    solidColorListIntBackground[position].toInt()
                                )
                            )
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Pro gradient items only log the EditColorsFragment screen event.
     */
    override fun onGradientColorProItemClick(position: Int, gradientColorModel: GradientColorModel) {
        mActivity?.let {
            AnalyticsLogger.logScreen(it, "EditColorsFragment")
        }

    }

    /**
     * Handles a tap in the solid color row. On the foreground tab the color goes into the stored
     * QR options, and on the background tab it becomes the background of freshly built options
     * that are only drawn.
     */
    override fun onSolidColorItemClick(position: Int, colorString: String) {
        mActivity?.let { activity ->
            try {
                if (activity.findViewById<ConstraintLayout>(R.id.mainLayout).isVisible){
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.GONE
                }else{
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.VISIBLE

                }

                // A solid color replaces any gradient or image choice, so both highlights are
                // cleared; the gradient one is found through the shared AppUtils.previousPos.
                if (gradientColorAdapter.list.isNotEmpty()) {
                    gradientColorAdapter.list[AppUtils.previousPos].isChecked = false
                    gradientColorAdapter.notifyItemChanged(AppUtils.previousPos)
                }
                if (imageBackgroundAdapter.list.isNotEmpty()) {
                    imageBackgroundAdapter.list[imageBackgroundAdapter.previousPos].isChecked = false
                    imageBackgroundAdapter.notifyItemChanged(imageBackgroundAdapter.previousPos)
                }
                if (foregroundBtnIsSelected) {
                    val currentOptions = QrOptionsHolder.qrOptions

                    // Only padding and fourthEyeEnabled are taken from the current options; logo,
                    // shapes and colors come from the template configurers and
                    // PositionedColorConfigurer.
                    if (currentOptions != null) {
                        QrOptionsHolder.qrOptions = createQrVectorOptions {
                            padding = currentOptions.padding
                            fourthEyeEnabled = currentOptions.fourthEyeEnabled
                            logo(CurrentLogoConfigurer)
                            shapes(ShapesConfigurer, true)
                            colors(
                                PositionedColorConfigurer(
                                    this@ColorFragment,
                                    position
                                )
                            )
                        }

                    } else {
                        // With no stored options and the regular preview in use
                        // (image_view_barcode not INVISIBLE), IS_PRO_CREATE is set to false before
                        // the default options are stored.
                        if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility != View.INVISIBLE)
                            CreateQrFragment.IS_PRO_CREATE.value = false
                        QrOptionsHolder.qrOptions = createQrVectorOptions {
                            padding = .1f

                            fourthEyeEnabled = false

                            colors(PositionedColorConfigurer(this@ColorFragment, position))
                        }
                    }

                    // Parsed again on each click. If the result is null, nothing is drawn, but the
                    // options above have already been stored.
                    val qrData = AppUtils.toParsedContent(activity, ParsedBarcode(originalBarcode))
                    if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                        if (qrData != null) {
                            lifecycleScope.launch {
                                try {
                                    val view = activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                                    view.setImageBitmap(QrCodeDrawable(qrData, QrOptionsHolder.qrOptions!!).toBitmap(250, 250))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        // Returning here keeps the render below from also drawing into
                        // image_view_barcode.
                        return
                    }
                    if (qrData != null) {
                        lifecycleScope.launch {
                            try {
                                activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    ?.setImageBitmap(QrCodeDrawable(qrData, QrOptionsHolder.qrOptions!!).toBitmap(250, 250))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                } else {

                    // Background-tab options take BackgroundPositionedConfigurer with the tapped
                    // position instead of a drawable; like the image paths, they are not stored in
                    // QrOptionsHolder.
                    val customOptions = createQrVectorOptions {
                        padding = .07f

                        fourthEyeEnabled = false

                        colors(ColorLightConfigurer(this@ColorFragment))

                        background(
                            BackgroundPositionedConfigurer(this@ColorFragment, position)
                        )

                        shapes(ShapesPixelConfigurer, true)

                        logo(BackgroundLogoConfigurer)

                    }

                    val qrData = AppUtils.toParsedContent(activity, ParsedBarcode(originalBarcode))
                    if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                        if (qrData != null) {
                            lifecycleScope.launch {
                                try {
                                    activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                                        .setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }
                        }
                        return
                    }
                    if (qrData != null) {
                        lifecycleScope.launch {
                            try {
                                activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    ?.setImageBitmap(QrCodeDrawable(qrData, customOptions).toBitmap(250, 250))
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                            }
                        }
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Pro solid colors only log the EditColorsFragment screen event.
     */
    override fun onSolidColorProItemClick(position: Int, colorString: String) {
        mActivity?.let {
            AnalyticsLogger.logScreen(it, "EditColorsFragment")
        }
    }

    /**
     * Reads the barcode, fills both lists and wires the tabs, but only if the activity is
     * attached. The screen starts on the foreground tab because foregroundBtnIsSelected starts
     * true.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mActivity?.let { activity ->
            if (arguments != null) {


                // A missing or non-Barcode originalBarcode argument falls back to an empty ITF
                // barcode with schema OTHER and date 0. With no arguments bundle at all, the field
                // stays uninitialized.
                originalBarcode = (arguments?.getSerializable("originalBarcode") as? Barcode)
                    ?: Barcode(
                        text = "",
                        formattedText = "",
                        format = BarcodeFormat.ITF,
                        schema = BarcodeSchema.OTHER,
                        date = 0,
                    )

            }

            // The foreground tab's lists are loaded first, matching the initial value of
            // foregroundBtnIsSelected.
            initSolidColorRecycler()
            initGradientColorsRecycler()
            buttonClicks(activity)

        }
        // LiveData also delivers the current value once the view starts, so premium users get the
        // selected tab's lists rebuilt right after setup. A false value leaves the current lists as
        // they are. A null value throws.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) { value: Boolean? ->
            if (value!!) {
                // The foreground tab reloads both of its lists, while the background tab reruns
                // its full setup, which also empties the gradient adapter again.
                if (foregroundBtnIsSelected) {
                    initSolidColorRecycler()
                    initGradientColorsRecycler()
                } else mActivity?.let { onBackgroundTabClick(it) }
            }
        }



    }
}
