/*
 * Launches the app under Robolectric with native graphics, so drawing produces real pixels. start
 * gets the launch intent from the package manager and opens that activity. If it started another,
 * start opens that one too and uses it as the shown screen. The window's decor view is drawn into
 * a bitmap of its own size and saved as PNG, then the activity's class and every visible non-blank
 * text are printed.
 */
package com.normelia.qrscanner.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (README): plays the host's part. It launches the manifest's launcher activity
 * with the intent Android would send, follows the activity it starts, writes a picture of the
 * screen to target/start/main.png and prints the texts shown on it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        var activity = open(launch)
        // Only one hop is followed: whatever the second activity starts is not opened.
        shadowOf(activity).nextStartedActivity?.let { activity = open(it) }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start/main.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen: ${activity.javaClass.name}, picture: ${file.absolutePath}")
        texts(root).forEach { println("  $it") }
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // Running the main looper's pending work lets posted startup tasks finish before the
        // screen is read.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Walks depth first. A view that is not shown drops its whole subtree, and text views add
     * their text only when it is not blank.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
