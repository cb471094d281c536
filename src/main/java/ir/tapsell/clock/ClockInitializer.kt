package ir.tapsell.clock

import android.content.Context
import ir.tapsell.clock.di.ClockComponent
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.init.ComponentNotAvailableException
import ir.tapsell.internal.init.TapsellComponentInitializer

/**
 * Registers the clock as "Clock"; it is synced by the mediator when that starts.
 */
class ClockInitializer : TapsellComponentInitializer() {
    override fun preInitialize(context: Context) {
        // Core must be registered before this runs; otherwise initialization stops with
        // ComponentNotAvailableException.
        val core = TapsellInternals.getComponent(CoreComponent::class.java)
            ?: throw ComponentNotAvailableException("Core")
        // One clock is created here, and the component returns this same instance every time, so
        // all callers share one offset.
        val clock = TapsellClock(core.tapsellConfig())
        TapsellInternals.registerComponent(TapsellInternals.CLOCK, ClockComponent::class.java,
            object : ClockComponent {
                override fun clock() = clock
            })
    }

    override fun postInitialize(context: Context) {}
}
