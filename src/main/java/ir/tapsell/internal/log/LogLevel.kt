package ir.tapsell.internal.log

/**
 * Ordered from least to most severe, so handlers compare levels with < and >.
 */
enum class LogLevel {
    /**
     * Keep levels in severity order, since comparisons use their position.
     */
    TRACE,
    DEBUG,
    INFO,
    WARN,
    ERROR,
    WTF,
}
