/*
 * Joins a Wi-Fi network from an SSID and password in one of two ways. connectLegacyWifi saves and
 * enables a WifiConfiguration through WifiManager. connectWifi asks ConnectivityManager for a
 * network matching a WPA2 WifiNetworkSpecifier and hands results to NetworkStateCallback.
 */
package com.normelia.qrscanner.app.extension

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.net.wifi.WifiNetworkSpecifier

import com.normelia.qrscanner.app.ui.result.ResultActivity

fun ResultActivity.connectLegacyWifi(ssid: String, password: String) {
    val wifiConfiguration = WifiConfiguration().apply {
        // WifiConfiguration expects a plain-text SSID and key wrapped in double quotes.
        SSID = "\"$ssid\""
        preSharedKey = "\"$password\""
    }

    val wifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    val netId = wifiManager.addNetwork(wifiConfiguration)
    // Dropping the current network, enabling the new id with attemptConnect set to true, and
    // reconnecting makes the device switch to it.
    wifiManager.disconnect()
    wifiManager.enableNetwork(netId, true)
    wifiManager.reconnect()
}

fun ResultActivity.connectWifi(ssid: String, password: String) {
    val specifier = WifiNetworkSpecifier.Builder()
        .setSsid(ssid)
        .setWpa2Passphrase(password)
        .build()

    val request = NetworkRequest.Builder()
        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        .setNetworkSpecifier(specifier)
        .build()

    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    connectivityManager.requestNetwork(request, NetworkStateCallback())
}
