/*
 * Holds the shared SdkDependencies in a mutable instance field, null until assigned.
 */
package ir.tapsell

import ir.tapsell.utils.common.di.Provider

internal object SdkDependenciesProvider : Provider<SdkDependencies> {
    override var instance: SdkDependencies? = null
}
