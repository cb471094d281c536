package ir.tapsell

import android.os.IBinder
import android.os.Parcel

/**
 * Talks to the Play services advertising id service bound by AdvertisingIdFetcher, in that
 * service's binder protocol.
 */
class AdvertisingIdBinder(private val binder: IBinder) {
    /**
     * Transaction 1 replies with the id string, which may be null.
     */
    fun advertisingId(): String? = call(1) { readString() }

    val isLimitAdTrackingEnabled: Boolean
        get() = call(2, { writeInt(1) }) { readInt() != 0 }

    private fun <T> call(code: Int, write: Parcel.() -> Unit = {}, read: Parcel.() -> T): T {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService")
            data.write()
            binder.transact(code, data, reply, 0)
            // Rethrows an exception the service wrote, before any result is read.
            reply.readException()
            return reply.read()
        } finally {
            // Both parcels are recycled even when transact or a read throws.
            reply.recycle()
            data.recycle()
        }
    }
}
