package ir.tapsell

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.ArrayBlockingQueue

/** Utility class used in [AdvertisingIdFetcher] class.
 * It uses a single element queue to block until a binder, that should be returned by `com.google.android.gms.ads.identifier.service.START` intent,
 * which is then used to fetch Advertising Id.
 */
class BlockingServiceConnection : ServiceConnection {
    /**
     * Capacity one: the first binder is kept and takeBinder blocks until it arrives.
     */
    private val queue = ArrayBlockingQueue<Any>(1)

    /**
     * Blocks with no timeout, so it must never run on the main thread.
     */
    fun takeBinder(): IBinder = queue.take() as IBinder

    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        try {
            // An interrupt while putting drops the binder silently.
            queue.put(service)
        } catch (ignored: InterruptedException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        // do nothing
    }
}
