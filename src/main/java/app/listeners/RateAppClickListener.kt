package app.listeners

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.widget.Toast
import com.eltavio.svgviewes.activities.MainActivity

/**
 * Opens this app's store page so the user can rate it, but only when a network is usable, and
 * otherwise shows a toast.
 */
class RateAppClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // connected when Wi-Fi, cellular or Ethernet is available
        val isConnected = if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the active network must report Wi-Fi, cellular or Ethernet transport. A
            // missing network or missing capabilities means not connected.
            val activeNetwork = manager.activeNetwork
            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Older devices fall back to the active-network info, where null means not connected.
            manager.activeNetworkInfo?.isConnected ?: false
        }
        if (isConnected) {
            val appPackageName = activity.packageName
            val intent = Intent(Intent.ACTION_VIEW)
            // The running app's own package name selects its details page in the store.
            intent.data = Uri.parse("market://details?id=$appPackageName")
            try {
                // With no app able to handle market: links, the ActivityNotFoundException is
                // caught and shown as a toast.
                activity.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "No app is able to perform this action", Toast.LENGTH_SHORT).show()
            }
        } else
            Toast.makeText(
                activity,
                "No internet connection found, Please Connect to the internet",
                Toast.LENGTH_SHORT).show()
    }

}
