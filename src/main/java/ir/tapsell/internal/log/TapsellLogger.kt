package ir.tapsell.internal.log

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.utils.common.Time
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Builds log items and hands each to every added handler. A call such as
 * `error("Tag", "Other tag", "Message", throwable, "Key" to value)` takes its strings as tags with
 * the last of two or more as the message, a Throwable as the error and pairs as data; the property
 * of the same name (`Tlog.error`) starts an item to build step by step and end with log().
 */
open class TapsellLogger {
    /**
     * Copy-on-write, so handlers can be added or removed while an item is being delivered.
     */
    private val handlers = CopyOnWriteArrayList<LogHandler>()
    private val aggregations = mutableMapOf<String, MutableList<LogItem>>()

    fun addHandler(handler: LogHandler) {
        // Adding the same handler twice still delivers each item only once.
        handlers.addIfAbsent(handler)
    }

    fun removeHandler(handler: LogHandler) {
        handlers.remove(handler)
    }

    /**
     * Each read builds a new item; nothing reaches the handlers until log() is called on it.
     */
    val trace get() = LogItem(LogLevel.TRACE)
    val debug get() = LogItem(LogLevel.DEBUG)
    val info get() = LogItem(LogLevel.INFO)
    val warn get() = LogItem(LogLevel.WARN)
    val error get() = LogItem(LogLevel.ERROR)
    val wtf get() = LogItem(LogLevel.WTF)

    fun trace(vararg parts: Any?) = log(LogLevel.TRACE, parts)
    fun debug(vararg parts: Any?) = log(LogLevel.DEBUG, parts)
    fun info(vararg parts: Any?) = log(LogLevel.INFO, parts)
    fun warn(vararg parts: Any?) = log(LogLevel.WARN, parts)
    fun error(vararg parts: Any?) = log(LogLevel.ERROR, parts)
    fun wtf(vararg parts: Any?) = log(LogLevel.WTF, parts)

    fun trace(component: String, tag: String, msg: String, vararg data: Pair<String, Any?>) =
        log(LogLevel.TRACE, arrayOf(component, tag, msg, *data))

    fun info(component: String, tag: String, msg: String, vararg data: Pair<String, Any?>) =
        log(LogLevel.INFO, arrayOf(component, tag, msg, *data))

    fun error(location: String, feature: String, message: String, vararg data: Pair<String, Any?>) =
        log(LogLevel.ERROR, arrayOf(location, feature, message, *data))

    private fun log(level: LogLevel, parts: Array<out Any?>) = LogItem(level).apply {
        val texts = parts.filterIsInstance<String>()
        // Example: ("A", "B", "Msg") gives tags [A, B] and message Msg. A lone string becomes a
        // tag with no message.
        tags += if (texts.size > 1) texts.dropLast(1) else texts
        message = texts.drop(1).lastOrNull()
        throwable = parts.filterIsInstance<Throwable>().firstOrNull()
        // Keys go through toString; a repeated key keeps its last value.
        parts.filterIsInstance<Pair<*, *>>().forEach { logData[it.first.toString()] = it.second }
    }.log()

    /**
     * Items aggregated under one key are held until the first one's time has passed, then a single
     * item with their tags and report flags is built over them (as `logs`) by the aggregator.
     */
    private fun aggregate(item: LogItem, key: String, time: Time, aggregator: LogItem.() -> Unit) {
        synchronized(aggregations) {
            // A later item under a live key only joins the list. The tags and report flags of the
            // combined item come from the first item alone.
            aggregations[key]?.let { it += item; return }
            aggregations[key] = mutableListOf(item)
        }
        // Only the first item of a batch schedules the flush. Items arriving after the removal
        // below start a new batch.
        cpuExecutor(time) {
            val logs = synchronized(aggregations) { aggregations.remove(key) }.orEmpty()
            LogItem(item.level).apply {
                tags += item.tags
                forceReport = item.forceReport
                forceNotReport = item.forceNotReport
                this.logs = logs
                aggregator()
            }.log()
        }
    }

    inner class LogItem(val level: LogLevel) {
        var message: String? = null
        val tags = mutableListOf<String>()
        var throwable: Throwable? = null
        val logData = linkedMapOf<String, Any?>()
        var logCatLevel: LogLevel? = null
        var logCatForceDataInclusion = false
        var forceReport = false
        var forceNotReport = false
        var logs: List<LogItem> = emptyList()
        private var aggregation: (() -> Unit)? = null

        fun message(message: String) = apply { this.message = message }
        fun withTag(vararg tags: String) = apply { this.tags += tags }
        fun withError(throwable: Throwable?) = apply { this.throwable = throwable }
        fun withData(key: String, value: Any?) = apply { logData[key] = value }
        fun reportToSentry() = apply { forceReport = true }
        fun doNotReportToSentry() = apply { forceNotReport = true }
        fun forceLogCatLogDataInclusion() = apply { logCatForceDataInclusion = true }
        fun useLogCatLevel(level: LogLevel) = apply { logCatLevel = level }

        fun aggregate(key: String, time: Time, aggregator: LogItem.() -> Unit) = apply {
            // Deferred, so log() on this item queues it for aggregation instead of delivering it.
            aggregation = { this@TapsellLogger.aggregate(this, key, time, aggregator) }
        }

        fun log() {
            // invoke() returns Unit, never null, so an aggregating item skips the handlers here.
            // The combined item has no aggregation and is delivered.
            aggregation?.invoke() ?: handlers.forEach { it.onLog(this) }
        }
    }
}
