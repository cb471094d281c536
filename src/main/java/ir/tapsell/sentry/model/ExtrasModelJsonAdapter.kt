/*
 * Converts ExtrasModel to and from a JSON object with the keys "events count" and "uses Proguard".
 * Each value is read and written through a Moshi adapter for boxed Int or Boolean. fromJson
 * records in a bitmask which keys it saw. When both keys appear it calls the constructor directly;
 * otherwise it calls Kotlin's synthetic defaults constructor, which is found by reflection once
 * and cached in constructorRef, so any absent property takes its declared default. toJson always
 * writes both keys and rejects a null model.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Json serialization for [ExtrasModel]
 */
internal class ExtrasModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExtrasModel>() {
    /**
     * selectName returns the index of the matched key in this list (0 or 1), or -1 for any other
     * key, so the order here must match the branches in fromJson and the bit each branch clears.
     */
    private val options = JsonReader.Options.of("events count", "uses Proguard")

    private val eventsCountAdapter = moshi.adapter<Int>(
            Int::class.javaObjectType, emptySet(), "eventsCount")
    private val usesProguardAdapter = moshi.adapter<Boolean>(
            Boolean::class.javaObjectType, emptySet(), "usesProguard")

    /**
     * Volatile makes a constructor cached by one thread visible to the others; concurrent first
     * calls may each do the reflective lookup before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<ExtrasModel>? = null

    override fun fromJson(reader: JsonReader): ExtrasModel {
        var eventsCount: Int? = null
        var usesProguard: Boolean? = null
        // Starts with every bit set; bit 0 is cleared when "events count" is read and bit 1 when
        // "uses Proguard" is read. For example, an object with only "events count" leaves
        // 0xfffffffe, which takes the defaults path with bit 1 still marking usesProguard as
        // missing.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    eventsCount = eventsCountAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    usesProguard = usesProguardAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means both low bits were cleared, so both keys were present and no defaults
        // are needed.
        return if (mask0 == 0xfffffffc.toInt()) {
            ExtrasModel(
                    eventsCount,
                    usesProguard
            )
        } else {
            val localConstructor: Constructor<ExtrasModel>? = if (constructorRef == null) {
                // The two property types, then the int mask, then the marker type match the
                // signature Kotlin gives the synthetic defaults constructor.
                ExtrasModel::class.java.getDeclaredConstructor(Int::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }
            } else {
                constructorRef
            }
            localConstructor!!.newInstance(
                    eventsCount,
                    usesProguard,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ExtrasModel?) {
        value?.let {
            writer.beginObject()
            writer.name("events count")
            eventsCountAdapter.toJson(writer, it.eventsCount)
            writer.name("uses Proguard")
            usesProguardAdapter.toJson(writer, it.usesProguard)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Capacity 33 is the exact length of "GeneratedJsonAdapter(ExtrasModel)".
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("ExtrasModel").append(')') }
}
