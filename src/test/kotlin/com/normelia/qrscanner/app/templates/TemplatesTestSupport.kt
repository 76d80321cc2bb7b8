/*
 * Robolectric helpers shared by the template tests. setOnline sets the capabilities of the active
 * network that the loaders check, and idleUntil polls the main looper for results that arrive
 * asynchronously.
 */
package com.normelia.qrscanner.app.templates

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Online is a Wi-Fi transport on the active network; offline is the active network with no transport. */
fun setOnline(context: Context, online: Boolean) {
    val cm = context.getSystemService(ConnectivityManager::class.java)
    val caps = ShadowNetworkCapabilities.newInstance()
    if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
}

/** Runs the main looper until [done] holds (headers load on Dispatchers.IO), for at most two seconds. */
fun idleUntil(done: () -> Boolean) {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        // Returns at the first success. After 200 tries it simply returns without failing, so a
        // condition that never holds shows up as a failed assertion afterwards.
        if (done()) return
        Thread.sleep(10)
    }
}

