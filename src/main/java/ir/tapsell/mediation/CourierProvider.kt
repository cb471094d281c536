/*
 * On first access, it lazily builds a single ShowRequestManager from the ad show manager and the
 * core component's config.
 */
package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object CourierProvider : Provider<ShowRequestManager> {

    override val instance: ShowRequestManager by lazy {
        ShowRequestManager(AdShowManagerProvider.get(), ComponentHolder.coreComponent.tapsellConfig())
    }
}
