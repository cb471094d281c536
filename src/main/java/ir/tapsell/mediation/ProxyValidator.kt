package ir.tapsell.mediation

internal object ProxyValidator {

    @JvmStatic
    fun isShortValue(value: String?): Boolean {
        // Null counts as not short; the limit is under 30 characters, so 29 passes and 30 fails.
        return value != null && value.length < 30
    }

    /**
     * True when the map is empty or holds an entry with a missing key, a missing value or a value that is too long.
     */
    @JvmStatic
    fun hasInvalidEntries(map: Map<out String?, String?>): Boolean {
        // An empty map counts as invalid.
        return map.isEmpty() || map.any { (k, v) -> k == null || v == null || !isShortValue(v) }
    }
}
