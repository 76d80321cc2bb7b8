/*
 * Builds the pack list for a header key. It checks the in-memory cache Constants.packApiCallMapNew
 * first, then server packs added after the caller's local packs. It falls back to the local packs
 * alone when offline, when the fetch throws, or when AppPreferences.categoryIdForApiPackCall is
 * null. The returned list is always new, so callers can modify it without touching the cache.
 */
package com.normelia.qrscanner.app.ui.templates

import android.content.Context
import android.util.Log
import com.normelia.qrscanner.app.constent.Constants
import com.normelia.qrscanner.app.data.remote.DataProvider
import com.normelia.qrscanner.app.model.PackResponseNew
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.AppPreferences

object PacksNewLoader {

    fun loadPacksNew(key: Int?, context: Context, local: List<PackResponseNew>?): ArrayList<PackResponseNew> {
        val packsNew = ArrayList<PackResponseNew>()

        // Packs already fetched for this key are taken from the in-memory cache
        if (key != null) {
            val data = Constants.packApiCallMapNew[key]
            if (data != null) {
                // For example, a key cached with 5 packs returns those 5 in a copy, and no network
                // call is made.
                packsNew.addAll(data)
            }
        }

        AppPreferences.categoryIdForApiPackCall?.let { headerIdForPacks ->
            if (packsNew.size < 1) {
                try {
                    if (AppUtils.isNetworkAvailable(context)) {
                        val serverData = DataProvider.getData(context, AppPreferences.categoryIdForApiPackCall!!)
                        // Caches local packs followed by server packs, the same order they are
                        // added to packsNew below. A null key skips caching, so later calls fetch
                        // again.
                        key?.let { Constants.packApiCallMapNew[it] = local.orEmpty() + serverData }

                        if (!local.isNullOrEmpty()) {
                            packsNew.addAll(local)
                        } else {
                            Log.e("TAG", "Local is empty or null ")
                        }

                        packsNew.addAll(serverData)
                    } else {
                        if (!local.isNullOrEmpty()) {
                            packsNew.addAll(local)
                        } else {
                            Log.e("TAG", "Local is empty or null ")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!local.isNullOrEmpty()) {
                        packsNew.addAll(local)
                    } else {
                        Log.e("TAG", "Local is empty or null ")
                    }
                }
            }
        } ?: run {
            if (!local.isNullOrEmpty()) {
                packsNew.addAll(local)
            } else {
                Log.e("TAG", "Local is empty or null ")
            }
        }

        return packsNew
    }
}
