/*
 * Stores the given app id as TapsellInternals' mediation application id.
 */
package ir.tapsell.mediation

import ir.tapsell.internal.TapsellInternals

object SetMediationAppIdAction : (String) -> Unit {
    override fun invoke(appId: String) = TapsellInternals.run { mediationApplicationId = appId }
}
