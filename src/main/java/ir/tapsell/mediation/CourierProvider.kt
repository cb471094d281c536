package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

internal object CourierProvider : Provider<ShowRequestManager> {

    override val instance: ShowRequestManager by lazy {
        // Depends on MediatorProvider2, so creating this also creates the AdNetworkManager if it
        // does not exist yet.
        ShowRequestManager(
            adNetworkManager = MediatorProvider2.instance,
            lifecycle = ComponentHolder.coreComponent.coreLifecycle(),
            tapsellMetrix = ComponentHolder.coreComponent.tapsellMetrix(),
            tapsellReportRecorder = ComponentHolder.coreComponent.tapsellReportRecorder(),
            tapsellStorage = ComponentHolder.coreComponent.tapsellStorage(),
        )
    }
}
