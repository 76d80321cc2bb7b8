/*
 * Checks the search engine chooser end to end. With Google stored beforehand, the screen opens
 * titled "Search engines" with only Google's radio checked. A tap on Bing moves the single check
 * there and stores BING in SettingsProvider, and the toolbar back icon finishes the activity.
 */
package com.normelia.qrscanner.app.settings

import android.content.Intent
import android.widget.CheckBox
import android.widget.TextView
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.ui.common.view.SettingsRadioButton
import com.normelia.qrscanner.app.ui.settings.search.ChooseSearchEngineActivity
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChooseSearchEngineActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * A row counts as chosen when the CheckBox inside it with id radio_button is checked.
     */
    private val SettingsRadioButton.isOn get() = findViewById<CheckBox>(R.id.radio_button).isChecked

    @Test
    fun choosingAnEngineChecksOnlyItAndStoresIt() {
        // Stored before the activity is built so its initial check state is known.
        SettingsProvider.get(app).searchEngine = SearchEngine.GOOGLE
        // Started as the settings tab starts it.
        val activity = Robolectric.buildActivity(
            ChooseSearchEngineActivity::class.java, Intent(app, ChooseSearchEngineActivity::class.java)
        ).setup().get()
        val binding = activity.binding!!
        assertEquals("Search engines", binding.toolbarBinding.titleText.text.toString())
        // Filtering to checked rows and comparing with a one-element list proves that exactly one
        // row is on.
        assertEquals(listOf(binding.googleButton), activity.buttons.filter { it!!.isOn })
        assertEquals("Bing", binding.bingButton.findViewById<TextView>(R.id.text_view_text).text.toString())

        binding.bingButton.performClick()
        assertEquals(listOf(binding.bingButton), activity.buttons.filter { it!!.isOn })
        assertEquals(SearchEngine.BING, SettingsProvider.get(app).searchEngine)

        binding.toolbarBinding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
