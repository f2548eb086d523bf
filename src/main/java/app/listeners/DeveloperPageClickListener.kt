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
 * Opens the store search for the publisher's apps when a network is usable, and otherwise shows a
 * toast.
 */
class DeveloperPageClickListener(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // connected when Wi-Fi, cellular or Ethernet is available
        val isConnected = if (Build.VERSION.SDK_INT >= 23) {
            // From API 23 the active network's capabilities are checked. No active network, or no
            // capabilities for it, counts as not connected.
            val activeNetwork = manager.activeNetwork
            val capabilities = if (activeNetwork != null) manager.getNetworkCapabilities(activeNetwork) else null
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Before API 23 the older active-network info is used, and a missing one counts as not
            // connected.
            manager.activeNetworkInfo?.isConnected ?: false
        }
        if (isConnected) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The market: scheme is handled only by an installed store app that accepts it.
            intent.data = Uri.parse("market://search?q=pub:examplepublisher")
            try {
                // startActivity throws ActivityNotFoundException when no app handles the intent,
                // which becomes a toast.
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
