package ir.tapsell.internal

import android.content.Context
import android.content.SharedPreferences
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.now
import kotlin.reflect.KProperty

/**
 * The SDK's persisted store: one shared preferences file holding plain values and, as JSON through
 * moshi, stored lists, sets and maps. A stored collection is read once, when first used, and
 * written back whole on every change (or on save() after changing an element in place).
 */
class TapsellStorage(val moshi: TapsellMoshi, context: Context) {
    /**
     * Plain items, stored collections and their expiry maps all share this one file, so their keys
     * must not collide.
     */
    val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("tapsell_store", Context.MODE_PRIVATE)

    /**
     * Expiry instants (epoch milliseconds) of map entries put with an expiration time.
     */
    internal val storeTimeMapAdapter: JsonAdapter<Map<String, Long>> = moshi.adapter(
        Types.newParameterizedType(Map::class.java, String::class.java, java.lang.Long::class.java)
    )

    /**
     * The cast is unchecked: elements come from stored JSON, so a mismatched valueType shows up
     * only when an element is used as T.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredList(key: String, valueType: Class<T>) =
        ListPreference(key, valueType) as PersistedList<T>

    @Suppress("UNCHECKED_CAST")
    fun <T> createStoredMap(key: String, valueType: Class<T>) =
        MapPreference(key, valueType) as PersistedMap<T>

    fun storedInt(key: String, default: Int): PersistedItem<Int> =
        StoredItem(key, { getInt(key, default) }, { putInt(key, it) })

    fun storedString(key: String, default: String): PersistedItem<String> =
        StoredItem(key, { getString(key, default) ?: default }, { putString(key, it) })

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences see the value at once.
     */
    private fun write(key: String, json: String) = sharedPreferences.edit().putString(key, json).apply()

    private inner class StoredItem<T : Any>(
        val key: String,
        val read: SharedPreferences.() -> T,
        val write: SharedPreferences.Editor.(T) -> Unit,
    ) : PersistedItem<T> {
        // Lets an item back a delegated property, as in var x by storedInt("k", 0).
        override fun getValue(thisRef: Any?, property: KProperty<*>) = get()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) = set(value)

        override fun get() = sharedPreferences.read()

        override fun set(value: T?) {
            // Setting null removes the key, so the next get returns the default again.
            if (value == null) delete() else sharedPreferences.edit().also { it.write(value) }.apply()
        }

        override fun delete() = sharedPreferences.edit().remove(key).apply()
    }

    @Suppress("UNCHECKED_CAST")
    inner class ListPreference(val key: String, val valueType: Class<*>) :
        AbstractMutableList<Any>(), PersistedList<Any> {
        val adapter = lazy(ListAdapterProvider(this@TapsellStorage, this)) as Lazy<JsonAdapter<Any>>
        /**
         * After the first read this list is the only copy; later changes to the file by other
         * means are not seen.
         */
        private val items by lazy { ListPreferenceReader(this@TapsellStorage, this)() as MutableList<Any> }

        override val size get() = items.size
        override fun get(index: Int) = items[index]
        override fun set(index: Int, element: Any) = items.set(index, element).also { save() }
        override fun add(index: Int, element: Any) = items.add(index, element).also { save() }
        override fun removeAt(index: Int) = items.removeAt(index).also { save() }
        override fun clear() = items.clear().also { save() }
        /**
         * Each save writes the whole list, so adding n elements one by one writes it n times.
         */
        override fun save() = write(key, adapter.value.toJson(items))
    }

    @Suppress("UNCHECKED_CAST")
    inner class SetPreference(val key: String, val valueType: Class<*>) :
        AbstractMutableSet<Any>(), PersistedSet<Any> {
        val adapter = lazy(SetListAdapterProvider(this@TapsellStorage, this)) as Lazy<JsonAdapter<Any>>
        private val items by lazy { SetPreferenceReader(this@TapsellStorage, this)() as MutableSet<Any> }

        override val size get() = items.size
        /**
         * Removing through this iterator changes items without saving; call save() afterwards.
         */
        override fun iterator() = items.iterator()
        override fun add(element: Any) = items.add(element).also { save() }
        override fun remove(element: Any) = items.remove(element).also { save() }
        override fun clear() = items.clear().also { save() }
        override fun save() = write(key, adapter.value.toJson(items.toList()))
    }

    /**
     * An entry put with an expiration time is dropped once that time has passed since it was put.
     */
    @Suppress("UNCHECKED_CAST")
    inner class MapPreference(val key: String, val valueType: Class<*>) :
        AbstractMutableMap<String, Any>(), PersistedMap<Any> {
        val adapter = lazy(MapAdapterProvider(this@TapsellStorage, this)) as Lazy<JsonAdapter<Any>>
        private val stored by lazy { MapPreferenceReader(this@TapsellStorage, this)() as MutableMap<String, Any> }
        private val expiries by lazy { MapExpiryReader(this@TapsellStorage, this)() as MutableMap<String, Long> }

        private val items: MutableMap<String, Any>
            get() {
                // Every access first drops entries whose expiry is at or before now and saves
                // right away, so even a read can write.
                val time = now().toMillis()
                val expired = expiries.filterValues { it <= time }.keys
                if (expired.isNotEmpty()) {
                    // Both maps are pruned before saving so that the stored JSON and the expiry
                    // map stay in step.
                    stored.keys.removeAll(expired)
                    expiries.keys.removeAll(expired)
                    save()
                }
                return stored
            }

        /**
         * Changes made through entries skip save() and leave any expiry in place.
         */
        override val entries get() = items.entries
        override fun get(key: String) = items[key]
        /**
         * A plain put clears any earlier expiry, making the entry permanent.
         */
        override fun put(key: String, value: Any) = items.put(key, value).also { expiries.remove(key); save() }
        override fun put(key: String, value: Any, expirationTime: Time) =
            items.put(key, value).also { expiries[key] = now().toMillis() + expirationTime.toMillis(); save() }
        /**
         * putAll likewise makes every given key permanent.
         */
        override fun putAll(from: Map<out String, Any>) = items.putAll(from).also { expiries.keys.removeAll(from.keys); save() }
        override fun remove(key: String) = items.remove(key).also { expiries.remove(key); save() }
        override fun clear() = items.clear().also { expiries.clear(); save() }
        override fun save() {
            // Writes stored rather than items, since the items getter itself calls save().
            write(key, adapter.value.toJson(stored))
            // The expiry map is kept under key + "_expire", so no other entry may use that name.
            write("${key}_expire", storeTimeMapAdapter.toJson(expiries))
        }
    }
}
