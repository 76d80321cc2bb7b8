/*
 * Tabs screen for creating codes: it links a pager to a TabLayout through TabLayoutMediator and
 * gives each tab a selected or unselected background while keeping its padding. The premium
 * observer sets up the toolbar button, and the tab listener records the chosen code type. attach
 * must run before the tab loop, because attach creates the tabs that the loop walks.
 */
package com.normelia.qrscanner.app.ui.create

import adapters.BarcodeTabsPagerAdapter
import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.tabs.TabLayoutMediator
import com.normelia.qrscanner.app.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.MainTabsBinding
import com.normelia.qrscanner.app.AppPreferences

@AndroidEntryPoint
class CreateBarcodeTabsFragment : Hilt_CreateBarcodeTabsFragment() {
    /**
     * The mediator indexes this array by page position, so the pager adapter must not offer more
     * than two pages or the lookup throws.
     */
    private val tabTitles = arrayOf("QR code", "Bar code")

    private fun initPremiumButton(binding: MainTabsBinding) {
        // If the preference LiveData is null, nothing is observed and the button keeps its layout
        // state; viewLifecycleOwner ends the observation when the view is destroyed.
        AppPreferences.premiumVersionCheck?.observe(viewLifecycleOwner, PremiumStateObserver(binding, this)::invoke)
    }


    private fun tabBackground(context: Context): StateListDrawable {
        val states = StateListDrawable().apply {
            addState(
                intArrayOf(android.R.attr.state_selected),
                ContextCompat.getDrawable(context, R.drawable.tab_bg_normal_blue)
            )

            // StateListDrawable uses the first state that matches, so a selected tab gets the blue
            // background and any other tab matches this negated selected state.
            addState(
                intArrayOf(-android.R.attr.state_selected),
                ContextCompat.getDrawable(context, R.drawable.tab_bg_normal)
            )
        }
        return states
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        var binding = MainTabsBinding.inflate(inflater, container, false)

        val viewPager = binding.viewPager
        val tabLayout = binding.tabLayout


        initPremiumButton(binding)

        viewPager.adapter = BarcodeTabsPagerAdapter(childFragmentManager, lifecycle)

        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()
        for (i in 0 until tabLayout.tabCount) {
            // The TabLayout's first child is treated as the strip holding one view per tab, so
            // index i gives tab i.
            val tabStrip = tabLayout.getChildAt(0) as ViewGroup



            val tab = tabStrip.getChildAt(i)
            tab.requestLayout()
            val padding = intArrayOf(tab.paddingStart, tab.paddingTop, tab.paddingEnd, tab.paddingBottom)

            tab.background = tabBackground(requireContext())
            // Setting a background can replace a view's padding with the drawable's, so the
            // padding captured from the tab before it is applied again.
            ViewCompat.setPaddingRelative(
                tabStrip.getChildAt(i),
                padding[0],
                padding[1],
                padding[2],
                padding[3]
            )
        }

        tabLayout.addOnTabSelectedListener(CodeTypeTabListener())

        return binding.root
    }
}
