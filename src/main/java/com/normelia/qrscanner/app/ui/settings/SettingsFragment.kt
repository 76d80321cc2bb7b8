/*
 * Shows the settings screen: each switch mirrors one stored setting, and the buttons clear
 * history, pick a search engine, mail support, share the app and open legal links. onViewCreated
 * first puts the stored values on the switches, then attaches the switch listeners, then the click
 * listeners. Every switch reads and writes through one lazily made SettingsProvider, and batch
 * scanning alone is checked against the premium flag first. History clearing deletes off the main
 * thread, reports back on the main thread through the companion's static callbacks, and is held in
 * disposable until the fragment is destroyed.
 */
package com.normelia.qrscanner.app.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.extension.showFragmentError
import com.normelia.qrscanner.app.ui.settings.search.ChooseSearchEngineActivity
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.ui.rate.c_2
import app.databinding.SettingsBindingBase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SettingsFragment : Fragment() {

    companion object {
        /**
         * The companion functions are static so the click listener classes can call them; each
         * takes the fragment explicitly, and most forward to one of its private actions.
         */
        @JvmStatic
        fun onClearHistoryClick(fragment: SettingsFragment, view: View?) {
            fragment.showDeleteHistoryConfirmationDialog()
        }

        @JvmStatic
        fun onSearchEngineClick(fragment: SettingsFragment, view: View?) {
            fragment.startActivity(Intent(fragment.requireContext(), ChooseSearchEngineActivity::class.java))
        }

        @JvmStatic
        fun onCustomerSupportClick(fragment: SettingsFragment, view: View?) {
            fragment.sendEmailToSupport()
        }

        @JvmStatic
        fun onShareClick(fragment: SettingsFragment, view: View?) {
            fragment.shareApp()
        }

        @JvmStatic
        fun onSwitchClick(fragment: SettingsFragment, view: View?) {
            // requireActivity throws if the fragment is no longer attached; requireContext in the
            // other callbacks behaves the same way.
            c_2.d(fragment.requireActivity()) {}
        }

        @JvmStatic
        fun onSecondarySwitchClick(fragment: SettingsFragment, view: View?) {
            PremiumHelper.getInstance().showConsentDialog(fragment.requireActivity())
        }

        /** Error callback of the history clearing: hands the error to the function (showError). */
        @JvmStatic
        fun <T> invokeCallback(function: (T) -> Unit, obj: T) {
            function(obj)
        }

        /** Completion of the history clearing. */
        @JvmStatic
        fun onSettingsActionDone(fragment: SettingsFragment) {
            // Runs on the main thread, because clearHistory observes its result there, so the
            // toast needs no thread switch.
            Toast.makeText(fragment.requireContext(), R.string.settings_history_cleared, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Null until onCreateView inflates the layout; every use goes through ?., so a call before
     * that does nothing.
     */
    var binding: SettingsBindingBase? = null
    /**
     * Holds the history deletion so that onDestroy can cancel it.
     */
    private val disposable = CompositeDisposable()

    /**
     * Lazy because requireContext only works once attached; the first read happens in
     * showSettings.
     */
    private val settings by lazy {
        SettingsProvider.get(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false: the fragment adds the returned root to container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbarBinding?.titleText?.setText(R.string.nav_settings)
        // The stored values are shown before any listener is attached, so showing them writes
        // nothing back.
        showSettings()
        handleButtonCheckedChanged()
        handleButtonClicks()
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear cancels a deletion still running, so neither the toast nor showError reaches a
        // destroyed fragment; the container stays reusable.
        disposable.clear()
    }

    private fun showSettings() {
        binding?.apply {
            openLinksButton.setChecked(settings.openLinksAutomatically)
            useInAppWebButton.setChecked(settings.useInAppWeb)
            copyToClipboardButton.setChecked(settings.copyToClipboard)
            simpleAutoFocusButton.setChecked(settings.simpleAutoFocus)
            flashlightButton.setChecked(settings.flash)
            vibrateButton.setChecked(settings.vibrate)
            batchScanButton.setChecked(settings.batchScan)
            continuousScanButton.setChecked(settings.continuousScanning)
            confirmScansButton.setChecked(settings.confirmScansManually)
            saveScannedButton.setChecked(settings.saveScannedBarcodesToHistory)
            saveCreatedButton.setChecked(settings.saveCreatedBarcodesToHistory)
            doNotSaveDuplicatesButton.setChecked(settings.doNotSaveDuplicates)
        }
    }

    /**
     * Each listener writes its setting at once on every change, with no separate save step; batch
     * scanning goes through its own check.
     */
    private fun handleButtonCheckedChanged() {
        binding?.apply {
            openLinksButton.setCheckedChangedListener { settings.openLinksAutomatically = it }
            useInAppWebButton.setCheckedChangedListener { settings.useInAppWeb = it }
            copyToClipboardButton.setCheckedChangedListener { settings.copyToClipboard = it }
            simpleAutoFocusButton.setCheckedChangedListener { settings.simpleAutoFocus = it }
            flashlightButton.setCheckedChangedListener { settings.flash = it }
            vibrateButton.setCheckedChangedListener { settings.vibrate = it }
            batchScanButton.setCheckedChangedListener { onBatchScanChecked(it) }
            continuousScanButton.setCheckedChangedListener { settings.continuousScanning = it }
            confirmScansButton.setCheckedChangedListener { settings.confirmScansManually = it }
            saveScannedButton.setCheckedChangedListener { settings.saveScannedBarcodesToHistory = it }
            saveCreatedButton.setCheckedChangedListener { settings.saveCreatedBarcodesToHistory = it }
            doNotSaveDuplicatesButton.setCheckedChangedListener { settings.doNotSaveDuplicates = it }
        }
    }

    /**
     * Batch scanning is gated as the scanner gates it: only premium users switch it; anyone else
     * gets the switch back off and the premium screen.
     */
    private fun onBatchScanChecked(isChecked: Boolean) {
        // A null premium value fails == true, so it counts as not premium.
        if (AppPreferences.premiumVersionCheck.value == true) {
            settings.batchScan = isChecked
        } else if (isChecked) {
            binding?.batchScanButton?.setChecked(false)
            AnalyticsLogger.openPremiumScreen(requireActivity(), "SOURCE_SETTINGS_ENJOY_PREMIUM")
        }
    }

    private fun handleButtonClicks() {
        binding?.apply {
            clearHistoryButton.setOnClickListener(SettingsItemClickListener(this@SettingsFragment, 0))
            searchEngineButton.setOnClickListener(SettingsItemClickListener(this@SettingsFragment, 1))
            customerSupportButton.setOnClickListener(SettingsActionClickListener(this@SettingsFragment, 0))
            shareButton.setOnClickListener(SettingsActionClickListener(this@SettingsFragment, 1))
            rateUsButton.setOnClickListener(SettingsSwitchClickListener(this@SettingsFragment, 0))
            personalizedAdsButton.setOnClickListener(SettingsSwitchClickListener(this@SettingsFragment, 1))
            // Both links pass through startActivitySafely, so a device with no browser gets a
            // toast.
            privacyPolicyButton.setOnClickListener { openLink(getString(R.string.ph_privacy_policy_link)) }
            termsButton.setOnClickListener { openLink(getString(R.string.ph_terms_link)) }
        }
    }

    private fun showDeleteHistoryConfirmationDialog() {
        // Only the positive button clears; the null negative listener just dismisses the dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.settings_clear_history_confirm)
            .setPositiveButton(R.string.settings_clear_history_yes) { _, _ -> clearHistory() }
            .setNegativeButton(R.string.settings_cancel, null)
            .show()
    }

    private fun clearHistory() {
        // deleteAll runs on the io scheduler and its result arrives on the main thread: completion
        // shows the cleared toast, and an error goes through invokeCallback to showError.
        disposable.add(
            BarcodeDatabase.getInstance(requireContext()).deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onSettingsActionDone(this) }, { invokeCallback(::showError, it) })
        )
    }

    private fun showError(error: Throwable) {
        showFragmentError(error)
    }

    private fun sendEmailToSupport() {
        val email = getString(R.string.ph_support_email)
        // The address goes both into the mailto URI and into EXTRA_EMAIL, so a mail app reading
        // either one fills the recipient.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        }
        startActivitySafely(intent)
    }

    private fun shareApp() {
        // The text is the store page for this app's package, e.g. package com.example.app gives a
        // link ending in id=com.example.app.
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + requireContext().packageName)
        }
        AnalyticsLogger.onShareStarted()
        // The chooser is started directly, not through startActivitySafely, and the share start is
        // logged first.
        startActivity(Intent.createChooser(shareIntent, getString(R.string.settings_share)))
    }

    private fun openLink(url: String) {
        startActivitySafely(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Opens links as the result screen does: a missing app shows a toast instead of throwing.
     */
    private fun startActivitySafely(intent: Intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // resolveActivity gives null when no installed app handles the intent; only a resolved
        // intent is logged and started.
        if (intent.resolveActivity(requireContext().packageManager) != null) {
            AnalyticsLogger.logIntentOpened()
            startActivity(intent)
        } else {
            Toast.makeText(requireContext(), R.string.settings_no_app, Toast.LENGTH_SHORT).show()
        }
    }
}
