package com.normelia.qrscanner.app.ui.create

import com.google.android.material.tabs.TabLayout
import com.normelia.qrscanner.app.ui.create.barcode.CreateBarcodeFragment
import com.normelia.qrscanner.app.ui.create.qr.CreateQrFragment

class CodeTypeTabListener : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // Positions match tabTitles: 0 is QR, 1 is barcode. Only the companion codeType
        // carries the choice; the instances built here are not kept. Other positions change
        // nothing.
        when(tab.position) {
            0 -> {
                CreateQrFragment()
                CreateQrFragment.codeType = "qrcode"
            }

            1 -> {
                CreateBarcodeFragment()
                CreateBarcodeFragment.codeType = "barcode"
            }
        }
    }

    /**
     * Called when a tab exits the selected state.
     *
     * @param tab The tab that was unselected
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }
}
