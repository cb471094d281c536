/*
 * Global mutable slot for the shared ProxyManager, null until assigned.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object ProxyManagerHolder : Provider<ProxyManager> {

    override var instance: ProxyManager? = null
}
