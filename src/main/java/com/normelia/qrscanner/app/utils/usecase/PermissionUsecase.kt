/*
 * Runtime permission groups as arrays, ready to pass to a permission request.
 */
package com.normelia.qrscanner.app.utils.usecase

import android.Manifest

/**
 * The runtime permissions the scan screen asks for. From Android 13 the picture picker's storage
 * permission is READ_MEDIA_IMAGES.
 */
object PermissionUsecase {
    val PERMISSIONS_FOR_CAMERA = arrayOf(Manifest.permission.CAMERA)

    /**
     * Read and write storage are asked for as one pair.
     */
    val PERMISSIONS_FOR_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    val PERMISSIONS_FOR_MEDIA_IMAGES = arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
}
