/*
 * Converts between JSON objects and RawAdNetworkConfig values for Moshi. fromJson reads the four
 * known keys in any order and skips any other key. It records in a bit mask whether appId and
 * timeout were present. It then calls the constructor directly when both were seen, or otherwise
 * calls a reflective default-argument constructor that fills the absent ones from their declared
 * defaults. toJson always writes all four keys in a fixed order, and both directions use one
 * String adapter for name and appKey.
 */
package ir.tapsell.mediation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class RawAdNetworkConfigJsonAdapter(moshi: Moshi) : JsonAdapter<ir.tapsell.mediation.network.model.RawAdNetworkConfig>() {
    /**
     * selectName returns the index of the matched key in this list, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "appKey", "appId", "timeout")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val appIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val timeoutAdapter: JsonAdapter<Time?> = moshi.adapter(Time::class.java, emptySet(),
            "timeout")

    /**
     * Caches the reflective constructor and is volatile so other threads see it once set; a race
     * between threads only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ir.tapsell.mediation.network.model.RawAdNetworkConfig>? = null

    override fun fromJson(reader: JsonReader): ir.tapsell.mediation.network.model.RawAdNetworkConfig? {
        var name: String? = null
        var key: String? = null
        var appId: String? = null
        var timeout: Time? = null
        // Starts with every bit set: bit 2 is cleared once appId is read and bit 3 once timeout is
        // read, while name and appKey have no bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
            1 -> key = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("key", "appKey", reader)
            2 -> {
                // An explicit JSON null still clears the bit, so null is passed rather than the
                // default.
                appId = appIdAdapter.fromJson(reader)
                mask0 = mask0 and 0x00000004.inv()
            }
            3 -> {
                timeout = timeoutAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeout", "timeout",
                        reader)
                mask0 = mask0 and 0x00000008.inv()
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
        }
        reader.endObject()
        // Reading both appId and timeout turns -1 into 0xfffffff3, so no default is needed and the
        // constructor is called directly; a missing name or appKey still throws.
        if (mask0 == 0xfffffff3.toInt()) {
            return ir.tapsell.mediation.network.model.RawAdNetworkConfig(
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    key = key ?: throw Util.missingProperty("key", "appKey", reader),
                    id = appId,
                    timeout = timeout as Time
            )
        } else {
            // When appId is present but timeout is not, mask0 is 0xfffffffb, and the bits still
            // set tell the synthetic constructor which parameters take their defaults; the
            // trailing null fills its marker parameter.
            val localConstructor = constructorRef ?:
                    ir.tapsell.mediation.network.model.RawAdNetworkConfig::class.java.getDeclaredConstructor(String::class.java,
                             String::class.java, String::class.java, Time::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).
                            also { constructorRef = it }
            return localConstructor.newInstance(
                    name ?: throw Util.missingProperty("name", "name", reader),
                    key ?: throw Util.missingProperty("key", "appKey", reader),
                    appId,
                    timeout,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ir.tapsell.mediation.network.model.RawAdNetworkConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("appKey")
        nameAdapter.toJson(writer, value.key)
        writer.name("appId")
        appIdAdapter.toJson(writer, value.id)
        writer.name("timeout")
        timeoutAdapter.toJson(writer, value.timeout)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(")
        append("RawAdNetworkConfig")
        append(')')
    }
}
