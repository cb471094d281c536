/*
 * Callback contract that passes on a consent decision along with an optional activity.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity

interface AdapterGdprListener {
    fun onRequestConsent(activity: Activity?, consent: Boolean)
}
