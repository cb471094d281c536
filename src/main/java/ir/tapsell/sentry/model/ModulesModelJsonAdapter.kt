/*
 * Converts ModulesModel to and from a JSON object whose single "Tapsell" key holds tapsellVersion.
 * fromJson skips every other key. It uses the plain constructor when "Tapsell" was present, and
 * otherwise uses the cached synthetic defaults constructor so the property's default applies.
 * toJson writes the one key and throws on a null model.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ModulesModelJsonAdapter(moshi: Moshi) : JsonAdapter<ModulesModel>() {
    private val options = JsonReader.Options.of("Tapsell")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "tapsellVersion")

    @Volatile
    private var constructorRef: Constructor<ModulesModel>? = null

    override fun fromJson(reader: JsonReader): ModulesModel {
        // Holds the value read for the "Tapsell" key, which becomes tapsellVersion; a JSON null is
        // accepted.
        var platformVersion: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    platformVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is tracked; it is cleared once "Tapsell" is read. If the key is absent, mask0
        // stays -1 and the defaults constructor gives tapsellVersion its default of null.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            ModulesModel(
                    platformVersion
            )
        } else {
            val localConstructor: Constructor<ModulesModel>? = if (constructorRef == null) {
                ModulesModel::class.java.getDeclaredConstructor(
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            } else {
                constructorRef
            }
            localConstructor!!.newInstance(
                    platformVersion,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ModulesModel?) {
        value?.let {
            writer.beginObject()
            writer.name("Tapsell")
            stringAdapter.toJson(writer, it.tapsellVersion)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    /**
     * Capacity 34 is the exact length of "GeneratedJsonAdapter(ModulesModel)".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("ModulesModel")
        append(')')
    }
}
