/*
 * One View.OnClickListener shared by many screens. The kind number fixed at construction decides
 * how target is cast and what runs on a click. Every branch casts target without checking, so each
 * kind must be paired with a target of the matching type or the click throws ClassCastException.
 * Branches variously pass the clicked view to a static handleClick on the target's class, finish
 * an activity, run a stored action, or open a dialog or popup menu.
 */
package com.normelia.qrscanner.app.ui.create

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateAztecFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateDataMatrixFragment
import com.normelia.qrscanner.app.ui.create.barcode.helper.CreateUpcAFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeEventFragment
import com.normelia.qrscanner.app.ui.create.qr.helper.CreateQrCodeWifiFragment
import com.normelia.qrscanner.app.ui.editor.EditDesignActivity
import com.normelia.qrscanner.app.ui.scan.ScanBarCodeWithMlKitFragment
import com.zipoapps.premiumhelper.ui.rate.RateBarDialog
import com.zipoapps.premiumhelper.ui.rate.RateDialog
import com.zipoapps.premiumhelper.ui.relaunch.RelaunchPremiumActivity
import com.zipoapps.premiumhelper.ui.startlikepro.StartLikeProActivity

/**
 * Shared click listener; [kind] selects which screen's handler runs on [target].
 */
class ClickDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?)
    {
        when (kind) {
            0 -> {
                // Asks for confirmation before leaving without saving
                val activity = target as CreateBarcodeActivity
                val builder = AlertDialog.Builder(activity)
                val dialogView = activity.layoutInflater.inflate(R.layout.dialog_exit_without_saving, null)
                builder.setView(dialogView)
                val cancelButton = dialogView.findViewById<TextView>(R.id.cancel)
                val dialog = builder.create()
                // The transparent window background means only the inflated layout's own drawing
                // shows, without the default dialog background.
                dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
                cancelButton.setOnClickListener { dialog.dismiss() }
                // Exit dismisses the dialog before finishing the activity, so the dialog does not
                // outlive it; Cancel only dismisses.
                dialogView.findViewById<TextView>(R.id.exit).setOnClickListener {
                    dialog.dismiss()
                    activity.finish()
                }
            }
            1 -> CreateAztecFragment.handleClick(target as CreateAztecFragment, view)
            2 -> CreateDataMatrixFragment.handleClick(target as CreateDataMatrixFragment, view)
            3 -> CreateUpcAFragment.handleClick(target as CreateUpcAFragment, view)
            4 -> CreateQrCodeEventFragment.handleClick(target as CreateQrCodeEventFragment, view)
            5 -> CreateQrCodeWifiFragment.handleClick(target as CreateQrCodeWifiFragment, view)
            6 -> (target as EditDesignActivity).finish()
            7 -> ScanBarCodeWithMlKitFragment.handleClick(target as ScanBarCodeWithMlKitFragment, view)
            8 -> (target as com.yandex.div.core.view2.errors.ClickAction).action.invoke()
            9 -> {
                val menuWrapper = target as fd.OverflowMenuWrapper
                // This branch needs a non-null clicked view, which supplies both the context and
                // the anchor for the PopupMenu, placed using the wrapper's gravity.
                val popupMenu = PopupMenu(view!!.context, view, menuWrapper.gravity)
                // The listener fills the menu before show and is told once it is shown; with no
                // listener, show is still called with no items added here.
                menuWrapper.listener?.onMenuCreated(popupMenu)
                popupMenu.show()
                menuWrapper.listener?.onMenuShown()
            }
            10 -> RateBarDialog.b(target as RateBarDialog, view)
            11 -> RateDialog.b(target as RateDialog, view)
            12 -> (target as RelaunchPremiumActivity).finish()
            else -> (target as StartLikeProActivity).j()
        }
    }
}
