/*
 * getLifecycleHolder creates one LifecycleHolder on first call and returns it afterwards.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object RegistryProvider : Provider<LifecycleHolder> {
    override var instance: LifecycleHolder? = null

    fun getLifecycleHolder() = instance ?: LifecycleHolder().also { instance = it }
}
