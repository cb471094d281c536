package ir.tapsell.mediation.adnetwork

import ir.tapsell.internal.TapsellInternals
import ir.tapsell.mediation.MediatorComponentDescriptor

/**
 * The ad networks the mediator can start, each with the descriptor of its adapter's initializer
 * and consent manager; the runner starts them as the mediator's sub-components.
 */
enum class AdNetwork(val descriptor: MediatorComponentDescriptor) {
    /**
     * Starts only after the core and mediator components. Its name must equal the Name constant
     * the server sends.
     */
    Legacy(
        MediatorComponentDescriptor(
            Name.Legacy.name,
            "ir.tapsell.mediation.adapter.legacy.LegacyInitializer",
            listOf(TapsellInternals.CORE, TapsellInternals.MEDIATOR),
            "ir.tapsell.mediation.adapter.legacy.gdpr.LegacyGdprManager"
        )
    );

    /**
     * Names as the server sends them; a name the server sends that is not listed is Unknown.
     */
    enum class Name { Legacy, Unknown }
}
