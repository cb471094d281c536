/*
 * Adapts the listener callback to an abstract setter. onRequestConsent forwards its activity and
 * consent arguments unchanged to setUserConsent, which each subclass implements.
 */
package ir.tapsell.mediation.gdpr

import android.app.Activity
import ir.tapsell.mediation.adnetwork.adapter.init.AdapterComponent

internal abstract class AdapterGdprManager<T : AdapterComponent> : AdapterGdprListener {
    override fun onRequestConsent(activity: Activity?, consent: Boolean) {
        setUserConsent(activity, consent)
    }

    abstract fun setUserConsent(activity: Activity?, consent: Boolean)
}
