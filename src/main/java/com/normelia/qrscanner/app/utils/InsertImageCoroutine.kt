package com.normelia.qrscanner.app.utils

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

suspend fun insertImageCoroutine(context: Context, values: ContentValues): Uri? {
    try {
        // Gives the new entry's Uri, or null when the insert fails; failures are logged.
        // VOLUME_EXTERNAL_PRIMARY requires API 29.
        return context.contentResolver.insert(
            MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
            values
        )
    } catch (e: Exception) {
        e.printStackTrace()
        return null
    }
}
