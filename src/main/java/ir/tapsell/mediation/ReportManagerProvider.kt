/*
 * Lazily builds one ReportRecorder and caches it. It draws the scheduler, config, JSON and storage
 * from the core component, and the request state and device time from their providers.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.utils.common.di.Provider

internal object ReportManagerProvider : Provider<ReportRecorder> {
    override var instance: ReportRecorder? = null

    override fun get(): ReportRecorder {
        // The also call sets instance on both paths. When a recorder already exists, it just
        // writes the same object back.
        return instance ?: ComponentHolder.coreComponent.let { component ->
            ReportRecorder(
                component.taskScheduler(),
                AdNetworkConfigFactoryProvider.getMediator(),
                component.tapsellConfig(),
                RequestStateHolderProvider.get(),
                DeviceTimeProviderHolder.get(),
                component.tapsellMoshi(),
                component.tapsellStorage()
            )
        }.also { instance = it }
    }
}
