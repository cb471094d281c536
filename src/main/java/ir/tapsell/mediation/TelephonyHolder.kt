/*
 * Gets the TelephonyManager from the application context the first time it is used. If the service
 * is unavailable, the value is null.
 */
package ir.tapsell.mediation

import android.content.Context
import android.telephony.TelephonyManager

internal class TelephonyHolder(private val context: Context) {
    val telephonyManager: TelephonyManager? by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    }
}
