/*
 * Collects the SIM info stamp map: IMSI and subscriber id through safeRunner, an
 * activeSubscription entry, and the network operator name. The component is fetched and stored in
 * metrix; if it or its safe runner is missing, MetrixException is thrown.
 */
package ir.dorravo.stamp

import android.content.Context
import android.telephony.SubscriptionManager
import ir.dorravo.componentprovider.ComponentProvider
import ir.dorravo.internal.MetrixException
import ir.dorravo.internal.MetrixInternals

object SimInfoStampProvider : StampProvider() {
    override val stampType = StampType.SIM_INFO_STAMP
    lateinit var metrix: ComponentProvider

    override fun collectData(): Map<String, Any?> {
        return MetrixInternals.getComponent(ComponentProvider::class.java)
            ?.also { metrix = it }
            ?.safeRunner()?.let { safeRunner ->
                val simInfoProvider = metrix.simInfoProvider()
                val list: MutableList<Pair<String, Any?>> = mutableListOf(
                    "imsi" to safeRunner.run { simInfoProvider.imsiLookup() },
                    "subscriberId" to safeRunner.run { simInfoProvider.subscriberIdLookup() },
                    "activeSubscription" to try {
                        // the subscription count is queried but not reported
                        simInfoProvider.context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE)
                            .let { it as SubscriptionManager }
                            .activeSubscriptionInfoCountMax
                        null
                    } catch (e: Exception) {
                        null
                    },
                    "carrier" to try {
                        // A null telephonyManager value gives a null carrier, and any throwable
                        // while reading it also gives null.
                        simInfoProvider.telephonyManager.value?.networkOperatorName
                    } catch (t: Throwable) {
                        null
                    }
                )
                // Returns the list of pairs from let; the toMap call after it builds the stamp
                // map.
                return@let list
            }?.toMap() ?: throw MetrixException("Error trying to retrieve Metrix instance in stamp data provider")
    }
}
