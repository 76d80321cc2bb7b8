/*
 * One listener serves the result screen's option buttons and the More popup. onClick picks the
 * action by kind, and for kind 3 the same object becomes the popup's item handler, so
 * onMenuItemClick runs only after a kind-3 click. Every action reads the activity's parsedBarcode,
 * barcode and displayed image at the moment it runs. The favourite save runs on the io scheduler
 * and reports back by toast.
 */
package com.normelia.qrscanner.app.ui.result

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.data.local.save
import com.normelia.qrscanner.app.ui.common.dialog.DeleteConfirmationDialogFragment
import com.normelia.qrscanner.app.ui.common.dialog.EditBarcodeNameDialogFragment
import com.normelia.qrscanner.app.utils.AnalyticsLogger
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.saveBitmapCoroutine
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.launch

/**
 * Result-screen clicks by [kind]: 0 copies the Wi-Fi password, 1 shares the code's text, 2 asks
 * before deleting the code, 3 opens the More menu (rename, save image, share image, favourite).
 */
class ResultOptionClickListener(
    @JvmField val activity: ResultActivity,
    @JvmField val kind: Int
) : View.OnClickListener, PopupMenu.OnMenuItemClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // The scanner's password wins over the parsed one; when neither exists, orEmpty
                // puts an empty string on the clipboard.
                activity.copyTextToClipboard(
                    (AppUtils.mlBarcode?.wifi?.password ?: activity.parsedBarcode.networkPassword).orEmpty()
                )
                Toast.makeText(activity, R.string.result_copied, Toast.LENGTH_SHORT).show()
            }
            1 -> {
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, activity.parsedBarcode.text)
                }
                AnalyticsLogger.onShareStarted()
                // A null title leaves the chooser with its default title.
                activity.startActivity(Intent.createChooser(intent, null))
            }
            2 -> DeleteConfirmationDialogFragment().show(activity.supportFragmentManager, "")
            else -> PopupMenu(activity, view!!).apply {
                inflate(R.menu.menu_result_more)
                // The handler is this listener, not the PopupMenu that this refers to inside
                // apply.
                setOnMenuItemClickListener(this@ResultOptionClickListener)
                show()
            }
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The image is the one on screen: a designed code from the editor or the plain render.
        val bitmap = (activity.binding?.barcodeImage?.drawable as? BitmapDrawable)?.bitmap
        when (item.itemId) {
            // The rename dialog starts from the current name of activity.barcode.
            R.id.renameItem -> EditBarcodeNameDialogFragment.newInstance(activity.barcode.name)
                .show(activity.supportFragmentManager, "")
            R.id.saveImageItem -> if (bitmap != null) {
                // lifecycleScope cancels the save if the activity is destroyed first; the
                // coroutine starts on the main thread.
                activity.lifecycleScope.launch {
                    val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    directory.mkdirs()
                    // The millisecond timestamp in the name keeps saves made at different moments
                    // from overwriting each other.
                    val file = File(directory, "QR_${System.currentTimeMillis()}.png")
                    saveBitmapCoroutine(bitmap, file)
                    // Success is judged by whether the file exists after the save, not by anything
                    // saveBitmapCoroutine returns.
                    if (file.exists()) {
                        // Lists the file in the gallery.
                        MediaScannerConnection.scanFile(activity, arrayOf(file.absolutePath), arrayOf("image/png"), null)
                        // The format string result_image_saved receives the full path as its
                        // argument.
                        Toast.makeText(activity, activity.getString(R.string.result_image_saved, file.absolutePath), Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity, R.string.result_image_not_saved, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            R.id.shareImageItem -> if (bitmap != null) {
                // The shared image store hands the receiving app a content Uri it can read.
                val path = MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "Barcode", null)
                // insertImage returns null when the store does not take the image, and the same
                // not-saved toast as the file save appears.
                if (path == null) {
                    Toast.makeText(activity, R.string.result_image_not_saved, Toast.LENGTH_SHORT).show()
                } else {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        // The returned string is the new image's content Uri. Every share adds
                        // another entry to the device's image store.
                        putExtra(Intent.EXTRA_STREAM, Uri.parse(path))
                        type = "image/png"
                    }
                    AnalyticsLogger.onShareStarted()
                    activity.startActivity(Intent.createChooser(intent, null))
                }
            }
            // copy keeps activity.barcode's fields but takes parsedBarcode's id and sets
            // isFavorite, so the save targets the stored row of the code on screen.
            R.id.favouriteItem -> BarcodeDatabase.getInstance(activity)
                .save(activity.barcode.copy(id = activity.parsedBarcode.id, isFavorite = true), false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { Toast.makeText(activity, R.string.result_added_to_favourites, Toast.LENGTH_SHORT).show() },
                    { error -> Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show() }
                )
        }
        // Returns true for every item, including ids not handled above, so each click counts as
        // consumed.
        return true
    }
}
