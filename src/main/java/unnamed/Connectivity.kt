package unnamed

import android.net.ConnectivityManager
import android.net.Network
import java.lang.ref.WeakReference

/** Tells whether the device is online, until shut down. */
interface ConnectivityWatcher {
    fun isOnline(): Boolean

    fun shutdown()
}

/** Reports networks that come and go to the watching holder. */
class ConnectivityCallback(private val holder: WatchdogAlertHolder) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) = WatchdogAlertHolder.onNetworkChanged(holder, network, true)

    override fun onLost(network: Network) = WatchdogAlertHolder.onNetworkChanged(holder, network, false)
}

/**
 * Keeps the online flag for a loader while the loader lives; the watcher registered here is shut
 * down once it is gone.
 */
class AppCallbacks(loader: Any, connectivityManager: ConnectivityManager) {
    @JvmField val loaderRef = WeakReference(loader)
    @Volatile var isOnline = false
    @JvmField val watcher: ConnectivityWatcher = WatchdogAlertHolder(connectivityManager, this)

    init {
        isOnline = watcher.isOnline()
    }

    fun shutdown() = watcher.shutdown()
}
