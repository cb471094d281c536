package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal class AdStateHolderProvider : Provider<AdStateHolder> {

    companion object {
        /**
         * Public so AdShowManagerProvider can store the holder it creates.
         */
        var instance: AdStateHolder? = null

    }
}
