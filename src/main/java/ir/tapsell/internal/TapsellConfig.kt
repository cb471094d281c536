/*
 * Reads typed values from a persisted, string-keyed config map and lets callers react when new
 * values are merged in. Each getter returns the caller's default when the key is missing or the
 * stored value has another type. Object getters turn stored maps or lists back into JSON text and
 * decode it with Moshi; on a decode error they also return the default. updateConfig writes
 * entries into storage first and then signals the relay that onConfigUpdate callbacks listen on.
 */
package ir.tapsell.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types

import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.millis
import ir.tapsell.utils.common.rx.BehaviorRelay
import ir.tapsell.utils.common.rx.justDo

import org.json.JSONArray
import org.json.JSONObject

class TapsellConfig(
    private val moshi: TapsellMoshi,
    storage: TapsellStorage,
) {
    private val storedConfig: PersistedMap<Any> = storage.createStoredMap("sdk-config", Any::class.java)
    private val updateRelay = BehaviorRelay<Boolean>()

    val allConfig get() = storedConfig.toMap()

    fun getStringList(
        key: String,
        defaultValue: List<String> = emptyList(),
    ): List<String> = storedConfig[key] as? List<String> ?: defaultValue

    fun getIntegerList(
        key: String,
        defaultValue: List<Int> = emptyList(),
    ): List<Int> {
        // Whole numbers are expected as Long in storage. The default is widened to match, and
        // every element is narrowed back to Int. Values outside the Int range wrap, so 4294967297L
        // becomes 1.
        val value =
            storedConfig[key] as? List<Long> ?: defaultValue.map({ it.toLong() })
        return value.map({ it.toInt() })
    }

    fun <T> getObjectList(
        key: String,
        type: Class<T>,
        defaultValue: List<T> = emptyList(),
    ): List<T> {
        val value = storedConfig[key]
        return if (value is List<*>) {
            // The stored list is rebuilt as JSON text so Moshi can decode it into the requested
            // element type.
            val valueAsJson = JSONArray(value).toString()
            val jsonAdapter = moshi.adapter<List<T>>(Types.newParameterizedType(List::class.java, type))
            try {
                // A null result or any parse exception yields the default instead of a partial
                // list.
                jsonAdapter.fromJson(valueAsJson) ?: defaultValue
            } catch (exception: Exception) {
                defaultValue
            }
        } else {
            defaultValue
        }
    }

    // Registers the given element adapter on the shared Moshi instance before reading the list
    fun <T> getObjectList(
        key: String,
        type: Class<T>,
        defaultValue: List<T> = emptyList(),
        adapter: JsonAdapter<T>?,
    ): List<T> {
        adapter?.let { jsonAdapter -> moshi.enhance { add(type, jsonAdapter) } }
        return getObjectList(key, type, defaultValue)
    }

    fun getString(
        key: String,
        defaultValue: String,
    ): String = storedConfig[key] as? String ?: defaultValue

    fun getTime(
        key: String,
        defaultValue: Time,
    ): Time = millis(storedConfig[key] as? Long ?: defaultValue.toMillis())

    fun getBoolean(
        key: String,
        defaultValue: Boolean,
    ): Boolean = storedConfig[key] as? Boolean ?: defaultValue

    fun getFloat(
        key: String,
        defaultValue: Float,
    ): Float = (storedConfig[key] as? Number)?.toFloat() ?: defaultValue

    fun getLong(
        key: String,
        defaultValue: Long,
    ): Long = storedConfig[key] as? Long ?: defaultValue

    fun getInteger(
        key: String,
        defaultValue: Int,
    ): Int = (storedConfig[key] as? Long ?: defaultValue.toLong()).toInt()

    fun <T> getObject(
        key: String,
        defaultValue: T,
        adapter: JsonAdapter<T>,
    ): T {
        // Only a stored map is accepted; anything else returns the default without calling the
        // adapter.
        val valueAsJson = (storedConfig[key] as? Map<*, *>)?.let { JSONObject(it).toString() } ?: return defaultValue
        return try {
            adapter.fromJson(valueAsJson) ?: defaultValue
        } catch (exception: Exception) {
            defaultValue
        }
    }

    fun <T> getObject(
        key: String,
        valueType: Class<T>,
        defaultValue: T,
    ): T = getObject(key, defaultValue, moshi.adapter(valueType))

    fun onConfigUpdate(todo: () -> Unit) {
        updateRelay.justDo { todo() }
    }

    internal fun updateConfig(newConfig: Map<String, Any>) {
        // putAll only adds or overwrites keys, so entries missing from newConfig keep their old
        // values.
        storedConfig.putAll(newConfig)
        // The signal comes after the merge, so listeners read the updated values.
        updateRelay.accept(true)
    }
}
