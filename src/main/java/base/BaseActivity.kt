/*
 * Holds the start screen back until the premium library has finished starting, then hands control
 * to onPremiumInitResult.
 */
package base

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.normelia.qrscanner.app.ui.MainActivity
import com.zipoapps.premiumhelper.PremiumHelper
import com.zipoapps.premiumhelper.util.w_2
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The start screen's base: waits for the premium helper to finish initialising, reports the
 * result to onPremiumInitResult, which then opens the main screen.
 */
open class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // lifecycleScope cancels the wait if the activity is destroyed first, and
        // onPremiumInitResult is then not called; filterNotNull makes first() suspend past any
        // null until a real result arrives.
        lifecycleScope.launch {
            onPremiumInitResult(PremiumHelper.getInstance().initResult.filterNotNull().first())
        }
    }

    open fun onPremiumInitResult(result: w_2<Unit>) {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
