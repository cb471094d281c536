package ir.tapsell.utils.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a base type as one of its registered subtypes, chosen by the label kept in the
 * JSON field labelKey. A subtype registered as an instance (an object) is written as its label
 * alone and read back as that same instance.
 */
class RuntimeJsonAdapterFactory<T : Any> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String,
) : JsonAdapter.Factory {
    private val subtypes = linkedMapOf<String, Class<out T>>()
    private val instances = linkedMapOf<String, T>()
    private var defaultInstance: T? = null

    fun registerSubtype(type: Class<out T>, label: String) = apply { subtypes[label] = type }

    fun registerSubtype(instance: T, label: String) = apply { instances[label] = instance }

    /**
     * Read in place of a label that no subtype has.
     */
    fun registerDefaultSubtype(instance: T) = apply { defaultInstance = instance }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Claims only the exact base type with no qualifier annotations. Subtypes get their own
        // adapters from moshi, so this adapter does not handle them again.
        if (annotations.isNotEmpty() || Types.getRawType(type) != baseType) return null
        // Wrapped in nullSafe, so a JSON null reads as null and a null value writes null.
        return object : JsonAdapter<T>() {
            override fun fromJson(reader: JsonReader): T? {
                // peekJson reads ahead without consuming, so the label may sit anywhere in the
                // object and the whole object is still read below.
                val label = reader.peekJson().use { peek ->
                    peek.beginObject()
                    var found: String? = null
                    while (found == null && peek.hasNext()) {
                        if (peek.nextName() == labelKey) found = peek.nextString() else peek.skipValue()
                    }
                    // Null when the object has no label field, which then falls to the default
                    // instance or throws.
                    found
                }
                val subtype = subtypes[label]
                    ?: return (instances[label] ?: defaultInstance)?.also { reader.skipValue() }
                        ?: throw JsonDataException("Unknown $labelKey '$label' for ${baseType.simpleName}")
                return moshi.adapter(subtype).fromJson(reader)
            }

            override fun toJson(writer: JsonWriter, value: T?) {
                // Instances are matched by equals.
                val label = instances.entries.firstOrNull { it.value == value }?.key
                // The first registered subtype that matches wins, so register a subclass before
                // its parent.
                val subtype = subtypes.entries.firstOrNull { it.value.isInstance(value) }
                val fields = subtype?.let {
                    @Suppress("UNCHECKED_CAST")
                    (moshi.adapter(it.value as Class<T>).toJsonValue(value) as Map<String, Any?>)
                } ?: emptyMap()
                // The label goes first, but if the subtype's JSON has a field named labelKey, that
                // field replaces it, because + keeps the right map's value.
                val json = mapOf(labelKey to (label ?: subtype?.key
                    ?: throw JsonDataException("Unregistered ${value!!.javaClass.simpleName} for ${baseType.simpleName}"))) + fields
                moshi.adapter(Any::class.java).toJson(writer, json)
            }
        }.nullSafe()
    }

    companion object {
        fun <T : Any> of(baseType: Class<T>, labelKey: String) = RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
