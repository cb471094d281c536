package ir.tapsell.clock.di

import ir.tapsell.clock.TapsellClock
import ir.tapsell.internal.init.TapsellModuleComponent

/**
 * ClockInitializer registers this under TapsellInternals.CLOCK, and it returns that one shared
 * clock.
 */
interface ClockComponent : TapsellModuleComponent {
    fun clock(): TapsellClock
}
