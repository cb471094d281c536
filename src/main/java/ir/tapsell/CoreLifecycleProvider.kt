/*
 * Holds the shared CoreLifecycle in a mutable instance field, null until set.
 */
package ir.tapsell

import ir.tapsell.internal.CoreLifecycle
import ir.tapsell.utils.common.di.Provider

internal object CoreLifecycleProvider : Provider<CoreLifecycle> {
    override var instance: CoreLifecycle? = null
}
