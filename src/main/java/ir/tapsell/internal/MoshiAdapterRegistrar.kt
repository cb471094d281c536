/*
 * Registers the held adapter object on a Moshi.Builder each time it is invoked.
 */
package ir.tapsell.internal

import com.squareup.moshi.Moshi

internal class MoshiAdapterRegistrar(
    val adapter: Any
) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(adapter)
    }
}
