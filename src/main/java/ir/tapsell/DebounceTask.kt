/*
 * The scheduled body of a Debouncer run fires the callback only while its key is still pending.
 */
package ir.tapsell

internal class DebounceTask(
    private val debouncer: Debouncer,
    private val key: String,
) : () -> Unit {
    override fun invoke() {
        if (debouncer.getPendingKey() == key) {
            debouncer.callback?.invoke()
        }
    }
}
