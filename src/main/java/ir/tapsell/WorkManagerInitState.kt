/*
 * Shared state for the WorkManager init retries: the lifecycle, the context, the retries made so
 * far, and a one-second delay.
 */
package ir.tapsell

import android.content.Context
import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.utils.common.millis

class WorkManagerInitState(
    val coreLifecycle: CoreLifecycle,
    val context: Context
) {
    var retryCount = 0

    companion object {
        val retryDelay = 1000L.millis()
    }

}
