/*
 * Handles the third card icon and the toolbar back image with one listener and picks the branch by
 * kind.
 */
package com.normelia.qrscanner.app.ui.result

import android.app.SearchManager
import android.content.Intent
import android.view.View
import com.normelia.qrscanner.app.model.SearchEngine
import com.normelia.qrscanner.app.ui.common.dialog.ChooseSearchEngineDialogFragment
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider

/**
 * Result-screen clicks by [kind]: 0 is the third card icon, 1 the toolbar's back image, which
 * closes the screen.
 *
 * The third icon opens a code's link (in the in-app web page when that setting is on) and
 * searches the web for any other text with the search engine from the settings: "ask every time"
 * lets the user pick one, "none" hands the text to the system's web search.
 */
class ResultNavigationClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The settings and the url are read when the click happens, so changes apply to
                // the next click.
                val settings = SettingsProvider.get(activity)
                val url = activity.parsedBarcode.url
                // The branches are checked from the top. A url always beats search, and
                // searchEngine matters only for text without a url.
                when {
                    url != null && settings.useInAppWeb -> activity.showInAppWebPage(url)
                    url != null -> activity.startActionWithUri(Intent.ACTION_VIEW, url)
                    settings.searchEngine == SearchEngine.ASK_EVERY_TIME ->
                        ChooseSearchEngineDialogFragment().show(activity.supportFragmentManager, "")
                    // The whole code text is the query for ACTION_WEB_SEARCH, launched through
                    // startActivitySafely.
                    settings.searchEngine == SearchEngine.NONE -> activity.startActivitySafely(
                        Intent(Intent.ACTION_WEB_SEARCH).putExtra(SearchManager.QUERY, activity.parsedBarcode.text)
                    )
                    else -> activity.openSearchEngine(settings.searchEngine)
                }
            }
            else -> activity.finish()
        }
    }
}
