package ir.tapsell.mediation

import ir.tapsell.utils.common.di.Provider

/**
 * Holds the one RequestCourier, which debounces ad requests before the request handler.
 */
internal object RequestCourierProvider : Provider<RequestCourier> {
    override var instance: RequestCourier? = null

    /**
     * Built on first call with the current request handler and config; later calls reuse it.
     */
    fun getRequestCourier() = instance
        ?: RequestCourier(RequestHandlerProvider.getRequestHandler(), ComponentHolder.coreComponent.tapsellConfig())
            .also { instance = it }
}
