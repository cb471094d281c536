package ir.tapsell.mediation

import ir.tapsell.mediation.report.ReportRecorder
import ir.tapsell.utils.common.di.Provider

internal class ReportManagerProvider : Provider<ReportRecorder> {

    companion object {
        private var instance: ReportRecorder? = null

        fun getInstance(): ReportRecorder {
            // Built once from core component services and cached; later calls return the same
            // recorder.
            return instance ?: ComponentHolder.coreComponent.let { component ->
                ReportRecorder(
                    component.taskScheduler(),
                    MediatorProvider3.getMediator(),
                    component.tapsellConfig(),
                    RequestStateHolderProvider.getInstance(),
                    ClockReporterProvider.getInstance(),
                    component.tapsellMoshi(),
                    component.tapsellStorage()
                )
            }.also { instance = it }
        }
    }
}
