package ir.tapsell.utils.common

import java.util.concurrent.TimeUnit

/**
 * A span of time, or an instant as the span since the epoch, held in milliseconds; two Times are
 * equal when their milliseconds are.
 */
data class Time(private val millis: Long) {
    fun toMillis(): Long = millis

    /**
     * Subtracting an earlier instant from a later one gives the span between them: 5000 ms minus
     * 2000 ms is a Time of 3000 ms.
     */
    operator fun minus(other: Time) = Time(millis - other.millis)
}

fun millis(value: Long) = Time(value)

fun seconds(value: Long) = Time(TimeUnit.SECONDS.toMillis(value))

fun minutes(value: Long) = Time(TimeUnit.MINUTES.toMillis(value))

fun hours(value: Long) = Time(TimeUnit.HOURS.toMillis(value))

fun days(value: Long) = Time(TimeUnit.DAYS.toMillis(value))

/**
 * Needed because the extension and the top-level millis(Long) would both compile to a static
 * millis(long) in the same class.
 */
@JvmName("millisOf")
fun Long.millis() = millis(this)

fun now() = millis(System.currentTimeMillis())
