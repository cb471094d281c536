/*
 * Registers the held object on a Moshi.Builder each time it is invoked.
 */
package ir.tapsell.internal

import com.squareup.moshi.Moshi

internal class MoshiInstanceRegistrar(
    val instance: Any
) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(instance)
    }
}
