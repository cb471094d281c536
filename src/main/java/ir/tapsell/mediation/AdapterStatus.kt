package ir.tapsell.mediation

import ir.tapsell.mediation.adnetwork.adapter.Adapter

/**
 * Whether a network can serve an ad type; status is the failure text a request reports.
 */
internal sealed class AdapterStatus(val status: String) {
    class Available(val adapter: Adapter) : AdapterStatus("Available")
    object UnsupportedAdType : AdapterStatus("The adNetwork does not support the requested ad type")
    /**
     * Example: Failed("timeout") reports "The adNetwork initialization has failed: timeout".
     */
    class Failed(message: String) : AdapterStatus("The adNetwork initialization has failed: $message")
    object InstantiationFailed : AdapterStatus("The adNetwork adapter was not instantiated")
    object NotEnabled : AdapterStatus("The adNetwork is not enabled")
}
