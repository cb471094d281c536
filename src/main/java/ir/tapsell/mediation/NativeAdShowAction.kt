package ir.tapsell.mediation

import ir.tapsell.internal.uiExecutor

internal class NativeAdShowAction(private val adId: String) : () -> Unit {
    override fun invoke() {
        // Returns quietly when no component exists; getMediatorComponent is passed the message to report
        // for that case.
        val component =
            MediatorComponentHolder.getMediatorComponent("Unable to show native ad.") ?: return
        // The native view is built on the UI thread, using the activity current at the time of the
        // call.
        uiExecutor(
            NativeAdViewAction(component.unityGateway().currentActivity(), component, adId),
        )
    }
}
