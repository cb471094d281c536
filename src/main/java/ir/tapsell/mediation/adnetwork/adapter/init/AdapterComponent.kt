/*
 * Marker type for an adapter's dependency component, which AdapterInitializer builds and
 * registers.
 */
package ir.tapsell.mediation.adnetwork.adapter.init

import ir.tapsell.internal.init.TapsellModuleComponent

internal interface AdapterComponent : TapsellModuleComponent
