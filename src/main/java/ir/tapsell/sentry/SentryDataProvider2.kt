/*
 * Supplies report diagnostics: the full config, and the character length of the string form of all
 * "tapsell_store" preference entries.
 */
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.sentry.report.SentryDataProvider

class SentryDataProvider2(private val context : Context, val sentry: Sentry, private val config: TapsellConfig) : SentryDataProvider {
    override fun provideData(): Map<String, Any> {
        // StorageSize counts characters of toString, not bytes on disk.
        return mapOf("StorageSize" to context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE).all.toString().length,
        "Config" to  config.allConfig)
    }


}
