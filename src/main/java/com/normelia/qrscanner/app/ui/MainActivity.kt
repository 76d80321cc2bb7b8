/*
 * Hosts the app's main screens and swaps one fragment into a container for each bottom-navigation
 * tab. onCreate selects the create tab, attaches the tab listener, picks the first fragment from
 * the launch intent's action, and watches two shared LiveData flags. A back press on any other tab
 * returns to create; on the create tab it runs the premium helper's rating or exit flow and may
 * close the activities with finishAffinity. The lifecycle methods add up foreground time in
 * AppUtils and keep the connectivity receiver registered only between onStart and onStop.
 */
package com.normelia.qrscanner.app.ui

import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.android.material.navigation.NavigationBarView
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.ui.create.CreateBarcodeTabsFragment
import com.normelia.qrscanner.app.ui.history.BarcodeHistoryFragment
import com.normelia.qrscanner.app.ui.scan.ScanBarCodeWithMlKitFragment
import com.normelia.qrscanner.app.ui.settings.SettingsFragment
import com.normelia.qrscanner.app.ui.templates.TemplatesFrag
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.NetworkChangeReceiver
import app.databinding.MainNavigationBaseBinding
import com.normelia.qrscanner.app.AppPreferences
import com.zipoapps.premiumhelper.v_2
import com.zipoapps.premiumhelper.configuration.a_2
import com.zipoapps.premiumhelper.configuration.b_2
import com.zipoapps.premiumhelper.ui.rate.c_2
import kotlinx.coroutines.launch

class MainActivity : BaseActivity(), NavigationBarView.OnItemSelectedListener {

    /**
     * Nullable, so every access below uses safe calls and becomes a no-op if the binding is
     * missing.
     */
    private var binding: MainNavigationBaseBinding? = null
    /**
     * Lazy, so onStart registers the same instance that onStop unregisters.
     */
    private val networkReceiver: NetworkChangeReceiver by lazy {
        NetworkChangeReceiver()
    }
    /**
     * These two actions are compared with the launch intent's action in onCreate; any other
     * action, or none, opens the create tab.
     */
    private val createBarcodeAction = "com.normelia.qrscanner.app.CREATE_BARCODE"
    private val historyAction = "com.normelia.qrscanner.app.HISTORY"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)


        AnalyticsLogger.logEvent(AnalyticsLogger.MAIN_SCREEN_EVENT)


        // The tab is selected before the listener is attached, so this selection loads no
        // fragment, and the code below must load it.
        binding?.bottomNavigation?.run {
            selectedItemId = R.id.nav_createQr
            setOnItemSelectedListener(this@MainActivity)
        }
        // Starting point for the foreground-time sum kept in onResume.
        AppUtils.startTimeMillis = SystemClock.elapsedRealtime()

        // Determine which fragment to load based on the intent
        if (savedInstanceState == null) {
            // Runs only on a fresh start, because after a recreation the fragment manager restores
            // the container itself.
            when (intent?.action) {
                // Create is already selected, so selecting it again would load nothing: load it directly.
                createBarcodeAction -> showFragment(R.id.nav_createQr)
                // The listener is attached by now, so this selection goes through
                // onNavigationItemSelected, which loads the history fragment.
                historyAction -> binding?.bottomNavigation?.selectedItemId = R.id.nav_history
                else -> showFragment(R.id.nav_createQr)
            }
        }

        // Once the flag is true the root layout is hidden, and no branch here shows it again when
        // the flag turns false.
        AppPreferences.premiumVersionCheck.observe(
            this,
            Observer { isPremium ->
                if (isPremium) binding?.rootLayout?.visibility = View.GONE
            }
        )
        AppPreferences.batchScanIsClicked.observe(
            this,
            Observer { isChecked ->
                if(isChecked) {
                    binding?.bottomNavigation?.selectedItemId = R.id.nav_history
                    // Called directly as well, because the listener refuses to reselect a tab that
                    // is already selected.
                    showFragment(R.id.nav_history)
                }
            }
        )

        // The callback is created enabled, so the system default back action never runs while this
        // activity is active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentSelectedItemId = binding?.bottomNavigation?.selectedItemId
                if (currentSelectedItemId == R.id.nav_createQr) {
                    AppUtils.setAllowToShowAd(true)
                    var shouldFinishApp = false
                    val phInstance = com.zipoapps.premiumhelper.l_2.C.getInstance()
                    val rateHelper = phInstance.o
                    val config = b_2.C

                    // The rate prompt is shown only if the first check passes and the mode is ALL,
                    // or VALIDATE_INTENT with the value stored under "rate_intent" equal to
                    // "positive".
                    val shouldShowRate = if (!rateHelper.a.g(config)) {
                        false
                    } else {
                        when (rateHelper.a.f(b_2.w)) {
                            c_2.b_2.ALL -> true
                            c_2.b_2.NONE -> false
                            c_2.b_2.VALIDATE_INTENT -> a_2.a_3.a(rateHelper.b, "rate_intent", "") == "positive"
                        }
                    }
                    if (shouldShowRate) {
                        // Show the rate dialog
                        c_2.d(
                            this@MainActivity,
                            v_2(this@MainActivity, phInstance)
                        )
                    } else {
                        // The activity closes only on this path; after the rate prompt,
                        // shouldFinishApp stays false.
                        shouldFinishApp = phInstance.z.j(this@MainActivity)
                    }
                    if (shouldFinishApp) {
                        finishAffinity()
                    }

                } else {
                    // Leaving any other tab goes back to create through the listener instead of
                    // closing the activity.
                    binding?.bottomNavigation?.selectedItemId = R.id.nav_createQr
                }

            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

    }

    override fun onDestroy() {
        // wasRunning lets the next onResume count the time that has passed since this moment.
        AppPreferences.rewardedShown = false
        AppUtils.wasRunning = true
        AppUtils.startTimeMillis = SystemClock.elapsedRealtime()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // postValue hands the premium flag to the main thread, so the observer in onCreate runs
        // again after each resume.
        AppPreferences.premiumVersionCheck.postValue(com.zipoapps.premiumhelper.i_2.a())
        if (AppUtils.wasRunning) {
            val currentTime = SystemClock.elapsedRealtime()
            // For example, with startTimeMillis at 10,000 and a resume at 25,000, the total grows
            // by 15,000 and the new start is 25,000.
            AppUtils.totalForegroundTimeMillis +=
                (currentTime - AppUtils.startTimeMillis)
            AppUtils.startTimeMillis = currentTime
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning false for the current tab keeps the same fragment from loading again.
        val isItemSelected = binding?.bottomNavigation?.selectedItemId == item.itemId
        if (isItemSelected) {
            return false
        }
        showFragment(item.itemId)
        return true
    }

    fun showFragment(bottomItemId: Int) {
        // The coroutine runs in lifecycleScope. The template globals are cleared on every call,
        // even for ids that match no tab.
        lifecycleScope.launch {
            AppUtils.templateModelGlobal = null
            AppUtils.templateModelGlobalApi = null
            when (bottomItemId) {
                R.id.nav_scan -> {
                    replaceFragment(ScanBarCodeWithMlKitFragment())
                }

                R.id.nav_template -> {
                    replaceFragment(TemplatesFrag())
                }

                R.id.nav_createQr -> {
                    replaceFragment(CreateBarcodeTabsFragment())
                }

                R.id.nav_history -> {
                    replaceFragment(BarcodeHistoryFragment())
                }

                R.id.nav_settings -> {
                    replaceFragment(SettingsFragment())
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Listens for the platform connectivity broadcast only while the activity is started.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        ContextCompat.registerReceiver(
            this,
            networkReceiver,
            intentFilter,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        // Pairs with the registration in onStart.
        unregisterReceiver(networkReceiver)
        super.onStop()
    }

    private fun replaceFragment(
        fragment: Fragment
    ) {
        // The fragment is not added to the back stack, so only the callback in onCreate handles
        // the back press.
        supportFragmentManager
            .beginTransaction()
            .replace(
                R.id.layout_fragment_container,
                fragment
            )
            .setReorderingAllowed(true)
            .commit()
    }



}
