/*
 * Supplies the create tab's ViewPager2 with a fixed count of two pages and builds a new fragment
 * whenever FragmentStateAdapter asks for one.
 */
package adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.normelia.qrscanner.app.ui.create.barcode.CreateBarcodeFragment
import com.normelia.qrscanner.app.ui.create.qr.CreateQrFragment

/**
 * The two pages of the create tab: QR code types first, then the other barcode formats.
 */
class BarcodeTabsPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0, which with two pages can only be 1, gives the barcode page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) CreateQrFragment() else CreateBarcodeFragment()
}
