/*
 * Shows a four-column grid of logo images and, when one is tapped, rebuilds the shared QR options
 * with that logo and redraws the code preview in the host activity. The grid list is rebuilt from
 * resources whenever the premium flag changes; when the flag is false, all but the first six
 * entries are marked as premium content. A tap on the second cell opens a system image picker
 * instead, and the picked picture comes back through onActivityResult as position 1. qrLogoImpl
 * stores the new options in QrOptionsHolder, parses originalBarcode (read from the arguments in
 * onViewCreated) and draws a 250 by 250 bitmap into whichever preview view is showing. The
 * activity reference is held from onAttach to onDetach, and all view lookups go through it.
 */
package com.normelia.qrscanner.app.ui.editor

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
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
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
import com.normelia.qrscanner.app.AppPreferences
import app.databinding.ShapeListBinding
import adapters.ShapesBackgroundAdapter

/**
 * Registered as the adapter's click listener, so grid taps arrive in onBackgroundImageItemClick
 * and onBackgroundPremiumImageItemClick together with the tapped position.
 */
class LogoFragment : Fragment(), ShapesBackgroundAdapter.BackgroundImageClickListener {

    /**
     * Host activity, set in onAttach and cleared in onDetach. The preview and layout lookups use
     * findViewById on it, so they reach views in the activity's layout rather than this fragment's
     * own layout.
     */
    private var mActivity: AppCompatActivity? = null
    /**
     * Set in onCreateView. updateAdapter reaches the grid only through safe calls on it, so grid
     * setup does nothing while it is null.
     */
    var binding: ShapeListBinding? = null
    /**
     * Created once with this fragment as the click listener. updateAdapter replaces its list but
     * keeps reusing the same instance.
     */
    private var shapesBackgroundAdapter = ShapesBackgroundAdapter(this)
    /**
     * Set in onViewCreated only when both the activity and the arguments are present. qrLogoImpl
     * reads it lazily; if it was never set, that read throws and the outer catch in qrLogoImpl
     * prints the exception.
     */
    private lateinit var originalBarcode: Barcode

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity cannot fail here because the fragment is attached at this point, but the
        // cast throws if the host is not an AppCompatActivity.
        this.mActivity = requireActivity() as AppCompatActivity
    }

    override fun onDetach() {
        // Later callbacks find it null and skip their view work.
        this.mActivity = null
        super.onDetach()
    }

    /**
     * Handles a tap on a free cell. It first flips bgQrView against mainLayout, and this happens
     * for every position, including the picker cell. Position 1 opens the picker. Any other
     * position, including 0, applies the tapped drawable at once through qrLogoImpl.
     */
    override fun onBackgroundImageItemClick(position: Int, image: Drawable) {
        // Without an activity none of the views below can be found, so the tap is ignored.
        if (mActivity == null) return
        try {
            // Example: with mainLayout VISIBLE the tap hides bgQrView; with mainLayout GONE or
            // INVISIBLE it shows bgQrView.
            if (mActivity!!.findViewById<ConstraintLayout>(R.id.mainLayout).visibility == View.VISIBLE) {
                mActivity!!.findViewById<ShapeableImageView>(R.id.bgQrView).visibility =
                    View.GONE
            } else {
                mActivity!!.findViewById<ShapeableImageView>(R.id.bgQrView).visibility =
                    View.VISIBLE
            }
            // The second cell is the picker entry, and the drawable passed in for it is not used.
            // Its isChecked flag is set back to false in the adapter's current list, and no notify
            // call follows here.
            if (position == 1) {
                shapesBackgroundAdapter.list[1].isChecked = false
                val intent = Intent()
                intent.type = "image/*"
                intent.action = Intent.ACTION_GET_CONTENT
                AnalyticsLogger.logImagePickerOpened()
                // Request code 1 is the only code onActivityResult accepts, so both places must
                // change together.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1)
            } else {
                // Position 0 also reaches here. With existing options it yields a code with no
                // logo, because PositionedLogoQrConfig skips the logo for position 0. With no
                // options yet, PlainLogoQrConfig still adds the drawable.
                qrLogoImpl(position, image)
            }
        } catch (exception: Exception) {
            // Any failure, such as a view missing from the activity layout, is printed and not
            // rethrown, so the tap stops at that point.
            exception.printStackTrace()
        }
    }

    /**
     * A premium cell's image is not applied. The tap is only logged with this screen's tag, and
     * only while attached.
     */
    override fun onBackgroundPremiumImageItemClick(position: Int) {
        if (mActivity != null) {
            AnalyticsLogger.logPremiumClick(mActivity!!, "EditLogoFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching to container, because the fragment manager adds the returned
        // root itself. If no binding results, null is returned as the view.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_shape, container, false
        )
        return binding?.root
    }

    /**
     * Reads the barcode to edit from the arguments, fills the grid, and then keeps the grid in
     * step with the premium flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mActivity?.let {
            // With no arguments, originalBarcode stays unset. With arguments that hold no Barcode
            // under "originalBarcode", a placeholder with ITF format, OTHER schema and date 0 is
            // used instead.
            arguments?.let { bundle ->
                originalBarcode = (bundle.getSerializable("originalBarcode") as? Barcode)
                    ?: Barcode(
                        text = "",
                        formattedText = "",
                        format = BarcodeFormat.ITF,
                        schema = BarcodeSchema.OTHER,
                        date = 0L
                    )
            }
            // First fill of the grid. The observer below usually repeats it at once with the same
            // premium value.
            updateAdapter(it)
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
        // LiveData delivers its current value when the observer becomes active, so updateAdapter
        // usually runs a second time on first display. It then runs again on every premium change.
        AppPreferences.premiumVersionCheck.observe(viewLifecycleOwner) {
            // The list is rebuilt only while an activity is attached, since its drawables are
            // loaded through it.
            mActivity?.let { activity -> updateAdapter(activity) }
        }
    }

    /**
     * Rebuilds the full logo list from resources for the current premium state and hands it to the
     * shared adapter. Each call resets the layout manager, the list and the selection, so a
     * premium change drops whatever cell was selected.
     */
    private fun updateAdapter(activity: AppCompatActivity) {
        // The grid's own size does not depend on its items, which lets RecyclerView skip a full
        // relayout when items change.
        binding?.shapeList?.setHasFixedSize(true)
        // Four columns: position 0 is top left, position 1 (the picker entry) is next to it, and
        // position 4 starts the second row.
        binding?.shapeList?.layoutManager = GridLayoutManager(activity, 4)

        // Only an explicit false selects the locked list; a null value falls to the else branch
        // and makes every entry free. In the locked list the first six entries are free and the
        // rest carry isPremiumContent true. The other list has the same drawables in the same
        // order, all free, so a position refers to the same image in both lists.
        val list = if (AppPreferences.premiumVersionCheck.value == false) listOf(
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_0)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_1)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_38)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_39)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_40)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_41)!!, false, false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_2)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_3)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_4)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_5)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_6)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_8)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_9)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_10)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_11)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_12)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_13)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_14)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_15)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_16)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_17)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_18)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_19)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_20)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_21)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_22)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_24)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_25)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_26)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_27)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_28)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_29)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_30)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_31)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_32)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_33)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_34)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_35)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_36)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_37)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_42)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_44)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_45)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_46)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_47)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_48)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_49)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_50)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_51)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_52)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_53)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_54)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_55)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_56)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_57)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_58)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_59)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_60)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_61)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_62)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_63)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_64)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_65)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_66)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_68)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_69)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_70)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_71)!!, false, true
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_72)!!, false, true
            )
        ) else listOf(
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_0)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_1)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_38)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_39)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_40)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_41)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_2)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_3)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_4)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_5)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_6)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_8)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_9)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_10)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_11)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_12)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_13)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_14)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_15)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_16)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_17)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_18)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_19)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_20)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_21)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_22)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_24)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_25)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_26)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_27)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_28)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_29)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_30)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_31)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_32)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_33)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_34)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_35)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_36)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_37)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_42)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_44)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_45)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_46)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_47)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_48)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_49)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_50)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_51)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_52)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_53)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_54)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_55)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_56)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_57)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_58)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_59)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_60)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_61)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_62)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_63)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_64)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_65)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_66)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_68)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_69)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_70)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_71)!!,
                isChecked = false,
                isPremiumContent = false
            ),
            BackgroundImageModel(
                activity.getDrawable(R.drawable.logo_72)!!,
                isChecked = false,
                isPremiumContent = false
            )
        )

        // Replaces the list on the adapter instance created with the field rather than creating a
        // new adapter.
        shapesBackgroundAdapter.list = list
        // The highlighted cell goes back to position 0 on every rebuild, but this alone applies no
        // logo change to the QR options.
        shapesBackgroundAdapter.selectedPosition = 0
        // Refreshes the whole grid, because both the list and the selection changed.
        shapesBackgroundAdapter.notifyDataSetChanged()

        // Assigned on every call: the first call attaches the adapter, and later calls set the
        // same instance again.
        binding?.shapeList?.adapter = shapesBackgroundAdapter
    }

    /**
     * Builds new QR options that carry the given drawable, stores them in QrOptionsHolder and
     * redraws the preview. The options are stored before any drawing, so the holder already has
     * the new logo even when no preview is drawn because the activity is gone or parsing fails.
     */
    private fun qrLogoImpl(position: Int, drawable: Drawable) {
        try {
            // PositionedLogoQrConfig dereferences QrOptionsHolder.qrOptions with !!, so it is used
            // only when options exist. When no options exist yet, PlainLogoQrConfig starts from
            // fixed settings.
            if (QrOptionsHolder.qrOptions != null) {
                // Kotlin evaluates the right side before assigning, so any read the config makes
                // while createQrVectorOptions runs sees the previous options. Their padding,
                // fourth eye and code shape carry over, while shapes and colors come from
                // ShapesConfigurer and ColorsConfigurer.
                QrOptionsHolder.qrOptions = createQrVectorOptions(
                    PositionedLogoQrConfig(position, drawable)
                )
            } else {
                // Example: tapping logo_38 at position 2 with no options yet gives padding 0.1, no
                // fourth eye and logo_38 as the logo; the position is not used on this path.
                QrOptionsHolder.qrOptions = createQrVectorOptions(
                    PlainLogoQrConfig(drawable)
                )
            }


            // Lazy, so the barcode is parsed only when the activity is present and toParsedContent
            // asks for it.
            val content: ParsedBarcode by lazy {
                ParsedBarcode(originalBarcode)
            }
            // Null when detached, and then neither preview is touched.
            val data = mActivity?.let {
                AppUtils.toParsedContent(it, content)
            }
            // The target view is chosen by the main preview's visibility. Only INVISIBLE sends the
            // bitmap to image_view_barcode_template. VISIBLE, GONE, or a missing view (null
            // compared with INVISIBLE) go to image_view_barcode, where a missing view makes the
            // safe call do nothing.
            if (mActivity?.findViewById<ShapeableImageView>(
                    R.id.image_view_barcode
                )?.visibility == View.INVISIBLE
            ) {
                if (data != null)
                    try {
                        // The vector drawable is rasterised at a fixed 250 by 250 pixels, whatever
                        // the view size. qrOptions is non-null here because it was assigned above.
                        mActivity?.findViewById<ImageView>(R.id.image_view_barcode_template)
                            ?.setImageBitmap(
                                QrCodeDrawable(data, QrOptionsHolder.qrOptions!!)
                                    .toBitmap(
                                        250,
                                        250
                                    )
                            )
                    } catch (exc: Exception) {
                        // A drawing failure is printed, and only this preview update is lost; the
                        // new options stay stored.
                        exc.printStackTrace()
                    }
            } else {
                if (data != null)
                    try {
                        // Same 250 by 250 rendering as the template branch, but drawn into the
                        // main preview.
                        mActivity?.findViewById<ShapeableImageView>(R.id.image_view_barcode)
                            ?.setImageBitmap(
                                QrCodeDrawable(data, QrOptionsHolder.qrOptions!!)
                                    .toBitmap(
                                        250,
                                        250
                                    )
                            )
                    } catch (exc: Exception) {
                        exc.printStackTrace()
                    }
            }
        } catch (exc: Exception) {
            // Catches failures in building the options or in parsing, including an unset
            // originalBarcode. Depending on where the failure happened, the holder is unchanged or
            // already updated.
            exc.printStackTrace()
        }
    }

    /**
     * Receives the result of the picker opened from position 1. Only the request code is compared;
     * a result with no data Intent or no URI returns before anything changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any other request code is ignored.
        if (requestCode != 1) return
        try {
            val uri: Uri = data?.data ?: return
            // Null when detached. BitmapFactory.decodeStream returns null for a null stream or an
            // undecodable image, and the resulting empty BitmapDrawable is still applied. A
            // picture that cannot be opened is caught here and leaves the code as it was.
            val stream = mActivity?.contentResolver?.openInputStream(uri)
            // use closes the stream after decoding and also accepts a null stream.
            val selectedImage = stream.use { BitmapFactory.decodeStream(it) }
            // Passed as position 1, not 0, so that with existing options PositionedLogoQrConfig
            // adds the picked picture as the logo.
            qrLogoImpl(
                1,
                BitmapDrawable(mActivity?.resources, selectedImage)
            )
        } catch (exc: Exception) {
            // qrLogoImpl catches its own errors, so only failures before that call reach this
            // handler.
            exc.printStackTrace()
        }
    }
}
