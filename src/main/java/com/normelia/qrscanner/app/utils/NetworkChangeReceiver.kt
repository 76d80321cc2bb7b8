/*
 * On each broadcast, works out whether the device is connected. On API 23+ it counts only a
 * cellular or Wi-Fi transport on the active network. On older releases it counts any NetworkInfo
 * that reports itself connected.
 */
package com.normelia.qrscanner.app.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build

class NetworkChangeReceiver : BroadcastReceiver() {

    fun setNetworkStateListener(listener: NetworkStateListener) {
    }

    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        var isConnected = false



        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            activeNetwork?.let {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(it)
                networkCapabilities?.apply {
                    // Ethernet and VPN transports leave this false, unlike
                    // AppUtils.isNetworkAvailable.
                    isConnected = hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                }
            }
        } else {
            val networkInfoArray = connectivityManager.allNetworkInfo
            for (networkInfo in networkInfoArray) {
                // ORs across all networks, so one connected entry makes the result true, and an
                // empty array leaves it false.
                isConnected = isConnected || networkInfo.isConnected
            }
        }
    }
}
