package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * No factory method here, so instance stays null until something assigns it.
 */
object GdprManagerProvider : Provider<GdprManager> {
    var instance: GdprManager? = null
}
