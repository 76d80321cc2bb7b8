/*
 * Applies premium status to the toolbar: true hides the premium button, while false or null makes
 * it open the premium screen tagged with this fragment's name. Once hidden, the button is not
 * shown again by a later false.
 */
package com.normelia.qrscanner.app.ui.create

import android.view.View
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import app.databinding.MainTabsBinding

class PremiumStateObserver(private val binding: MainTabsBinding, private val fragment: CreateBarcodeTabsFragment) : Function1<Boolean?, Unit> {
    override fun invoke(premiumValue: Boolean?) {
        if (premiumValue == true) {
            binding.toolbarBinding.premiumButton.visibility = View.GONE
        } else {
            binding.toolbarBinding.premiumButton.setOnClickListener {
                AnalyticsLogger.openPremiumScreen(fragment.requireActivity(), "CreateBarcodeTabsFragment")
            }
        }
    }

}
