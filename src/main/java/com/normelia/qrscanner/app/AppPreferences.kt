/*
 * The LiveData fields start with no value and can be observed; the plain vars start at false, null
 * or 0 and are set directly.
 */
package com.normelia.qrscanner.app

import androidx.lifecycle.MutableLiveData

/**
 * In-memory state shared by the screens for the life of the process.
 */
object AppPreferences {
    val premiumVersionCheck = MutableLiveData<Boolean>()
    val batchScanIsClicked = MutableLiveData<Boolean>()
    var rewardedShown = false
    var isNotOpen = false
    var categoryIdForApiPackCall: Int? = null
    var alreadySelectedCategoryPosition = 0
}
