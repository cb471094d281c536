/*
 * One scheduled step of a Throttler chain; runIfCurrent decides whether it fires and repeats.
 */
package ir.tapsell

internal class ThrottleTask(
    private val throttler: Throttler,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        Throttler.runIfCurrent(throttler, key)
    }
}
