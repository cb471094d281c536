/*
 * Moshi adapter that reads and writes AdNetworkConfig with the keys name, appKey, appId and
 * timeout. fromJson uses a bitmask to record which optional keys appeared. When either is absent,
 * it calls the data class's synthetic default-argument constructor so that the Kotlin defaults
 * fill the gaps. That constructor is found by reflection and cached. toJson writes all four keys
 * in a fixed order.
 */
package ir.tapsell.mediation.adnetwork.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class AdNetworkConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdNetworkConfig>() {
    /**
     * Option indexes 0 to 3 match the branches of the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId",
            "timeout")

    private val nameAdapter: JsonAdapter<AdNetwork.Name> =
            moshi.adapter(AdNetwork.Name::class.java, emptySet(), "name")

    private val keyAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "key")

    private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    private val timeoutAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
            "timeout")

    @Volatile
    private var constructorRef: Constructor<AdNetworkConfig>? = null

    override fun fromJson(reader: JsonReader): AdNetworkConfig {
        // Starts with all bits set. Bit 2 is cleared when appId is read and bit 3 when timeout is
        // read, which match the positions of those constructor parameters.
        var mask0 = -1
        reader.beginObject()
        var name: AdNetwork.Name? = null
        var key: String? = null
        var id: String? = null
        var timeout: Time? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                1 -> key = keyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "appKey", reader)
                2 -> {
                    // An explicit null appId is accepted and still counts as present.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0x0000_0004.inv()
                }
                3 -> {
                    // An explicit null timeout is rejected because the property is non-null, and
                    // only an absent key falls back to the default.
                    timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout", reader)
                    mask0 = mask0 and 0x0000_0008.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 means both bits are cleared, so every argument is known and the plain
        // constructor is used. For example, JSON holding only name and appKey leaves mask0 at -1
        // and takes the else branch, which gives a null id and a one-minute timeout.
        return if (mask0 == 0xffff_fff3.toInt()) {
            AdNetworkConfig(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    key = key ?: throw Util.missingProperty("key", "appKey", reader),
                    id = id,
                    timeout = timeout as Time
            )
        } else {
            // The extra Int parameter receives the mask and the marker parameter receives null.
            // The lookup result is stored in constructorRef for later calls.
            @Suppress("DEPRECATION")
            val localConstructor = this.constructorRef ?: AdNetworkConfig::class.java.getDeclaredConstructor(AdNetwork.Name::class.java,
                    String::class.java, String::class.java, Time::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Each argument whose mask bit is still set is ignored and replaced by its declared
            // default, and a missing name or appKey still throws missingProperty.
            localConstructor.newInstance(
                name ?: throw Util.missingProperty("name", "name", reader),
                key ?: throw Util.missingProperty("key", "appKey", reader),
                id,
                timeout,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkConfig?) {
        // Null values are refused here, so callers who need them must wrap the adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("appKey")
        keyAdapter.toJson(writer, value_.key)
        writer.name("appId")
        idAdapter.toJson(writer, value_.id)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value_.timeout)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("AdNetworkConfig").append(')')
        }
    }
}
