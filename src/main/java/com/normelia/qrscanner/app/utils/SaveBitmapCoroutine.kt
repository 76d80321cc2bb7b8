package com.normelia.qrscanner.app.utils

import android.graphics.Bitmap
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveBitmapCoroutine(bitmap: Bitmap, file:File): Boolean
{
    try {
        val outputStream: OutputStream = FileOutputStream(file)
        // Only compression and the write run on IO, and use closes the stream, also when the
        // coroutine is cancelled first. The file is opened on the caller's dispatcher.
        return outputStream.use {
            withContext(Dispatchers.IO) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        return false
    }
}
