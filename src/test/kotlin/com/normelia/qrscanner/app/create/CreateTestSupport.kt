package com.normelia.qrscanner.app.create

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.google.zxing.BarcodeFormat
import com.normelia.qrscanner.app.App_HiltComponents
import com.normelia.qrscanner.app.R
import com.normelia.qrscanner.app.data.local.BarcodeDatabase
import com.normelia.qrscanner.app.model.Barcode
import com.normelia.qrscanner.app.model.schema.BarcodeSchema
import com.normelia.qrscanner.app.ui.create.CreateBarcodeActivity
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Hosts the Hilt fragments of the create tab, as MainActivity does. */
class HiltHostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    override fun generatedComponent(): Any = App_HiltComponents
}

val db: BarcodeDatabase get() = BarcodeDatabase.getInstance(RuntimeEnvironment.getApplication())

fun rowCount(): Int = db.getAllForExport().subscribeOn(Schedulers.io()).blockingGet().size

fun row(format: BarcodeFormat, text: String): Barcode? =
    db.find(format.name, text).subscribeOn(Schedulers.io()).blockingGet().singleOrNull()

/** The Intent CreateBarcodeActivity.launch builds, as a list tap starts it. */
fun launchIntent(format: BarcodeFormat, schema: BarcodeSchema?): Intent {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    CreateBarcodeActivity.launch(host, format, schema)
    return shadowOf(host).nextStartedActivity
}

fun openEditor(format: BarcodeFormat, schema: BarcodeSchema? = null): CreateBarcodeActivity =
    Robolectric.buildActivity(CreateBarcodeActivity::class.java, launchIntent(format, schema)).setup().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun Activity.type(id: Int, text: String) {
    findViewById<EditText>(id).apply { requestFocus(); setText(text) }
    idle()
}

val Activity.createButton: View get() = findViewById(R.id.toolbar)

/** Taps create and waits for the design editor to be started; returns the barcode it gets. */
fun CreateBarcodeActivity.createAndOpenEditor(): Barcode {
    createButton.performClick()
    repeat(300) {
        idle()
        shadowOf(this).nextStartedActivity?.let {
            if (it.component?.className != "com.normelia.qrscanner.app.ui.editor.EditDesignActivity") fail("started $it")
            if (!it.getBooleanExtra("IS_CREATED_NEW", false)) fail("not marked new")
            return it.getSerializableExtra("BARCODE_KEY_NEW") as Barcode
        }
        Thread.sleep(10)
    }
    fail("the design editor was not opened")
    throw AssertionError()
}
