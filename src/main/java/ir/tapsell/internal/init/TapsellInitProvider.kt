package ir.tapsell.internal.init

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import ir.tapsell.di.CoreComponent
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.log.Tlog

/**
 * Declared in the manifest, so Android starts the library with the app: it starts every component
 * of TapsellInternals.TAPSELL_COMPONENTS. It serves no data.
 */
class TapsellInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        start(context!!.applicationContext, TapsellInternals.TAPSELL_COMPONENTS)
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0

    internal companion object {
        /**
         * Runs preInitialize for each component whose dependencies have started, in list order, then
         * for the sub-components each hands on; a component that fails, or whose dependencies never
         * start, is logged and left out. postInitialize then runs for the started ones, in the same
         * order, on the cpu executor.
         */
        fun start(context: Context, components: List<ComponentDescriptor>) {
            val started = linkedMapOf<String, TapsellComponentInitializer>()
            val pending = components.toMutableList()
            while (true) {
                // Picks the first pending component whose dependencies have all started. When none
                // qualifies, the loop ends and the rest stay pending, so a dependency cycle stops
                // instead of looping.
                val next = pending.firstOrNull { started.keys.containsAll(it.dependencies) } ?: break
                // Removed before the attempt, so a component that throws is not picked again.
                pending.remove(next)
                try {
                    val initializer = Class.forName(next.initializerClass).getDeclaredConstructor()
                        .newInstance() as TapsellComponentInitializer
                    initializer.preInitialize(context)
                    // Registered only after preInitialize returns, so a failed component never
                    // satisfies another's dependency.
                    started[next.name] = initializer
                    // Sub-components go to the end of the list, so already pending components that
                    // are ready start first.
                    pending += initializer.getSubComponents()
                } catch (e: Throwable) {
                    Tlog.error("Initialization", "Unable to initialize a Tapsell component", e, "Component" to next.name)
                }
            }
            pending.forEach { Tlog.warn("Initialization", "Tapsell component was not started", "Component" to it.name) }
            // Read after the loop because the core component registers itself during it. If core
            // failed, this is null and both lifecycle signals are skipped.
            val coreLifecycle = TapsellInternals.getComponent(CoreComponent::class.java)?.coreLifecycle()
            coreLifecycle?.preInitComplete()
            // Runs in the order of started, which is the order preInitialize succeeded in.
            cpuExecutor {
                started.forEach { (name, initializer) ->
                    try {
                        initializer.postInitialize(context)
                    } catch (e: Throwable) {
                        Tlog.error("Initialization", "Unable to initialize a Tapsell component", e, "Component" to name)
                    }
                }
                coreLifecycle?.postInitComplete()
            }
        }
    }
}
