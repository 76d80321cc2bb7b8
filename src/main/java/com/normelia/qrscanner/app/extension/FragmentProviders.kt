/*
 * Gives every fragment property access to the settings and the code database; each read calls
 * SettingsProvider.get or BarcodeDatabase.getInstance again rather than keeping a result.
 */
package com.normelia.qrscanner.app.extension

import androidx.fragment.app.Fragment
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.utils.usecase.SettingsProvider

// The fragment's context must be attached, as requireContext demands.
val Fragment.settings: SettingsProvider
    get() = SettingsProvider.get(requireContext())

val Fragment.barcodeDatabase: BarcodeDatabase
    get() = BarcodeDatabase.getInstance(requireContext())
