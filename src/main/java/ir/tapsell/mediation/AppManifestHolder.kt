/*
 * Holds the shared ManifestHolder that MediatorRootComponent.appManifest fills when it is null.
 */
package ir.tapsell.mediation

class AppManifestHolder {
    companion object {
        var appManifestInstance: ManifestHolder? = null
    }
}
