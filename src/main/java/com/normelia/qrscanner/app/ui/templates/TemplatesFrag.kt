/*
 * Shows QR code templates as a horizontal category strip above a three-column grid, and opens the
 * barcode creator with the picked template. The bundled templates.json asset is parsed into
 * templateModel when the view is created. updateApiData runs on every resume and whenever the
 * premium flag is observed true. It fills the category strip from the view model, then calls
 * packApiCallForTemplate for the saved category, which fills the grid. The category position
 * stored in categoryPositionCheck later decides whether a grid tap uses a local template or a pack
 * item, handed on through AppUtils globals.
 */
package com.normelia.qrscanner.app.ui.templates

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelia.qrscanner.app.constent.Constants
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.HeaderResponseNew
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.model.TemplateModel
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import dagger.hilt.android.AndroidEntryPoint
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import app.databinding.CategoryBaseBinding
import kotlinx.coroutines.launch
import rb.TemplateAdapter
import adapter.TemplateCategoryAdapter
import java.io.IOException

@Suppress("UNCHECKED_CAST", "DEPRECATION")
@AndroidEntryPoint
class TemplatesFrag : Hilt_TemplatesFrag(), TemplateAdapter.TemplateItemClickListener,
    TemplateCategoryAdapter.TemplateCategoryClickListener, OnUserEarnedRewardListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so every use goes through safe calls.
     */
    var binding: CategoryBaseBinding? = null
    /**
     * Its items are replaced wholesale by packApiCallForTemplate each time a category loads.
     */
    var adapter = TemplateAdapter(this)
    private var templateCategoryAdapter = TemplateCategoryAdapter(this)
    /**
     * Set in onAttach and cleared in onDetach; the JSON load and template clicks do nothing while
     * it is null.
     */
    private var mActivity: AppCompatActivity? = null

    var originalBarcode: Barcode? = null

    /**
     * The last tapped grid position and item, recorded by onTemplateItemClick.
     */
    var clickedPosition = 0
    var clickedTemplate: PackResponseNew? = null
    var isEarned = false
    /**
     * Parsed from templates.json; stays null if the asset is missing, unreadable or fails to
     * parse.
     */
    var templateModel: List<TemplateModel>? = null

    /**
     * True when the last requested category position was above zero, meaning the grid holds pack
     * items rather than the bundled list.
     */
    private var categoryPositionCheck = false

    private val viewModel: MainActViewModel by activityViewModels()

    /**
     * Subclassing TypeToken keeps the generic List<TemplateModel> type at runtime, so Gson can
     * build typed elements.
     */
    class TemplateListTypeToken : TypeToken<List<TemplateModel>>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as AppCompatActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = CategoryBaseBinding.inflate(inflater, container, false)
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed through the view lifecycle, so the listener is dropped with the view and
        // re-added on each new view.
        AppPreferences.premiumVersionCheck?.observe(viewLifecycleOwner) { isPremium ->
            if (AppPreferences.premiumVersionCheck.value == true) {
                binding?.backImage?.visibility = View.GONE
            } else {
                // Non-premium users keep the back image, which goes back as the back key does (the
                // host has no navigation graph). Premium users have it hidden.
                binding?.backImage?.setOnClickListener { viewLifecycleOwner.lifecycleScope.launch { requireActivity().onBackPressedDispatcher.onBackPressed() } }
            }
        }

        // A malformed asset throws from Gson here; the catch leaves templateModel null, which
        // later makes template clicks return early.
        mActivity?.let {
            try {
                gettingDataFromJson(it)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A second observer on the same flag; each true value reloads categories and templates.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) { isPremiumVersion ->
            if (isPremiumVersion) {
                updateApiData()
            }
        }

    }

    private fun gettingDataFromJson(context: Context) {
        val json = loadJSONFromAsset(context, "templates.json")
        // An empty result means the asset could not be read, so parsing is skipped and
        // templateModel keeps its previous value.
        if (json.isNotEmpty()) {
            val gson = Gson();
            templateModel = gson.fromJson<List<TemplateModel>>(json, TemplateListTypeToken().type)
        }
    }

    private fun loadJSONFromAsset(context: Context, fileName: String): String {
        val json: String
        try {
            val `is` = context.assets.open(fileName)
            // use closes the reader and the asset stream even if readText throws.
            json = `is`.bufferedReader().use { it.readText() }
        } catch (ex: IOException) {
            ex.printStackTrace()
            return ""
        }
        return json
    }

    /**
     * Position 0 (or below) shows the bundled templates; above 0, an empty seed list is passed to
     * the loader.
     */
    private fun packApiCallForTemplate(categoryId: Int? = null, position: Int) {
        // Set before the coroutine starts, so a tap arriving while the load runs already sees the
        // new category kind.
        categoryPositionCheck = position > 0
        lifecycleScope.launch {
            var listTemp: List<PackResponseNew> = emptyList()
            if (position <= 0) {
                // Builds five seed entries: a blank first entry, then bundled entries 1 to 4, each
                // with its height, width and two bias values joined by commas in constraintSet1.
                // If templateModel has four or fewer entries, get throws, the catch runs and
                // listTemp stays empty.
                try {
                    listTemp = listOf(
                        PackResponseNew(
                            cover = "",
                            constraintSet1 = ",,,,",
                            file = ""
                        ),
                        PackResponseNew(
                            cover = templateModel?.get(1)?.cover,
                            constraintSet1 = templateModel?.get(1)?.qrCodeLayoutHeightPercent + "," + templateModel?.get(
                                1
                            )?.qrCodeLayoutWidthPercent + "," + templateModel?.get(1)?.qrCodeLayoutHorizontalBias + "," + templateModel?.get(
                                1
                            )?.qrCodeLayoutVerticalBias,
                            file = templateModel?.get(1)?.file
                        ),
                        PackResponseNew(
                            cover = templateModel?.get(2)?.cover,
                            constraintSet1 = templateModel?.get(2)?.qrCodeLayoutHeightPercent + "," + templateModel?.get(
                                2
                            )?.qrCodeLayoutWidthPercent + "," + templateModel?.get(2)?.qrCodeLayoutHorizontalBias + "," + templateModel?.get(
                                2
                            )?.qrCodeLayoutVerticalBias,
                            file = templateModel?.get(2)?.file
                        ),
                        PackResponseNew(
                            cover = templateModel?.get(3)?.cover,
                            constraintSet1 = templateModel?.get(3)?.qrCodeLayoutHeightPercent + "," + templateModel?.get(
                                3
                            )?.qrCodeLayoutWidthPercent + "," + templateModel?.get(3)?.qrCodeLayoutHorizontalBias + "," + templateModel?.get(
                                3
                            )?.qrCodeLayoutVerticalBias,
                            file = templateModel?.get(3)?.file
                        ),
                        PackResponseNew(
                            cover = templateModel?.get(4)?.cover,
                            constraintSet1 = templateModel?.get(4)?.qrCodeLayoutHeightPercent + "," + templateModel?.get(
                                4
                            )?.qrCodeLayoutWidthPercent + "," + templateModel?.get(4)?.qrCodeLayoutHorizontalBias + "," + templateModel?.get(
                                4
                            )?.qrCodeLayoutVerticalBias,
                            file = templateModel?.get(4)?.file
                        )
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The result alone decides what the grid shows; an empty list brings up the
            // no-internet layout instead.
            val list = PacksNewLoader.loadPacksNew(null, requireContext(), listTemp)
            try {
                if (list.isNotEmpty()) {
                    binding?.apply {
                        noInternetLayout?.visibility = View.GONE
                    }
                    // Clears the selection flag left at the previous template index, but only when
                    // that index exists in the new list.
                    if (list.size > AppUtils.previousPosTemplate) {
                        list[AppUtils.previousPosTemplate].isSelected = false
                    }
                    // Only position 0 marks the items as hot; a negative position still gets the
                    // bundled seed list but isHot false.
                    if (position == 0) {
                        adapter.apply {
                            items = list
                            this.isHot = true
                        }.notifyDataSetChanged()
                    } else {
                        adapter.apply {
                            items = list
                            this.isHot = false
                        }.notifyDataSetChanged()
                    }
                } else {
                    binding?.noInternetLayout?.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Lays the category strip out horizontally and marks the first category selected before
     * handing the list to the view model.
     */
    private fun settingCategoryRecyclerView() {
        try {
            binding?.categoryList?.setHasFixedSize(true)
            binding?.categoryList?.layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding?.categoryList?.adapter = templateCategoryAdapter
            val categoryResponse = Constants.getCategoryTextList()
            categoryResponse[0].isSelected = true

            // Runs after updateApiData has registered its genericHeadResponse observer, since
            // updateApiData calls this only after observe.
            viewModel.loadGenericHeaders(requireActivity(), categoryResponse)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun settingDataRecyclerView() {
        // Three columns; the adapter instance is reused, so calling this again keeps the current
        // items.
        binding?.recyclerList?.adapter = adapter
        binding?.recyclerList?.layoutManager = GridLayoutManager(requireContext(), 3)
    }

    private fun updateApiData() {
        try {
            // Each call adds an observer tied to the view lifecycle. The try covers only
            // registration, not code that runs later inside the lambda.
            viewModel.genericHeadResponse.observe(viewLifecycleOwner) { list ->
                if (list != null) {
                    templateCategoryAdapter.categories = list
                    // Restores the saved category selection before the strip redraws.
                    AppUtils.previousPosCategoryTemplate = AppPreferences.alreadySelectedCategoryPosition
                    templateCategoryAdapter.notifyDataSetChanged()
                    // Online, the saved category loads; for example, saved position 2 loads that
                    // category's id with an empty seed list. Offline, position 0 forces the
                    // bundled templates.
                    if (AppUtils.isNetworkAvailable(requireContext())) {
                        AppPreferences.categoryIdForApiPackCall =
                            list[AppPreferences.alreadySelectedCategoryPosition].id
                        packApiCallForTemplate(
                            categoryId = list[AppPreferences.alreadySelectedCategoryPosition].id,
                            position = AppPreferences.alreadySelectedCategoryPosition
                        )
                    } else {
                        packApiCallForTemplate(position = 0)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        settingCategoryRecyclerView()
        settingDataRecyclerView()
    }

    /**
     * Persists the choice, so the next updateApiData (such as on resume) reopens this category.
     */
    override fun onTemplateCategoryItemClick(position: Int, category: HeaderResponseNew) {
        AppPreferences.alreadySelectedCategoryPosition = position
        AppPreferences.categoryIdForApiPackCall = category.id
        packApiCallForTemplate(categoryId = category.id, position = position)
        categoryPositionCheck = position > 0
    }


    /**
     * Puts the chosen template in one of two AppUtils globals and clears the other, then opens the
     * creator for a URL QR code.
     */
    override fun onTemplateItemClick(position: Int, imageModel: PackResponseNew) {
        clickedPosition = position
        clickedTemplate = imageModel
        if (mActivity != null) {
            // With no parsed templates the click does nothing, not even the launch.
            val templates = templateModel ?: return
            val categorySelected = categoryPositionCheck
            try {
                if (!categorySelected) {
                    // In the hot category, rows 0 to 4 map by index to the bundled templates. A
                    // bundled template with an empty file sets neither global, so the creator
                    // opens with whatever the globals already held.
                    if (position < 5) {
                        if (templates[position].file.isNotEmpty() == true) {
                            AppUtils.templateModelGlobalApi = null
                            AppUtils.templateModelGlobal = templates[position]
                        }
                    } else {
                        AppUtils.templateModelGlobal = null
                        AppUtils.templateModelGlobalApi = imageModel
                        // Loading into a detached ImageView with DiskCacheStrategy.ALL fetches the
                        // pack image and stores it in Glide's disk cache without showing it.
                        Glide.with(requireActivity()).load(imageModel.file)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ImageView(requireActivity()))
                    }
                }else{
                    AppUtils.templateModelGlobal = null
                    AppUtils.templateModelGlobalApi = imageModel
                    Glide.with(requireActivity()).load(imageModel.file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ImageView(requireActivity()))
                }



                CreateBarcodeActivity.IntentLauncher.launch(
                    requireActivity(), barcodeFormat = BarcodeFormat.QR_CODE, schema = BarcodeSchema.URL
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onTemplateProItemClick(position: Int) {
        // The string identifies this screen as the source of the premium-screen open.
        mActivity?.let { AnalyticsLogger.openPremiumScreen(requireActivity(), "TemplatesFragment") }
    }

    /**
     * Rewarded-ad callback: redraws the grid and records the reward both in preferences and in
     * isEarned.
     */
    override fun onUserEarnedReward(rewardItem: RewardItem) {
        adapter.notifyDataSetChanged()
        AppPreferences.apply {
            rewardedShown = true
        }
        isEarned = true
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views between onDestroyView and the next onCreateView.
        binding = null
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume whatever the premium state, so the grid reflects a category
        // chosen since the last visit.
        updateApiData()
    }

}
