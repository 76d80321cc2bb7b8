// Stand-in for the PremiumHelper SDK's premium offer screen (com.zipoapps, not served): a title and a close button;
// it buys nothing. PremiumHelper.launchPurchase opens it. j() is the close handler ClickDispatcher calls.
package com.zipoapps.premiumhelper.ui.startlikepro

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

class StartLikeProActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = TextView(this)
        title.text = "Go Premium"
        val close = Button(this)
        close.text = "Close"
        close.setOnClickListener { j() }
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(title)
        root.addView(close)
        setContentView(root)
    }

    fun j() {
        finish()
    }
}
