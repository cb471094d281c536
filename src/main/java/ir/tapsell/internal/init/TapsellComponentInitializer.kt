package ir.tapsell.internal.init

import android.content.Context

/**
 * Starts one component: preInitialize runs on the main thread in dependency order and registers
 * the component, postInitialize runs later off the main thread. Sub-components (for example the
 * mediator's ad networks) are started after it.
 */
abstract class TapsellComponentInitializer {
    abstract fun preInitialize(context: Context)

    abstract fun postInitialize(context: Context)

    /**
     * Each descriptor returned joins the runner's pending list and starts once its dependencies
     * have.
     */
    open fun getSubComponents(): List<ComponentDescriptor> = emptyList()
}
