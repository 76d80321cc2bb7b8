package com.normelia.qrscanner.app.utils

import android.content.ContentValues
import android.content.Context
import android.provider.MediaStore

suspend fun insertImageCoroutine(context: Context, values: ContentValues) {
    try {
        // The returned Uri is discarded, and failures are only logged. VOLUME_EXTERNAL_PRIMARY
        // requires API 29.
        context.contentResolver.insert(
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            values
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
