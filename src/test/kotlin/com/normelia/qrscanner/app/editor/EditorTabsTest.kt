/*
 * Drives each tab of the design editor and checks the result in preview pixels and in the shared
 * QrOptionsHolder options. The colour tab paints the foreground or the background with solid
 * colours, gradients, drawables or a picked picture. The shape tab, the marker tab and the logo
 * tab all use the same tile list. A gallery pick is simulated by registering a PNG stream with the
 * content resolver and answering the chooser request. Further tests read each adapter's premium
 * flags for unpaid and premium users, and check that a locked tile only logs an analytics event.
 * The last tests confirm that changing a colour keeps the shape and logo, and that a template
 * frame gets redrawn.
 */
package com.normelia.qrscanner.app.editor

import adapters.GradientColorAdapter
import adapters.ShapesBackgroundAdapter
import adapters.SolidColorAdapter
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorColor
import com.github.alexzhirkevich.customqrgenerator.vector.style.QrVectorPixelShape
import com.normelia.qrscanner.app.AppPreferences
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.editor.EditorTestSupport.idle
import com.normelia.qrscanner.app.editor.EditorTestSupport.isDark
import com.normelia.qrscanner.app.editor.EditorTestSupport.openEditor
import com.normelia.qrscanner.app.editor.EditorTestSupport.openTab
import com.normelia.qrscanner.app.editor.EditorTestSupport.preview
import com.normelia.qrscanner.app.editor.EditorTestSupport.resetAppState
import com.normelia.qrscanner.app.editor.EditorTestSupport.tapTile
import com.normelia.qrscanner.app.editor.EditorTestSupport.tile
import com.normelia.qrscanner.app.model.TemplateModel
import com.normelia.qrscanner.app.ui.editor.EditDesignActivity
import com.normelia.qrscanner.app.utils.AppUtils
import com.normelia.qrscanner.app.utils.QrOptionsHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
class EditorTabsTest {
    private val solid = R.id.solidColorRecyclerView
    private val grid = R.id.gradientRecyclerView
    /**
     * The three tile lists; the shapes list is reused by the shape, marker and logo tabs.
     */
    private val shapes = R.id.shapeRecyclerView

    @Before
    fun setUp() = resetAppState()

    /** Picks a one-colour picture in the gallery chooser the tab just opened. */
    private fun EditDesignActivity.pickPicture(color: Int) {
        // A 40×40 bitmap filled with one colour and encoded as PNG, so that every pixel of the
        // decoded picture has that colour.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val uri = Uri.parse("content://gallery/picked.png")
        // Robolectric's resolver returns this stream when the Uri is opened; nothing else backs
        // the Uri.
        shadowOf(contentResolver).registerInputStream(uri, ByteArrayInputStream(png.toByteArray()))
        pick(uri)
    }

    /** Returns [uri] from the gallery chooser the tab just opened. */
    private fun EditDesignActivity.pick(uri: Uri) {
        // The started Intent is a chooser wrapping the real request in EXTRA_INTENT. The answer is
        // sent back against the chooser Intent, carrying the Uri as data.
        val request = shadowOf(this).nextStartedActivityForResult
        val picker = request.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
        shadowOf(this).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** A picked file that is gone by the time the tab opens it. */
    private fun EditDesignActivity.missingPicture() = Uri.fromFile(File(cacheDir, "gone.png"))

    /**
     * Draws the drawable into a bitmap and takes the pixel at (24, 24) as the colour a tile using
     * it should produce.
     */
    private fun drawableColor(activity: Activity, id: Int) = ContextCompat.getDrawable(activity, id)!!.toBitmap().getPixel(24, 24)

    @Test
    fun coloursTabPaintsSolidAndGradientForegrounds() {
        val editor = openEditor()
        editor.tapTile(solid, 1)
        assertEquals(0xFFE53935.toInt(), editor.preview()!!.getPixel(28, 28))

        editor.tapTile(grid, 0)
        val code = editor.preview()!!
        // The gradient runs from the top-left to the bottom-right corner: the three eyes differ.
        assertNotEquals(code.getPixel(28, 28), code.getPixel(221, 28))
        assertTrue(Color.red(code.getPixel(28, 28)) > Color.blue(code.getPixel(28, 28)))
    }

    @Test
    fun coloursTabPaintsSolidAndPictureBackgrounds() {
        val editor = openEditor()
        // Switching to the background target makes the same tile lists apply to the background,
        // which is checked at the corner pixel (3, 3).
        editor.findViewById<View>(R.id.backgroundBtn).performClick()
        idle()
        editor.tapTile(solid, 2)
        assertEquals(0xFF1E88E5.toInt(), editor.preview()!!.getPixel(3, 3))

        editor.tapTile(grid, 1)
        assertEquals(drawableColor(editor, R.drawable.facebook_n), editor.preview()!!.getPixel(3, 3))

        // On the background target, gradient tile 0 opens the gallery chooser instead of applying
        // a gradient.
        editor.tapTile(grid, 0)
        editor.pickPicture(0xFF00FF00.toInt())
        assertEquals(0xFF00FF00.toInt(), editor.preview()!!.getPixel(3, 3))
    }

    @Test
    fun aBackgroundPictureThatCannotBeOpenedLeavesTheCode() {
        val editor = openEditor()
        editor.findViewById<View>(R.id.backgroundBtn).performClick()
        idle()
        editor.tapTile(grid, 0)
        val before = editor.preview()
        editor.pick(editor.missingPicture())
        // assertSame requires the very same bitmap object, so a failed open must not redraw the
        // preview at all.
        assertSame(before, editor.preview())
    }

    @Test
    fun premiumArrivingOnTheBackgroundTabKeepsItsPictures() {
        val editor = openEditor()
        editor.findViewById<View>(R.id.backgroundBtn).performClick()
        idle()
        // Premium switches on while the background target is shown; gradient tile 1 must still
        // draw the facebook_n picture.
        AppPreferences.premiumVersionCheck.value = true
        idle()
        editor.tapTile(grid, 1)
        assertEquals(drawableColor(editor, R.drawable.facebook_n), editor.preview()!!.getPixel(3, 3))
    }

    @Test
    fun shapesTabChangesTheModuleShape() {
        val editor = openEditor()
        editor.openTab(R.id.nav_shape)
        editor.tapTile(shapes, 0)
        // Counts dark pixels in the 250×250 top-left region; circles must darken under 95 % of the
        // area that squares darken.
        val squares = editor.preview()!!.let { b -> (0 until 250 * 250).count { b.isDark(it % 250, it / 250) } }
        editor.tapTile(shapes, 1)
        val circles = editor.preview()!!.let { b -> (0 until 250 * 250).count { b.isDark(it % 250, it / 250) } }
        assertTrue("$circles < $squares", circles < squares * 0.95)
        assertEquals(QrVectorPixelShape.Circle, QrOptionsHolder.qrOptions!!.shapes.darkPixel)
    }

    @Test
    fun markersTabRoundsTheEyeFrames() {
        val editor = openEditor()
        editor.openTab(R.id.nav_marker)
        editor.tapTile(shapes, 0)
        // (26, 26) lies on the eye frame: dark with marker tile 0, light once tile 3 rounds the
        // frame.
        assertTrue(editor.preview()!!.isDark(26, 26))
        editor.tapTile(shapes, 3)
        assertFalse(editor.preview()!!.isDark(26, 26))
    }

    @Test
    fun logoTabPutsATileOrAPictureInTheMiddle() {
        val editor = openEditor()
        editor.openTab(R.id.nav_logo)
        // Logo tile 2 draws logo_38 at the centre (125, 125). Tile 0 clears the logo drawable, and
        // tile 1 opens the chooser for a picture.
        editor.tapTile(shapes, 2)
        assertEquals(drawableColor(editor, R.drawable.logo_38), editor.preview()!!.getPixel(125, 125))

        editor.tapTile(shapes, 0)
        assertEquals(null, QrOptionsHolder.qrOptions!!.logo.drawable)

        editor.tapTile(shapes, 1)
        editor.pickPicture(0xFFFF00FF.toInt())
        assertEquals(0xFFFF00FF.toInt(), editor.preview()!!.getPixel(125, 125))
    }

    @Test
    fun aLogoPictureThatCannotBeOpenedLeavesTheCode() {
        val editor = openEditor()
        editor.openTab(R.id.nav_logo)
        editor.tapTile(shapes, 1)
        val before = editor.preview()
        editor.pick(editor.missingPicture())
        assertSame(before, editor.preview())
    }

    /**
     * The three adapter types name their flag differently; the result lists the positions of
     * flagged tiles, and any other adapter fails.
     */
    private fun EditDesignActivity.lockedTiles(id: Int): List<Int> {
        val flags = when (val adapter = findViewById<RecyclerView>(id).adapter) {
            is SolidColorAdapter -> adapter.items.map { it.isPremiumItem }
            is GradientColorAdapter -> adapter.items.map { it.isPremiumItem }
            is ShapesBackgroundAdapter -> adapter.items.map { it.isPremiumContent }
            else -> error("$adapter")
        }
        return flags.indices.filter { flags[it] }
    }

    @Test
    fun premiumTilesAreLockedOnlyForUnpaidUsers() {
        // The state is reset for each pass. Unpaid, the expected locked positions are: solid 6–11,
        // gradient 6–11, shape 4–9, marker 4–11, logo 6–68. Premium, every list must be empty.
        for (premium in listOf(false, true)) {
            resetAppState(premium)
            val editor = openEditor()
            val locked = mutableListOf(editor.lockedTiles(solid), editor.lockedTiles(grid))
            for (tab in listOf(R.id.nav_shape, R.id.nav_marker, R.id.nav_logo)) {
                editor.openTab(tab)
                locked += editor.lockedTiles(shapes)
            }
            if (premium) assertTrue(locked.toString(), locked.all { it.isEmpty() })
            else assertEquals(listOf((6..11).toList(), (6..11).toList(), (4..9).toList(), (4..11).toList(), (6..68).toList()), locked)
        }
    }

    @Test
    fun lockedTileOnlyReportsTheTap() {
        val editor = openEditor()
        editor.tapTile(solid, 1)
        val before = editor.preview()
        editor.tapTile(solid, 7)
        assertEquals(View.VISIBLE, editor.tile(solid, 7).findViewById<View>(R.id.tileLock).visibility)
        editor.openTab(R.id.nav_marker)
        editor.tapTile(shapes, 11)
        assertSame(before, editor.preview())
        assertEquals(listOf("EditColorsFragment", "EditMarkerFragment"), ShadowLog.getLogsForTag("Analytics")
            .map { it.msg }.filter { it.contains("premium_item_") }.map { it.substringAfter("premium_item_").substringBefore(":") })
    }

    @Test
    fun aNewColourKeepsTheChosenShapeAndLogo() {
        val editor = openEditor()
        editor.openTab(R.id.nav_shape)
        editor.tapTile(shapes, 1)
        editor.openTab(R.id.nav_logo)
        editor.tapTile(shapes, 2)
        val logo = QrOptionsHolder.qrOptions!!.logo.drawable
        editor.openTab(R.id.nav_color)
        editor.tapTile(solid, 3)
        with(QrOptionsHolder.qrOptions!!) {
            assertEquals(QrVectorColor.Solid(0xFF43A047.toInt()), colors.dark)
            assertEquals(QrVectorPixelShape.Circle, shapes.darkPixel)
            assertSame(logo, this.logo.drawable)
        }
    }

    @Test
    fun withATemplateTheTabsRedrawTheCodeInTheFrame() {
        // With a template, the preview is read from the template image; solid 1 must replace that
        // picture with one showing the chosen colour at (28, 28).
        AppUtils.templateModelGlobal = TemplateModel(file = "file:///android_asset/none.png", qrCodeLayoutHeightPercent = "0.5")
        val editor = openEditor()
        val before = editor.preview(R.id.image_view_barcode_template)
        editor.tapTile(solid, 1)
        val after = editor.preview(R.id.image_view_barcode_template)!!
        assertNotEquals(before, after)
        assertEquals(0xFFE53935.toInt(), after.getPixel(28, 28))
    }
}
