/*
 * Reports whether the device has a network for the Availability interface, using network
 * capabilities on newer Android releases and the older NetworkInfo connected flag otherwise.
 */
package app.news.api

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import app.domain.Availability
import cache.VersionChecker

class ConnectivityChecker(private val context: Context) : Availability {
    override fun isAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // From API level M, only a Wi-Fi or cellular transport counts, so other transports such as
        // Ethernet report false.
        return if (VersionChecker.isAtLeast(Build.VERSION_CODES.M)) {
            // A missing active network or capabilities means offline.
            val nw = cm.activeNetwork ?: return false
            val actNw = cm.getNetworkCapabilities(nw) ?: return false

            when {
                actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                else -> false
            }
        } else {
            val activeNetwork: NetworkInfo? = cm.activeNetworkInfo;
            val isConnected: Boolean = activeNetwork?.isConnected == true;
            return isConnected
        }
    }
}
