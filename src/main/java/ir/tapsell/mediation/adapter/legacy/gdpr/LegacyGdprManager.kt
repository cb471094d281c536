/*
 * Passes the user's consent choice from the mediation GDPR layer straight to the Tapsell SDK as
 * its GDPR consent, after tracing the value under the "Legacy" tag.
 */
package ir.tapsell.mediation.adapter.legacy.gdpr

import android.app.Activity

import ir.tapsell.internal.log.Tlog
import ir.tapsell.mediation.adapter.legacy.LegacyComponent
import ir.tapsell.mediation.gdpr.AdapterGdprManager
import ir.tapsell.sdk.Tapsell

internal class LegacyGdprManager : AdapterGdprManager<LegacyComponent>() {

    override fun setUserConsent(activity: Activity?, consent: Boolean) {
        Tlog.trace("Legacy", "setUserConsent: $consent")
        Tapsell.setGDPRConsent(consent)
    }
}
