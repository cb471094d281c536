package ir.tapsell.mediation

/**
 * Returns the shared AdNetworkDescriptors object on every call.
 */
internal class DefaultStateProvider private constructor() : () -> AdNetworkDescriptors {

    override fun invoke(): AdNetworkDescriptors = AdNetworkDescriptors

    companion object {
        val instance = DefaultStateProvider()
    }
}
