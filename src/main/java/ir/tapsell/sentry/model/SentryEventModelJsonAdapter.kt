/*
 * Converts SentryEventModel to and from JSON, using each property's @Json key. fromJson dispatches
 * on the option index and keeps read values in locals. It tracks in a mask which defaulted
 * properties appeared, while level, which has no default, is checked on its own. With every
 * defaulted property present it calls the primary constructor; otherwise it calls a reflectively
 * found constructor that takes the mask and applies defaults. toJson writes all ten keys in
 * declaration order.
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.sentry.SentryMoshiAdapters
import java.lang.reflect.Constructor

public class SentryEventModelJsonAdapter(moshi: Moshi) : JsonAdapter<SentryEventModel>() {
  /**
   * The position of each name here is the index matched in fromJson, so reordering breaks the when
   * branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("platform", "level", "message",
      "release", "modules", "contexts", "tags", "environment", "extra", "sentry.interfaces.Exception")

  /**
   * Shared by platform, level and environment, which are non-null properties; fromJson throws when
   * any of them is JSON null.
   */
  private val stringAdapter: JsonAdapter<String> = SentryMoshiAdapters.createAdapter(moshi, String::class.java, "platform", "moshi.adapter(String::cl…ySet(),\n      \"platform\")")

  private val nullableStringAdapter: JsonAdapter<String?> = SentryMoshiAdapters.createAdapter(moshi, String::class.java, "message", "moshi.adapter(String::cl…   emptySet(), \"message\")")

  private val modulesModelAdapter: JsonAdapter<ModulesModel?> = SentryMoshiAdapters.createAdapter(moshi, ModulesModel::class.java, "modules", "moshi.adapter(ModulesMod…a, emptySet(), \"modules\")")

  private val contextModelAdapter: JsonAdapter<ContextModel?> = SentryMoshiAdapters.createAdapter(moshi, ContextModel::class.java, "contexts", "moshi.adapter(ContextMod…, emptySet(), \"contexts\")")

  private val tagsModelAdapter: JsonAdapter<TagsModel?> = SentryMoshiAdapters.createAdapter(moshi, TagsModel::class.java, "tags", "moshi.adapter(TagsModel:…java, emptySet(), \"tags\")")

  /**
   * The Map and List adapters are requested with parameterized types, so extra's values are typed
   * Any and exception elements ExceptionModel.
   */
  private val extraAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "extra")

  private val exceptionListAdapter: JsonAdapter<List<ExceptionModel>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ExceptionModel::class.java),
      emptySet(), "exception")

  /**
   * The constructor is cached after the first lookup, so later partial payloads skip the
   * reflective search.
   */
  @Volatile
  private var constructorRef: Constructor<SentryEventModel>? = null

  public override fun fromJson(reader: JsonReader): SentryEventModel {
    var platform: String? = null
    var level: String? = null
    var message: String? = null
    var release: String? = null
    var modules: ModulesModel? = null
    var contexts: ContextModel? = null
    var tags: TagsModel? = null
    var environment: String? = null
    var extra: Map<String, Any?>? = null
    var exception: List<ExceptionModel>? = null
    // Bits 0 and 2 to 9 stand for the nine defaulted properties in declaration order; bit 1 would
    // be level, which has no default and is never cleared.
    var _mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          platform = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("platform", "platform",
              reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        // level is not masked; if it is absent, missingProperty is thrown after the loop.
        1 -> level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        2 -> {
          message = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          release = nullableStringAdapter.fromJson(reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          modules = modulesModelAdapter.fromJson(reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          contexts = contextModelAdapter.fromJson(reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          tags = tagsModelAdapter.fromJson(reader)
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          environment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("environment",
              "environment", reader)
          _mask = _mask and 0xffffff7f.toInt()
        }
        8 -> {
          extra = extraAdapter.fromJson(reader)
          _mask = _mask and 0xfffffeff.toInt()
        }
        9 -> {
          exception = exceptionListAdapter.fromJson(reader)
          _mask = _mask and 0xfffffdff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffc02 has bits 0 and 2-9 cleared and bit 1 still set, so every defaulted property was
    // read and platform and environment are non-null. A payload without environment leaves bit 7
    // set, giving 0xfffffc82 and the reflective branch, where environment becomes production.
    if (_mask == 0xfffffc02.toInt()) {
      // Constructor is complete, so instantiate and return it directly
      return SentryEventModel(
          platform = platform as String,
          level = level ?: throw Util.missingProperty("level", "level", reader),
          message = message,
          release = release,
          modules = modules,
          contexts = contexts,
          tags = tags,
          environment = environment as String,
          extra = extra,
          exception = exception
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<SentryEventModel> = this.constructorRef ?:
          SentryEventModel::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, ModulesModel::class.java, ContextModel::class.java,
          TagsModel::class.java, String::class.java, Map::class.java, List::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
      // Arguments follow the constructor's order, then come the mask and a null marker; unread
      // properties arrive as null, and the constructor replaces each one whose mask bit is set
      // with its default.
      return localConstructor.newInstance(
          platform,
          level ?: throw Util.missingProperty("level", "level", reader),
          message,
          release,
          modules,
          contexts,
          tags,
          environment,
          extra,
          exception,
          _mask,
          null
      )
    }
  }

  /**
   * Null input throws instead of writing JSON null; callers needing nullable output wrap the
   * adapter with nullSafe().
   */
  public override fun toJson(writer: JsonWriter, value_: SentryEventModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("platform")
    stringAdapter.toJson(writer, value_.platform)
    writer.name("level")
    stringAdapter.toJson(writer, value_.level)
    writer.name("message")
    nullableStringAdapter.toJson(writer, value_.message)
    writer.name("release")
    nullableStringAdapter.toJson(writer, value_.release)
    writer.name("modules")
    modulesModelAdapter.toJson(writer, value_.modules)
    writer.name("contexts")
    contextModelAdapter.toJson(writer, value_.contexts)
    writer.name("tags")
    tagsModelAdapter.toJson(writer, value_.tags)
    writer.name("environment")
    stringAdapter.toJson(writer, value_.environment)
    writer.name("extra")
    extraAdapter.toJson(writer, value_.extra)
    writer.name("sentry.interfaces.Exception")
    exceptionListAdapter.toJson(writer, value_.exception)
    writer.endObject()
  }

  /**
   * 38 is the exact length of GeneratedJsonAdapter(SentryEventModel), so the builder never grows.
   */
  public override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SentryEventModel").append(')') }
}
