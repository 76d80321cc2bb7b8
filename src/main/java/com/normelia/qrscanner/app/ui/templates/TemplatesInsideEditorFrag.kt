/*
 * Shows a horizontal category strip and a three-column template grid, and restyles views in the
 * hosting activity when a template is tapped. A tap either frames the QR code or shows it plain:
 * framing loads a frame image with Glide, moves the QR area with a ConstraintSet and redraws the
 * QR bitmap. Template geometry comes from a bundled templates.json, read in onViewCreated, or from
 * comma-joined strings inside PackResponseNew items. Category headers come from the
 * activity-scoped view model, and updateApiData observes them and loads the first category's
 * packs. QR styling lives in the shared QrOptionsHolder, which the click handler seeds with
 * defaults before anything draws.
 */
package com.normelia.qrscanner.app.ui.templates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.material.imageview.ShapeableImageView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.constent.Constants
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.HeaderResponseNew
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.TemplateModel
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.CategoryBaseBinding
import com.google.zxing.BarcodeFormat
import java.io.IOException
import kotlinx.coroutines.launch
import adapter.EditorTemplateAdapter
import adapter.TemplateCategoryAdapter
import com.normelia.qrscanner.app.AppPreferences

/**
 * Listens to the template grid, the category strip and rewarded-ad callbacks, so one instance is
 * passed as the listener to both adapters.
 */
@AndroidEntryPoint
class TemplatesInsideEditorFrag : Hilt_TemplatesInsideEditorFrag(), EditorTemplateAdapter.TemplateItemListener,
    TemplateCategoryAdapter.TemplateCategoryClickListener, OnUserEarnedRewardListener {

    /**
     * Set in onAttach and cleared in onDetach; while it is null, template taps do nothing.
     */
    private var mActivity: AppCompatActivity? = null

    /**
     * Stays null if templates.json could not be read. While it is null, template taps change
     * nothing. The first-category list reads indices 1 to 4, so a non-null list needs at least
     * five entries.
     */
    private var templateModel: List<TemplateModel>? = null
    /**
     * Recorded on every grid tap together with clickedPosition.
     */
    var clickedTemplate: PackResponseNew? = null
    /**
     * Scoped to the activity, so the header list it loads is shared with the host rather than
     * owned by this fragment.
     */
    private val viewModel: MainActViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView. Uses go through ?. so coroutine work
     * that finishes after the view is gone simply skips the UI updates.
     */
    private var binding: CategoryBaseBinding? = null
    var clickedPosition = 0
    /**
     * Assigned in onViewCreated only when an arguments bundle exists. It must be set before any
     * tap, because the lazy ParsedBarcode reads it.
     */
    private lateinit var originalBarcode: Barcode


    /**
     * Leaves templateModel untouched when the read fails or the file is empty.
     */
    private fun gettingDataFromJson(context: Context) {
        val jsonFileString = loadJSONFromAsset(context, "templates.json")
        val gson = Gson()
        // The TypeToken keeps the full List<TemplateModel> type at runtime; without it Gson cannot
        // know the element type.
        val templateListType = object : TypeToken<List<TemplateModel>>() {}.type
        if (jsonFileString.isNotEmpty())
            templateModel = gson.fromJson<List<TemplateModel>>(jsonFileString, templateListType)
    }

    /**
     * Returns the whole asset as text, with use closing the reader even on failure. On IOException
     * it returns an empty string, which the caller treats as no data.
     */
    private fun loadJSONFromAsset(context: Context, filename: String): String {
        return try {
            context.assets.open(filename).bufferedReader().use { it.readText() }
        } catch (ioException: IOException) {
            ioException.printStackTrace()
            ""
        }
    }

    /**
     * Built during construction, before any view exists, so the same adapter instance is
     * reattached if the view is recreated.
     */
    private val adapter = EditorTemplateAdapter(this)


    /**
     * For the first category (position 0) it builds five seed items: a blank placeholder, then
     * JSON templates 1 to 4. Each seed item's geometry is packed as "height,width,hBias,vBias",
     * e.g. 0.5, 0.5, 0.5 and 0.3 become "0.5,0.5,0.5,0.3". A null field becomes the text "null".
     * Other categories start from an empty list. The loader's result decides what follows.
     */
    private fun packApiCallForTemplate(categoryID: Int? = null, position: Int) {
        lifecycleScope.launch {
            val list: List<PackResponseNew> = if (position > 0) {
                listOf()
            } else {
                listOf(
                    PackResponseNew(cover = "", file = "", constraintSet1 = ",,,,"),
                    PackResponseNew(cover = templateModel?.get(1)?.cover, file = templateModel?.get(1)?.file, constraintSet1 = "${templateModel?.get(1)?.qrCodeLayoutHeightPercent},${templateModel?.get(1)?.qrCodeLayoutWidthPercent},${templateModel?.get(1)?.qrCodeLayoutHorizontalBias},${templateModel?.get(1)?.qrCodeLayoutVerticalBias}"),
                    PackResponseNew(cover = templateModel?.get(2)?.cover, file = templateModel?.get(2)?.file, constraintSet1 = "${templateModel?.get(2)?.qrCodeLayoutHeightPercent},${templateModel?.get(2)?.qrCodeLayoutWidthPercent},${templateModel?.get(2)?.qrCodeLayoutHorizontalBias},${templateModel?.get(2)?.qrCodeLayoutVerticalBias}"),
                    PackResponseNew(cover = templateModel?.get(3)?.cover, file = templateModel?.get(3)?.file, constraintSet1 = "${templateModel?.get(3)?.qrCodeLayoutHeightPercent},${templateModel?.get(3)?.qrCodeLayoutWidthPercent},${templateModel?.get(3)?.qrCodeLayoutHorizontalBias},${templateModel?.get(3)?.qrCodeLayoutVerticalBias}"),
                    PackResponseNew(cover = templateModel?.get(4)?.cover, file = templateModel?.get(4)?.file, constraintSet1 = "${templateModel?.get(4)?.qrCodeLayoutHeightPercent},${templateModel?.get(4)?.qrCodeLayoutWidthPercent},${templateModel?.get(4)?.qrCodeLayoutHorizontalBias},${templateModel?.get(4)?.qrCodeLayoutVerticalBias}")

                )
            }
            val main = requireContext()
            val loader = PacksNewLoader.loadPacksNew(null, main, list)
            // A non-empty result hides the no-internet layout and replaces the grid contents. An
            // empty result shows that layout and leaves the grid as it was.
            if (loader.isNotEmpty()) {
                binding?.noInternetLayout?.visibility = View.GONE
                // The two branches differ only in isFirstPage; both reset the shared
                // previous-position index before the full refresh.
                if (position == 0) {
                    adapter.templates = loader
                    adapter.isFirstPage = true
                    AppUtils.previousPosTemplate = 0
                    adapter.notifyDataSetChanged()


                } else {
                    adapter.templates = loader
                    adapter.isFirstPage = false
                    AppUtils.previousPosTemplate = 0
                    adapter.notifyDataSetChanged()

                }
            } else {
                binding?.noInternetLayout?.visibility = View.VISIBLE
            }
        }
    }


    /**
     * Rebuilds QrOptionsHolder.qrOptions, carrying over only padding, the fourth-eye flag and code
     * shape from the previous options. It then draws the parsed barcode as a 250×250 bitmap. Any
     * exception is printed and nothing is drawn.
     */
    private fun qrCodeGeneratorImpl(activity: AppCompatActivity) {


        lifecycleScope.launch {


            try {
                // With no earlier options, the defaults are padding 0.1 and no fourth eye, the
                // same as the click handler's seed.
                QrOptionsHolder.qrOptions = if (QrOptionsHolder.qrOptions != null) {

                    createQrVectorOptions {
                        padding = QrOptionsHolder.qrOptions!!.padding
                        fourthEyeEnabled = QrOptionsHolder.qrOptions!!.fourthEyeEnabled
                        codeShape = QrOptionsHolder.qrOptions!!.codeShape

                        logo {
                        }

                        colors {
                        }

                        shapes {
                        }

                    }
                } else {

                    createQrVectorOptions {
                        padding = 0.1f
                        fourthEyeEnabled = false
                    }
                }

                // If toParsedContent returns null, the let block is skipped and no image changes.
                val parsedBarcode = lazy { ParsedBarcode(originalBarcode) }
                AppUtils.toParsedContent(
                    activity,
                    parsedBarcode.value
                )?.let {
                    // settingLayoutsForTemplate marks the plain barcode view INVISIBLE (not GONE)
                    // in framed mode. lifecycleScope launches from the main thread start running
                    // at once, so by this check the layout call has already hidden that view and
                    // the bitmap goes into the frame.
                    if (activity
                            .findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE
                    ) {
                        activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                            .setImageBitmap(
                                QrCodeDrawable(
                                    it,
                                    QrOptionsHolder.qrOptions!!
                                ).toBitmap(250, 250))
                    } else {

                        activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                            ?.setImageBitmap(

                                QrCodeDrawable(
                                    it,
                                    QrOptionsHolder.qrOptions!!
                                ).toBitmap(250, 250))
                    }


                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }


    /**
     * Marks the first entry of the shared Constants.categoryTextList as selected, then asks the
     * view model to load headers. The result arrives later through genericHeadResponse, which
     * updateApiData observes.
     */
    private fun settingCategoryRecyclerView() {
        binding?.run {
            categoryList.setHasFixedSize(true)
            categoryList.layoutManager = LinearLayoutManager(
                requireContext(), LinearLayoutManager.HORIZONTAL, false
            )
            categoryList.adapter = templateCategoryAdapter
        }
        val categoryList = Constants.categoryTextList
        categoryList[0].isSelected = true
        viewModel.loadGenericHeaders(requireActivity(), categoryList)
    }

    private fun settingDataRecyclerView() {
        binding?.run {
            recyclerList.adapter = adapter
            val gridLayoutManager = GridLayoutManager(requireContext(), 3)
            recyclerList.layoutManager = gridLayoutManager
        }

    }

    /**
     * Chooses between framed and plain mode for the tapped item. The flag categoryPositionCheck
     * tells whether positions index the tapped item's own data or the JSON list.
     */
    override fun onTemplateItemClick(position: Int, imageModel: PackResponseNew) {
        clickedPosition = position
        clickedTemplate = imageModel

        mActivity?.let { mainActivity ->
            val parsedBarcode = lazy { ParsedBarcode(originalBarcode) }

            // Without parsed JSON the whole tap is ignored, even for items that carry their own
            // data.
            templateModel?.let {
                mainActivity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility =
                    View.GONE


                // The plain branches below dereference qrOptions with !!, so options must exist
                // before either mode draws.
                if (QrOptionsHolder.qrOptions == null)
                    QrOptionsHolder.qrOptions = createQrVectorOptions {
                        padding = 0.1f
                        fourthEyeEnabled = false
                    }
                // True after a non-first category was tapped: the item's own file and constraint
                // string are used whatever its position.
                if (categoryPositionCheck) {

                    // An empty or null file means plain mode. The plain barcode is shown, the
                    // framed layout is hidden and the bitmap is drawn there directly.
                    if (!imageModel.file.isNullOrEmpty()) {
                        settingLayoutsForTemplate(
                            mainActivity,
                            null,
                            imageModel
                        )
                        lifecycleScope.launch {
                            qrCodeGeneratorImpl(mainActivity)
                        }
                    } else {
                        try {
                            mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                .visibility =
                                View.VISIBLE
                            mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility =
                                View.GONE
                            AppUtils.toParsedContent(mainActivity, parsedBarcode.value)?.let {


                                mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    ?.setImageBitmap(

                                        QrCodeDrawable(
                                            it,
                                            QrOptionsHolder.qrOptions!!
                                        ).toBitmap(250, 250))
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } else {

                    // In the first category, positions past index 4 have no JSON counterpart among
                    // the five seed items, so the tapped item's own data is used.
                    if (position > 4) {
                        if (!imageModel.file.isNullOrEmpty()) {
                            settingLayoutsForTemplate(
                                mainActivity,
                                null,
                                imageModel
                            )
                            lifecycleScope.launch {
                                qrCodeGeneratorImpl(mainActivity)
                            }


                        } else {
                            try {
                                mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    .visibility =
                                    View.VISIBLE
                                mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility =
                                    View.GONE

                                AppUtils.toParsedContent(mainActivity, parsedBarcode.value)?.let {

                                    mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                        ?.setImageBitmap(

                                            QrCodeDrawable(
                                                it,
                                                QrOptionsHolder.qrOptions!!
                                            ).toBitmap(250, 250))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }

                    } else {
                        // Positions 0 to 4 read the JSON entry at the same index, matching how the
                        // seed list was built. For example, a tap at position 2 uses
                        // templateModel[2], the source of list item 2.
                        if (!it[position].file.isNullOrEmpty()) {
                            settingLayoutsForTemplate(
                                mainActivity,
                                it[position],
                                null
                            )

                            lifecycleScope.launch {
                                qrCodeGeneratorImpl(mainActivity)
                            }

                        } else {
                            try {
                                mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                    .visibility =
                                    View.VISIBLE
                                mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility =
                                    View.GONE
                                AppUtils.toParsedContent(mainActivity, parsedBarcode.value)?.let {


                                    mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                        ?.setImageBitmap(

                                            QrCodeDrawable(
                                                it,
                                                QrOptionsHolder.qrOptions!!
                                            ).toBitmap(250, 250))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }


        }


    }

    /**
     * Only logs a screen view, and only while attached.
     */
    override fun onTemplateProItemClick(position: Int) {

        if (mActivity != null) {
            AnalyticsLogger.logScreenView(
                requireActivity(),
                "EditTemplatesFragment"
            )
        }
    }

    /**
     * When the TemplateModel argument is non-null it wins over imageModel; this parameter shadows
     * the property of the same name. Null geometry fields keep the layout's current values.
     */
    private fun settingLayoutsForTemplate(
        mainActivity: AppCompatActivity,
        templateModel: TemplateModel? = null,
        imageModel: PackResponseNew? = null
    ) {
        lifecycleScope.launch {
            if (templateModel != null)
                try {
                    mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility =
                        View.INVISIBLE
                    mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility =
                        View.VISIBLE

                    Glide
                        .with(mainActivity)
                        .load(templateModel.file)
                        .into(mainActivity.findViewById<ImageView>(R.id.frameImage))
                    // Cloning copies every existing constraint of mainLayout, so applyTo changes
                    // only the qrCodeLayout values set below.
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout))

                    // Set the new layout parameters
                    templateModel.qrCodeLayoutHeightPercent?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.heightPercent =
                            it.toFloat()
                    }
                    templateModel.qrCodeLayoutWidthPercent?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.widthPercent =
                            it.toFloat()
                    }
                    templateModel.qrCodeLayoutHorizontalBias?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.horizontalBias =
                            it.toFloat()
                    }
                    templateModel.qrCodeLayoutVerticalBias?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.verticalBias =
                            it.toFloat()
                    }

                    // Apply the changes to the ConstraintLayout
                    constraintSet.applyTo(mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout))


                } catch (e: Exception) {
                    e.printStackTrace()
                }
            else {
                try {
                    // For example, "0.6,0.6,0.5,0.4" splits into four strings. The placeholder
                    // ",,,," splits into five empty strings, and "".toFloat() then throws
                    // NumberFormatException. That exception is caught after the visibility change
                    // and Glide load, so the frame shows with the previous geometry. Fewer than
                    // four parts throws at get(), before any view changes.
                    val layoutValues =
                        imageModel?.constraintSet1?.let { it.split(",") } // Split the string by comma
                    val qrCodeLayoutHeightPercent =
                        layoutValues?.get(0)
                    val qrCodeLayoutWidthPercent =
                        layoutValues?.get(1)
                    val qrCodeLayoutHorizontalBias =
                        layoutValues?.get(2)
                    val qrCodeLayoutVerticalBias =
                        layoutValues?.get(3)


                    mainActivity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility =
                        View.INVISIBLE
                    mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility =
                        View.VISIBLE
                    Glide
                        .with(mainActivity)
                        .load(imageModel?.file)
                        .into(mainActivity.findViewById<ImageView>(R.id.frameImage))
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout))

                    // Set the new layout parameters
                    qrCodeLayoutHeightPercent?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.heightPercent =
                            it.toFloat()
                    }
                    qrCodeLayoutWidthPercent?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.widthPercent =
                            it.toFloat()
                    }
                    qrCodeLayoutHorizontalBias?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.horizontalBias =
                            it.toFloat()
                    }
                    // Each element from split is non-null, so these let blocks always run, and the
                    // text must parse as a float.
                    qrCodeLayoutVerticalBias?.let {
                        constraintSet.getConstraint(R.id.qrCodeLayout).layout.verticalBias =
                            it.toFloat()
                    }

                    // Apply the changes to the ConstraintLayout
                    constraintSet.applyTo(mainActivity.findViewById<ConstraintLayout>(R.id.mainLayout))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * Property initializers run at construction in declaration order, so this adapter exists
     * before settingCategoryRecyclerView reads it.
     */
    private val templateCategoryAdapter = TemplateCategoryAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = requireActivity() as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding =
            CategoryBaseBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument falls back to an empty ITF barcode with schema OTHER when it is missing or
        // of another type. The JSON is loaded before the lists are set up, so templateModel is
        // ready when headers arrive and trigger the first pack load.
        mActivity?.let { mainActivity ->

            arguments?.let { bundle ->
                originalBarcode = (bundle.getSerializable("originalBarcode") as? Barcode)
                    ?: Barcode(
                        text = "",
                        formattedText = "",
                        format = BarcodeFormat.ITF,
                        schema = BarcodeSchema.OTHER,
                        date = 0
                    )
            }
            try {
                binding?.run {
                    toolbarLayout.visibility = View.GONE
                }
                gettingDataFromJson(mainActivity)
                settingCategoryRecyclerView()
                settingDataRecyclerView()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Each true emission calls updateApiData again. The cast throws if the stored value is not
        // a Boolean.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) {
            it as Boolean
            if (it) {
                updateApiData()
            }
        }
    }

    /**
     * When a non-null header list arrives, it fills the category strip and restores the saved
     * category index. It then loads the first category's seed items. The list must be non-empty
     * because it[0] is read. Only the online branch stores the first header's id in
     * AppPreferences.
     */
    private fun updateApiData() {
        try {
            viewModel.genericHeadResponse.observe(viewLifecycleOwner) {
                if (it != null) {
                    templateCategoryAdapter.categories = it
                    AppUtils.previousPosCategoryTemplate = AppPreferences.alreadySelectedCategoryPosition
                    templateCategoryAdapter.notifyDataSetChanged()
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        AppPreferences.categoryIdForApiPackCall = it[0].id
                        packApiCallForTemplate(categoryID = it[0].id, position = 0)
                    } else {
                        packApiCallForTemplate(position = 0)

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Set by category taps: true for any category but the first.
     */
    private var categoryPositionCheck = false


    /**
     * The category id is stored before the pack load starts. The flag is updated after it, so it
     * holds the new value by the time the user can tap a template in the refreshed grid.
     */
    override fun onTemplateCategoryItemClick(position: Int, category: HeaderResponseNew) {
        AppPreferences.categoryIdForApiPackCall = category.id
        packApiCallForTemplate(category.id, position)
        categoryPositionCheck = position > 0
    }

    override fun onResume() {
        super.onResume()
        updateApiData()

    }

    /**
     * Set once a reward is earned and never cleared here.
     */
    var isEarned = false

    /**
     * notifyDataSetChanged only schedules a rebind on the next layout pass. By then the reward has
     * been recorded in AppPreferences.rewardedShown and isEarned.
     */
    override fun onUserEarnedReward(p0: RewardItem) {

        adapter.notifyDataSetChanged()
        AppPreferences.rewardedShown = true
        isEarned = true
    }

}
