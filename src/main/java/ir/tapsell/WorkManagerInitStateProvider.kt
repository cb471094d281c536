/*
 * Holds a settable WorkManagerInitState instance; nothing here creates one.
 */
package ir.tapsell

import ir.tapsell.utils.common.di.Provider

internal object WorkManagerInitStateProvider : Provider<WorkManagerInitState> {
    public override var instance: WorkManagerInitState? = null
}
