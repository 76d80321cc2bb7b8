/*
 * Opens the barcode editor through EditorTestSupport and checks its Templates tab. Choosing a
 * template puts the code into the template frame; choosing the blank entry returns to the plain
 * code image. State is reset and the network set offline first, so the grid holds only the blank
 * entry and the local templates.
 */
package com.normelia.qrscanner.app.templates

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.editor.EditorTestSupport.idle
import com.normelia.qrscanner.app.editor.EditorTestSupport.openEditor
import com.normelia.qrscanner.app.editor.EditorTestSupport.openTab
import com.normelia.qrscanner.app.editor.EditorTestSupport.preview
import com.normelia.qrscanner.app.editor.EditorTestSupport.resetAppState
import com.normelia.qrscanner.app.editor.EditorTestSupport.tapTile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TemplatesInsideEditorFragTest {

    @Test
    fun editorTemplatesTabFramesTheCodeAndTheBlankEntryGoesBackToThePlainCode() {
        resetAppState()
        setOnline(RuntimeEnvironment.getApplication(), false)
        val editor = openEditor()
        editor.openTab(R.id.nav_template)
        idle(250)
        // Tile 2 is a local template. Its frame layout shows, while the plain code view is hidden
        // but keeps its space (INVISIBLE rather than GONE).
        editor.tapTile(R.id.recyclerview, 2)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.mainLayout).visibility)
        assertEquals(View.INVISIBLE, editor.findViewById<View>(R.id.image_view_barcode).visibility)
        val place = editor.findViewById<View>(R.id.qrCodeLayout).layoutParams as ConstraintLayout.LayoutParams
        // The code area takes half the frame's height, placed 30% of the way down the free space.
        // Comparing both values as one pair makes a failure report both.
        assertEquals(0.5f to 0.3f, place.matchConstraintPercentHeight to place.verticalBias)
        assertNotNull(editor.preview(R.id.image_view_barcode_template))

        // Tile 0 is the blank entry. It removes the frame layout entirely (GONE) and brings back
        // the plain code view.
        editor.tapTile(R.id.recyclerview, 0)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.mainLayout).visibility)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.image_view_barcode).visibility)
        assertNotNull(editor.preview())
    }
}
