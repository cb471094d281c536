/*
 * Registers the held JsonAdapter on a Moshi.Builder for the given type only, so other types do not
 * use it.
 */
package ir.tapsell.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

internal class MoshiTypedAdapterRegistrar(
    val type: Class<*>,
    val adapter: JsonAdapter<Any>
) : (Moshi.Builder) -> Unit {
    override fun invoke(builder: Moshi.Builder) {
        builder.add(type, adapter)
    }
}
