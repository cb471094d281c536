package ir.tapsell.clock

import ir.tapsell.internal.TapsellConfig
import ir.tapsell.internal.ioExecutor
import ir.tapsell.internal.log.Tlog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * Network time from an SNTP server (config "ntpServer"): syncInBackground asks it once on the io
 * executor, then getCurrentNtpTimeMs is the device clock corrected by the measured offset; null
 * until a sync has succeeded.
 */
class TapsellClock(private val config: TapsellConfig) {
    /**
     * Volatile because the sync writes it on the io executor while callers read it from any
     * thread.
     */
    @Volatile
    private var offset: Long? = null

    fun syncInBackground() = ioExecutor {
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 5_000
                val request = ByteArray(48).apply { this[0] = 0x1B } // version 3, client mode
                val server = InetAddress.getByName(config.getString("ntpServer", "pool.ntp.org"))
                val sentAt = System.currentTimeMillis()
                socket.send(DatagramPacket(request, request.size, server, 123))
                val response = DatagramPacket(ByteArray(48), 48).also(socket::receive).data
                val receivedAt = System.currentTimeMillis()
                // SNTP offset ((T2 - T1) + (T3 - T4)) / 2, using the server's receive time (byte
                // 32) and transmit time (byte 40). For example, sent 1000, server 1600/1610,
                // received 1200 gives 505.
                offset = (response.ntpMillis(32) - sentAt + response.ntpMillis(40) - receivedAt) / 2
            }
        } catch (e: Exception) {
            // A failed sync leaves the previous offset, or null, unchanged.
            Tlog.warn("Clock", "Unable to sync the clock", e)
        }
    }

    fun getCurrentNtpTimeMs(): Long? = offset?.let { System.currentTimeMillis() + it }

    /**
     * An NTP timestamp (seconds since 1900, then a 32-bit fraction) in epoch milliseconds.
     */
    private fun ByteArray.ntpMillis(at: Int): Long {
        fun word(from: Int) = (from until from + 4).fold(0L) { value, i -> (value shl 8) or (this[i].toLong() and 0xFF) }
        // 2,208,988,800 s lie between 1900 and 1970. The fraction is scaled by 1000/2^32, so
        // 0x80000000 gives 500 ms.
        return (word(at) - 2_208_988_800L) * 1000 + word(at + 4) * 1000 / 0x1_0000_0000L
    }
}
