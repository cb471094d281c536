/*
 * Registers the held factory object on a Moshi.Builder each time it is invoked.
 */
package ir.tapsell.internal

import com.squareup.moshi.Moshi

internal class MoshiFactoryRegistrar(
    val factory: Any
) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(factory)
    }
}
