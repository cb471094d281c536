package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

class AppManifestHolder() : Provider<ManifestHolder> {
    /**
     * Filled on the first MediatorRootComponent.appManifest call and null before that.
     */
    companion object {
        var appManifestInstance: ManifestHolder? = null
    }
}
