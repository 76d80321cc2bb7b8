/*
 * Checks how PacksNewLoader.loadPacksNew builds a category's packs from three sources: the local
 * entries passed in, packs fetched when online, and Constants.packApiCallMapNew, a cache keyed by
 * category id. reset() empties that cache, stores category 606 and goes online before each test,
 * so no result carries over from one test to the next.
 */
package com.normelia.qrscanner.app.templates

import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.constent.Constants
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.ui.templates.PacksNewLoader
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PacksNewLoaderTest {
    private val context = RuntimeEnvironment.getApplication()
    private val local = listOf(PackResponseNew(cover = "", file = ""))

    @Before
    fun reset() {
        Constants.packApiCallMapNew.clear()
        AppPreferences.categoryIdForApiPackCall = 606
        setOnline(context, true)
    }

    @Test
    fun cachedPacksAreReturnedAsTheyAre() {
        val cached = listOf(PackResponseNew(cover = "cached"))
        Constants.packApiCallMapNew[606] = cached
        assertEquals(cached, PacksNewLoader.loadPacksNew(606, context, local))
    }

    @Test
    fun onlineAppendsTheCategoryFileAfterTheLocalEntriesAndCachesIt() {
        val packs = PacksNewLoader.loadPacksNew(606, context, local)
        // Only the last path segment of each cover is compared. The local entry comes first,
        // followed by the category's three fetched packs.
        assertEquals(listOf("", "social_1.png", "social_2.png", "social_3.png"), packs.map { it.cover!!.substringAfterLast('/') })
        assertEquals(packs, Constants.packApiCallMapNew[606])
    }

    @Test
    fun aSecondLoadGivesTheLocalEntriesAndTheFetchedPacksAgain() {
        val first = PacksNewLoader.loadPacksNew(606, context, local)
        // The first call caches its whole result, local entry included. The second call therefore
        // returns that same list rather than adding the local entry again.
        assertEquals(first, PacksNewLoader.loadPacksNew(606, context, local))
    }

    @Test
    fun offlineGivesTheLocalEntriesOnly() {
        setOnline(context, false)
        assertEquals(local, PacksNewLoader.loadPacksNew(606, context, local))
        // With no fetch, nothing is put in the cache either.
        assertEquals(null, Constants.packApiCallMapNew[606])
    }

    @Test
    fun unknownCategoryFallsBackToTheLocalEntries() {
        // Both the stored category and the argument are 1, and no packs are expected for it, so
        // only the passed-in entries come back.
        AppPreferences.categoryIdForApiPackCall = 1
        assertEquals(local, PacksNewLoader.loadPacksNew(1, context, local))
    }
}
