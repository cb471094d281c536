package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal class RegistryProvider : Provider<LifecycleHolder> {

    companion object {
        /**
         * Public and settable, so whichever code builds the holder stores it here.
         */
        var instance: LifecycleHolder? = null
    }
}
