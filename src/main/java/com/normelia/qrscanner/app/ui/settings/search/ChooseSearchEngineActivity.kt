/*
 * Shows a button per search engine, checks the one matching the stored setting, and saves a new
 * choice when another button is checked. onCreate inflates the layout, applies the initial inset
 * padding, wires the back arrow to finish, marks the current engine, and then attaches listeners
 * through setupEngineButton. Each listener unchecks every other button in buttons and writes its
 * engine to SettingsProvider. onResume posts the result of i_2.a() to premiumVersionCheck each
 * time the screen comes back to the front.
 */
package com.normelia.qrscanner.app.ui.settings.search

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.extension.InsetsPaddingHelper
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import com.zipoapps.premiumhelper.i_2
import app.databinding.SearchEngineSettingsBinding

class ChooseSearchEngineActivity : AppCompatActivity() {

    companion object {
        /**
         * Equals the position of noneButton, which is first in buttons.
         */
        const val NO_ENGINE_INDEX = 0
    }

    var binding: SearchEngineSettingsBinding? = null
    /**
     * The list is built on first read, so that read must come after binding is assigned in
     * onCreate; an earlier read would freeze a list of nulls.
     */
    val buttons by lazy {
        listOf(
            binding?.noneButton,
            binding?.askButton,
            binding?.bingButton,
            binding?.duckDuckGoButton,
            binding?.googleButton,
            binding?.qwantButton,
            binding?.startpageButton,
            binding?.yahooButton,
            binding?.yandexButton,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_search_engine)
        binding?.container?.let(InsetsPaddingHelper::applyInitialPadding)

        binding?.toolbarBinding?.ivBack?.setOnClickListener { finish() }
        binding?.toolbarBinding?.titleText?.setText("Search engines")

        // This runs before any listener is attached, so checking the saved engine's button does
        // not write the setting back; a null setting leaves every button unchecked.
        when (SettingsProvider.get(this).searchEngine) {
            SearchEngine.NONE -> binding?.noneButton
            SearchEngine.ASK_EVERY_TIME -> binding?.askButton
            SearchEngine.BING -> binding?.bingButton
            SearchEngine.DUCK_DUCK_GO -> binding?.duckDuckGoButton
            SearchEngine.GOOGLE -> binding?.googleButton
            SearchEngine.QWANT -> binding?.qwantButton
            SearchEngine.STARTPAGE -> binding?.startpageButton
            SearchEngine.YAHOO -> binding?.yahooButton
            SearchEngine.YANDEX -> binding?.yandexButton
            null -> null
        }?.setChecked(true)

        binding?.noneButton?.setupEngineButton(SearchEngine.NONE)
        binding?.askButton?.setupEngineButton(SearchEngine.ASK_EVERY_TIME)
        binding?.bingButton?.setupEngineButton(SearchEngine.BING)
        binding?.duckDuckGoButton?.setupEngineButton(SearchEngine.DUCK_DUCK_GO)
        binding?.googleButton?.setupEngineButton(SearchEngine.GOOGLE)
        binding?.qwantButton?.setupEngineButton(SearchEngine.QWANT)
        binding?.startpageButton?.setupEngineButton(SearchEngine.STARTPAGE)
        binding?.yahooButton?.setupEngineButton(SearchEngine.YAHOO)
        binding?.yandexButton?.setupEngineButton(SearchEngine.YANDEX)
    }

    override fun onResume() {
        super.onResume()
        // postValue lets observers receive the value on the main thread later.
        AppPreferences.premiumVersionCheck.postValue(i_2.a())
    }

    /** Unchecks the other buttons and stores [engine] when this button gets checked. */
    fun SettingsRadioButton.setupEngineButton(engine: SearchEngine) {
        setCheckedChangedListener { isChecked ->
            if (isChecked) {
                buttons.forEach {
                    // The identity comparison skips the button just checked; the others get
                    // unchecked, and their listeners ignore false.
                    if (this !== it) {
                        it?.setChecked(false)
                    }
                }
                SettingsProvider.get(this@ChooseSearchEngineActivity).searchEngine = engine
            }
        }
    }
}
