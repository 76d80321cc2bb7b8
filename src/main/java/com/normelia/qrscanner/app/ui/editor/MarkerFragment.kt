/*
 * Shows a four-column grid of twelve marker drawables. When a marker is tapped, it rebuilds the
 * shared QrOptionsHolder.qrOptions with a rounded frame sized by the tapped position, then draws
 * the fragment's barcode into whichever preview image the host activity is showing. The barcode
 * comes from the "originalBarcode" argument, which is read in onViewCreated, so a tap depends on
 * that step having run first. The grid is built once the view exists and is rebuilt whenever the
 * premium flag emits true. The host activity is held from onAttach to onDetach, and every use of
 * it is null-checked.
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
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.ShapeListBinding
import com.google.android.material.imageview.ShapeableImageView
import com.github.alexzhirkevich.customqrgenerator.vector.QrCodeDrawable
import com.github.alexzhirkevich.customqrgenerator.vector.createQrVectorOptions
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorFrameShape
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.ParsedBarcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.editor.model.BackgroundImageModel
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.AppPreferences
import adapters.ShapesBackgroundAdapter

class MarkerFragment : Fragment(), ShapesBackgroundAdapter.BackgroundImageClickListener {

    /**
     * Set in onAttach and cleared in onDetach. Every caller goes through ?.let, so clicks and
     * premium updates do nothing while the fragment is detached.
     */
    private var mActivity: AppCompatActivity? = null
    /**
     * Passing this as the listener routes grid taps to onBackgroundImageItemClick and to
     * onBackgroundPremiumImageItemClick.
     */
    private val shapesBackgroundAdapter = ShapesBackgroundAdapter(this)
    /**
     * Assigned only in onViewCreated, and only when both the activity and the arguments are
     * non-null. onBackgroundImageItemClick reads it when building the barcode.
     */
    private lateinit var originalBarcode: Barcode
    var binding: ShapeListBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without being attached to the container, because the fragment
        // manager adds the returned root itself.
        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_shape, container, false)
        return binding?.root
    }

    private fun updateAdapter(it: AppCompatActivity) {
        binding?.shapeList?.apply {
            setHasFixedSize(true)
        }
        // Four columns put the twelve markers in three rows of four.
        binding?.shapeList?.layoutManager = GridLayoutManager(it, 4)
        // Markers from index 4 on stay locked until the premium version is bought
        shapesBackgroundAdapter.setItems(if (AppPreferences.premiumVersionCheck.value != false) {
            // The check is != false, so a null (not yet known) premium value also counts as
            // unlocked and every item gets a false third flag.
            listOf<BackgroundImageModel>(
                BackgroundImageModel(it.getDrawable(R.drawable.marker_0_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_1_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_2_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_3_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_4_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_5_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_6_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_7_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_8_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_9_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_10_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_11_), false, false)
            )
        } else {
            // These are the same twelve drawables, with the third constructor flag set to true on
            // the last eight.
            listOf(
                BackgroundImageModel(it.getDrawable(R.drawable.marker_0_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_1_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_2_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_3_), false, false),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_4_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_5_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_6_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_7_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_8_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_9_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_10_), false, true),
                BackgroundImageModel(it.getDrawable(R.drawable.marker_11_), false, true)
            )
        })
        binding?.shapeList?.setAdapter(shapesBackgroundAdapter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.let {
            arguments?.let {
                // If the argument is missing or is not a Barcode, an empty-text ITF barcode with
                // schema OTHER and date 0 is used instead.
                originalBarcode = arguments?.getSerializable("originalBarcode") as? Barcode
                    ?: Barcode(
                        text = "",
                        formattedText = "",
                        format = BarcodeFormat.ITF,
                        schema = BarcodeSchema.OTHER,
                        date = 0L
                    )
            }
            // The first grid build happens only while an activity is attached.
            updateAdapter(it)
        }
        // Only a true emission rebuilds the grid; a false leaves the current items as they are.
        // Observing on viewLifecycleOwner stops updates once the view is destroyed.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) { isBuy ->
            if (isBuy) {
                mActivity?.let {
                    updateAdapter(it)
                }

            }
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host activity is not an AppCompatActivity.
        mActivity = requireActivity() as AppCompatActivity
    }

    override fun onBackgroundImageItemClick(position: Int, image: Drawable) {
        mActivity?.let { activity ->

            try {

                // bgQrView is set to the opposite of mainLayout's state: hidden when mainLayout is
                // visible, shown otherwise.
                if (activity.findViewById<ConstraintLayout>(R.id.mainLayout).visibility == View.VISIBLE) {
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.GONE

                } else {
                    activity.findViewById<ShapeableImageView>(R.id.bgQrView).visibility = View.VISIBLE
                }

                // When options already exist, padding, fourth-eye and code shape carry over. The
                // logo is reset to none at size 0.2, and the colours are reset to solid white
                // light and black dark.
                if (QrOptionsHolder.qrOptions != null) {
                    QrOptionsHolder.qrOptions = createQrVectorOptions {
                        padding = QrOptionsHolder.qrOptions!!.padding
                        fourthEyeEnabled = QrOptionsHolder.qrOptions!!.fourthEyeEnabled
                        codeShape = QrOptionsHolder.qrOptions!!.codeShape
                        shapes(true) {
                            // The corner radius grows with the grid position: position 0 gives 0,
                            // position 4 gives 0.2, and position 11 gives 0.55.
                            frame = QrVectorFrameShape.RoundCorners(position * 0.05f)
                        }
                        logo {
                            drawable = null
                            size = 0.2f
                        }
                        colors {
                            light = QrVectorColor.Solid(0xFFFFFFFF.toInt())
                            dark = QrVectorColor.Solid(0xFF000000.toInt())
                        }
                    }
                } else {
                    // Without earlier options, only padding 0.1, no fourth eye and the rounded
                    // frame are set.
                    QrOptionsHolder.qrOptions = createQrVectorOptions {
                        padding = 0.1f
                        fourthEyeEnabled = false
                        shapes(true) {
                            frame = QrVectorFrameShape.RoundCorners(position * 0.05f)
                        }
                    }
                }

                // The lazy value is built on its first read in the next line.
                val parsedBarcode by lazy { ParsedBarcode(originalBarcode) }
                // If qrData is null, nothing is drawn, but the new options stay stored in
                // QrOptionsHolder.
                val qrData = AppUtils.toParsedContent(activity, parsedBarcode)
                // The template view is drawn only when image_view_barcode is exactly INVISIBLE.
                // VISIBLE or GONE falls to the else branch.
                if (activity.findViewById<ShapeableImageView>(R.id.image_view_barcode).visibility == View.INVISIBLE) {
                    qrData?.let {
                        try {
                            // The vector drawable is rasterised at 250 by 250 pixels before it is
                            // set on the view.
                            activity.findViewById<ImageView>(R.id.image_view_barcode_template).setImageBitmap(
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
                        try {
                            // The safe call skips drawing when the activity has no view with this
                            // id.
                            activity.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                                ?.setImageBitmap(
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
            } catch (e: Exception) {
                // Any failure from a lookup, from building the options or from parsing is only
                // printed. Options assigned before the failure are kept.
                e.printStackTrace()
            }
        }
    }

    override fun onBackgroundPremiumImageItemClick(position: Int) {
        mActivity?.let {
            // A locked marker applies no style; the tap is only reported to AnalyticsLogger under
            // this screen name.
            AnalyticsLogger.handlePremiumClick(activity = it, screenName = "EditMarkerFragment")
        }
    }

    override fun onDetach() {
        // The reference is dropped before super.onDetach, so later callbacks see null and skip
        // their work.
        mActivity = null
        super.onDetach()
    }
}
