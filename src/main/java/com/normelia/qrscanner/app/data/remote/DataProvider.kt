/*
 * Loads bundled JSON from raw resources and parses it with Gson into lists of model objects.
 * getData picks a file by numeric category, and getMenu always reads the menu file. Each call
 * reads and parses the file again, with no caching.
 */
package com.normelia.qrscanner.app.data.remote

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.model.HeaderResponseNew
import com.normelia.qrscanner.app.model.PackResponseNew

object DataProvider {

    fun getData(context: Context, category: Int): ArrayList<PackResponseNew> {
        // Each category id is backed by a bundled JSON raw resource
        val data = context.resources.openRawResource(
            when (category) {

                585 -> R.raw.trending
                606 -> R.raw.social
                681 -> R.raw.valentine
                678 -> R.raw.discount
                679 -> R.raw.food
                else -> 0
            }

        ).bufferedReader().use {
            it.readText()

        }

        // The anonymous TypeToken keeps the generic element type at runtime, so Gson builds
        // PackResponseNew objects rather than untyped maps.
        return Gson().fromJson(data, object : TypeToken<ArrayList<PackResponseNew>>() {}.type)
    }

    fun getMenu(context: Context): ArrayList<HeaderResponseNew> {
        val data = context.resources.openRawResource(R.raw.menu).bufferedReader().use {
            it.readText()
        }

        return Gson().fromJson(data, object : TypeToken<ArrayList<HeaderResponseNew>>() {}.type)
    }
}
