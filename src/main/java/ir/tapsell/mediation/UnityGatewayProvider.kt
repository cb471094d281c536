/*
 * Holds a settable slot for the shared Unity gateway. Nothing in this file fills it.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.unity.UnityGateway
import ir.tapsell.utils.common.di.Provider

internal object UnityGatewayProvider : Provider<UnityGateway> {
    override var instance: UnityGateway? = null
}
