/*
 * Holds one proxy endpoint as a host and port, printed as "host:port" and treated as equal to any
 * other instance with the same pair.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ProxyData(
    val host: String,
    val port: Int
) {
    override fun toString(): String {
        return "$host:$port"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProxyData) return false
        if (host != other.host) return false
        if (port != other.port) return false
        return true
    }

    /**
     * Hash mixes both fields in the same way equals compares them, so equal proxies land in the
     * same slot when used as set members or map keys.
     */
    override fun hashCode(): Int {
        var result = host.hashCode()
        result = 31 * result + port
        return result
    }
}
