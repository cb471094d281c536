/*
 * Extends the common mediator component with two Unity accessors, so one holder reaches both sets.
 */
package ir.tapsell.mediation.di

import ir.tapsell.mediation.UnityCommunicator
import ir.tapsell.mediation.unity.UnityGateway

internal interface MediatorComponent : CommonMediatorComponent {
    fun unityCommunicator(): UnityCommunicator
    fun unityGateway(): UnityGateway
}
