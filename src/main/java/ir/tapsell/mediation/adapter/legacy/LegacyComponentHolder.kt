/*
 * Global storage for the core and mediator components; both must be assigned before being read.
 */
package ir.tapsell.mediation.adapter.legacy

import ir.tapsell.di.CoreComponent
import ir.tapsell.mediation.di.MediatorComponent

internal object LegacyComponentHolder {
    lateinit var coreComponent: CoreComponent
    lateinit var mediatorComponent: MediatorComponent
}
