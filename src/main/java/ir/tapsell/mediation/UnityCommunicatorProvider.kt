/*
 * Holds a settable slot for the shared communicator. Nothing in this file creates it.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object UnityCommunicatorProvider : Provider<UnityCommunicator> {
    override var instance: UnityCommunicator? = null
}
