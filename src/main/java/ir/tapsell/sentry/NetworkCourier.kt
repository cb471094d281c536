/*
 * Carries Moshi, a context and the Sentry service, which is assigned after construction.
 */
package ir.tapsell.sentry

import android.content.Context
import ir.tapsell.moshi.TapsellMoshi

class NetworkCourier(val moshi: TapsellMoshi,
                     val context: Context
) {
    lateinit var service: SentryStoreService
}
