/*
 * Fills the view model's genericHeadResponse with header data, using DataProvider.getMenu when the
 * network is available and the caller's local list otherwise. Exceptions are only printed, so
 * nothing is posted when the call fails.
 */
package com.normelia.qrscanner.app.ui.templates

import android.content.Context
import com.normelia.qrscanner.app.data.remote.DataProvider
import com.normelia.qrscanner.app.model.HeaderResponseNew
import com.normelia.qrscanner.app.utils.AppUtils

object GenericFrameHeaderLoader {

    fun loadGenericFrameHeader(model: MainActViewModel, context: Context, localGeneric: List<HeaderResponseNew>?) {
        try {
            // Set first, so it is true even if the fetch below throws.
            model.genericHeaderInternetCheck = true
            // Runs before the connectivity check, so getMenu is called even offline and its result
            // is then discarded.
            val headResGeneric = DataProvider.getMenu(context)
            // Server headers when online, otherwise fall back to the locally stored ones
            if (AppUtils.isNetworkAvailable(context)) {
                model.genericHeadResponse.postValue(headResGeneric)
            } else {
                // A null local list posts nothing and leaves the current LiveData value as it is.
                if (localGeneric != null) {
                    model.genericHeadResponse.postValue(localGeneric)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
