/*
 * Shows a four-column grid of ten shape drawables and, when one is clicked, rebuilds the QR vector
 * options with a new dark-pixel shape and redraws the QR preview in the host activity. The barcode
 * arrives through the fragment arguments in onViewCreated, and updateRecyclerView fills the
 * adapter, which calls back into the two click handlers. applyQrStyle replaces
 * QrOptionsHolder.qrOptions and renders the barcode content into whichever activity image view is
 * in use. The activity reference is kept from onAttach to onDetach, and the list is rebuilt
 * whenever the premium flag turns true.
 */
package com.normelia.qrscanner.app.ui.editor

import android.content.Context
import android.graphics.drawable.Drawable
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
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.google.android.material.imageview.ShapeableImageView
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.editor.model.BackgroundImageModel
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import adapters.ShapesBackgroundAdapter
import app.databinding.ShapeListBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.normelia.qrscanner.app.AppPreferences

/**
 * Acts as the adapter's click listener; the adapter is created once with this fragment and reused
 * each time the list is rebuilt.
 */
class ShapeFragment : Fragment(), ShapesBackgroundAdapter.BackgroundImageClickListener {
    /**
     * Set in onCreateView; every access goes through a safe call, so calls made before the view
     * exists change nothing.
     */
    var binding: ShapeListBinding? = null
    /**
     * Filled from the "originalBarcode" argument in onViewCreated; it stays uninitialized when the
     * fragment has no arguments, and applyQrStyle reads it, so arguments must be present before a
     * shape is clicked.
     */
    lateinit var originalBarcode: Barcode
    /**
     * Held only between onAttach and onDetach; every handler checks it for null before touching
     * the activity's views.
     */
    private var mActivity: AppCompatActivity? = null
    private val shapesBackgroundAdapter: ShapesBackgroundAdapter = ShapesBackgroundAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as AppCompatActivity
    }

    /**
     * Runs as a coroutine in the fragment's lifecycle scope, so it is cancelled with the fragment;
     * each call replaces the adapter's whole item list.
     */
    private fun updateRecyclerView(activity: AppCompatActivity) = lifecycleScope.launch {
        binding?.shapeList?.setHasFixedSize(true)
        // Four columns, so the first four items, the free shapes, make up the first row.
        binding?.shapeList?.layoutManager = GridLayoutManager(activity, 4)
        // Only an explicit false gives the list with premium locks; true, or a LiveData value that
        // is still null, takes the unlocked list.
        if (AppPreferences.premiumVersionCheck.value == false) {
            // Both lists hold the same ten drawables in the same order, so a position means the
            // same shape whether locked or not; each !! throws if a drawable resource cannot be
            // loaded.
            shapesBackgroundAdapter.items = listOf(
                // Free shapes (First Row)
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_0)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_2)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_3)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_6)!!, false, isPremiumContent = false),
                // Premium shapes (Following Rows)
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_5)!!, false, isPremiumContent = true),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_4)!!, false, isPremiumContent = true),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_7)!!, false, isPremiumContent = true),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_8)!!, false, isPremiumContent = true),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_11)!!, false, isPremiumContent = true),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_10)!!, false, isPremiumContent = true)
            )
        } else {
            shapesBackgroundAdapter.items = listOf(
                // Free shapes (First Row)
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_0)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_2)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_3)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_6)!!, false, isPremiumContent = false),
                // Premium shapes (Following Rows)
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_5)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_4)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_7)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_8)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_11)!!, false, isPremiumContent = false),
                BackgroundImageModel(ContextCompat.getDrawable(activity, R.drawable.shape_10)!!, false, isPremiumContent = false)
            )
        }
        // Selection resets to the first shape on every rebuild, even when the premium flag changes
        // after the user picked another one.
        shapesBackgroundAdapter.selectedPosition = 0
        shapesBackgroundAdapter.notifyDataSetChanged()
        binding?.shapeList?.adapter = shapesBackgroundAdapter
    }

    /**
     * Shows bgQrView exactly when mainLayout is hidden, then restyles the QR code for the clicked
     * position.
     */
    override fun onBackgroundImageItemClick(position: Int, image: Drawable) {
        mActivity?.let { activity ->
            try {
                // If either view id is missing from the activity layout, the lookup yields null
                // and the resulting exception is caught below; the try does not cover
                // applyQrStyle, which runs later inside the launched coroutine.
                if (activity.findViewById<ConstraintLayout>(R.id.mainLayout).isVisible) {
                    // Normal view is visible, hide background image view
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.GONE
                } else {
                    // Normal view is not visible, show background image view
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.VISIBLE
                }

                // Launched because applyQrStyle suspends; it runs in the fragment's lifecycle
                // scope and stops if the fragment is destroyed.
                lifecycleScope.launch {
                    applyQrStyle(activity, position)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Only logs an analytics event for a locked shape; it neither applies the shape nor changes
     * the list.
     */
    override fun onBackgroundPremiumImageItemClick(position: Int) {
        mActivity?.let { activity ->
            AnalyticsLogger.logEvent(activity, "EditShapesFragment")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate<ShapeListBinding>(
            inflater,
            R.layout.fragment_shape,
            container,
            false
        )
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is read or built unless the fragment is attached to an activity.
        mActivity?.let { activity ->
            if (arguments != null) {
                val bundle = arguments
                // A missing or non-Barcode argument falls back to a placeholder Barcode with empty
                // text fields, ITF format and the OTHER schema, so originalBarcode is still set.
                val barcodeDetail = (bundle?.getSerializable("originalBarcode") as? Barcode)
                    ?: Barcode(0L, null, "", "", BarcodeFormat.ITF, BarcodeSchema.OTHER, 0L)
                originalBarcode = barcodeDetail
            }
            updateRecyclerView(activity)
        }
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed;
        // LiveData also delivers its current value on registration, so with premium already true
        // the list is built twice in a row with the same result.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) {
            // Only a change to true rebuilds the list; a switch to false leaves the items as they
            // are.
            if (it) {
                mActivity?.let { it1 ->
                    updateRecyclerView(it1)
                }
            }
        }
    }

    override fun onDetach() {
        mActivity = null
        super.onDetach()
    }

    /**
     * Replaces QrOptionsHolder.qrOptions with options whose dark pixel is pixelShapeAt(position),
     * then renders the barcode content with them as a 250 by 250 pixel bitmap.
     */
    private suspend fun applyQrStyle(activity: AppCompatActivity, position: Int) {
        // With existing options, only the fields copied below carry over; any other setting of the
        // old options falls back to the builder's default.
        if (QrOptionsHolder.qrOptions != null) {
            // Keep the current options and apply the shape picked at this position
            QrOptionsHolder.qrOptions = createQrVectorOptions {
                padding = QrOptionsHolder.qrOptions!!.padding
                fourthEyeEnabled = QrOptionsHolder.qrOptions!!.fourthEyeEnabled
                codeShape = QrOptionsHolder.qrOptions!!.codeShape
                colors {
                    dark = QrOptionsHolder.qrOptions!!.colors.dark
                    light = QrOptionsHolder.qrOptions!!.colors.light
                }
                background {
                    color = QrOptionsHolder.qrOptions!!.background.color
                }
                shapes({
                    darkPixel = pixelShapeAt(position)
                }, true)
            }
        } else {
            // First style applied: starts from fixed defaults, a padding of 0.1 and no fourth eye,
            // instead of earlier options.
            QrOptionsHolder.qrOptions = createQrVectorOptions {
                padding = 0.1f
                fourthEyeEnabled = false
                shapes({
                    darkPixel = pixelShapeAt(position)
                }, true)
            }
        }
        // Read on the very next line, so the lazy wrapper defers nothing; reading originalBarcode
        // throws if onViewCreated never set it.
        val parsedBarcode by lazy { ParsedBarcode(originalBarcode) }
        // A null result means nothing is drawn, since both branches below skip on null.
        val qrData = AppUtils.toParsedContent(activity, parsedBarcode)
        // Suspends for 200 ms without blocking the main thread before the visibility check below
        // reads the views.
        delay(200)
        // An INVISIBLE main barcode view sends the render to the template view; any other
        // visibility, including GONE, draws into image_view_barcode itself.
        if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
            qrData?.let {
                // Rendering errors are caught and printed before setImageBitmap runs, leaving the
                // previous image in place.
                try {
                    activity.findViewById<ImageView>(R.id.image_view_barcode_template)
                        .setImageBitmap(
                            QrCodeDrawable(
                                it,
                                QrOptionsHolder.qrOptions!!
                            ).toBitmap(250, 250)
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } else {
            qrData?.let {
                // Same rendering as the template branch, aimed at the main barcode view; a failure
                // again keeps the old image.
                try {
                    val activityQrContentView = activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                    activityQrContentView?.setImageBitmap(
                        QrCodeDrawable(
                            it,
                            QrOptionsHolder.qrOptions!!
                        ).toBitmap(250, 250)
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
