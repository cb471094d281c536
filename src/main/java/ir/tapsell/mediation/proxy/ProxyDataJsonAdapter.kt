/*
 * Reads and writes ProxyData as a JSON object with "host" and "port" keys. fromJson collects each
 * known key into a nullable local, skips any other key, and builds the object only after the
 * closing brace. toJson always writes the two keys in the same order and refuses a null value.
 */
package ir.tapsell.mediation.proxy

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ProxyDataJsonAdapter(moshi: Moshi) : JsonAdapter<ProxyData>() {
  /**
   * selectName returns the index of the matched name in this list, so "host" must stay at 0 and
   * "port" at 1 to match the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("host", "port")

  private val hostAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "host")

  private val portAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "port")

  public override fun fromJson(reader: JsonReader): ProxyData {
    var host: String? = null
    var port: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null fails here at once, while an absent key only fails after the loop
        // as a missing property; a repeated key simply overwrites the earlier value.
        0 -> host = hostAdapter.fromJson(reader) ?: throw Util.unexpectedNull("host", "host",
            reader)
        1 -> port = portAdapter.fromJson(reader) ?: throw Util.unexpectedNull("port", "port",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example {"host":"a","port":80} yields a:80, while {"host":"a"} throws here because port
    // was never set.
    return ProxyData(
        host = host ?: throw Util.missingProperty("host", "host", reader),
        port = port ?: throw Util.missingProperty("port", "port", reader)
        )
  }

  public override fun toJson(writer: JsonWriter, value_: ProxyData?) {
    // Nullable input must go through nullSafe(); calling this directly with null throws before
    // anything is written.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("host")
    hostAdapter.toJson(writer, value_.host)
    writer.name("port")
    portAdapter.toJson(writer, value_.port)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ProxyData").append(')')
  }
}
