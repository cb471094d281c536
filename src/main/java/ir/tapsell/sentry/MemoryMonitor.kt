/*
 * Reads total memory, available memory and the low-memory flag from the activity service once, on
 * first use of memoryInfo, and keeps that snapshot; any exception yields null.
 */
package ir.tapsell.sentry

import android.app.ActivityManager
import android.content.Context
import ir.tapsell.utils.DeviceInfoHelper

class MemoryMonitor(val context: Context, val deviceInfoHelper: DeviceInfoHelper) {

    val activityManager by lazy {
        context.applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
    }

    val memoryInfo: Lazy<MemoryInfo?> = lazy { readMemoryInfo() }

    private fun readMemoryInfo(): MemoryInfo? =
        try {
            val snapshot = ActivityManager.MemoryInfo()
            // With no activity service this call is skipped, and the snapshot keeps its default
            // field values.
            activityManager?.getMemoryInfo(snapshot)
            MemoryInfo(
                total = snapshot.totalMem,
                free = snapshot.availMem,
                lowMemory = snapshot.lowMemory
            )
        } catch (e: Exception) {
            null
        }
}
