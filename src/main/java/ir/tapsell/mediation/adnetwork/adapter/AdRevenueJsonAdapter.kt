/*
 * Reads and writes AdRevenue as a JSON object with the keys amount, precisionType and
 * currencyCode. fromJson accepts keys in any order and skips unknown ones. It throws on an
 * explicit null and when amount or currencyCode is absent. A bit mask records whether
 * precisionType, the only parameter that clears a bit, was supplied. That decides between the
 * plain constructor and the reflective defaults constructor, which is looked up once and cached in
 * constructorRef.
 */
package ir.tapsell.mediation.adnetwork.adapter

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRevenueJsonAdapter(moshi: Moshi) : JsonAdapter<AdRevenue>() {
  /**
   * selectName returns the position of a key in this list, so the order here must match the 0, 1
   * and 2 branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("amount", "precisionType",
      "currencyCode")

  private val amountAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "amount")

  private val precisionTypeAdapter: JsonAdapter<RevenuePrecisionType> =
      moshi.adapter(RevenuePrecisionType::class.java, emptySet(), "precisionType")

  private val currencyCodeAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "currencyCode")

  @Volatile
  private var constructorRef: Constructor<AdRevenue>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("AdRevenue").append(')') }

  override fun fromJson(reader: JsonReader): AdRevenue {
    var amount: Double? = null
    var precisionType: RevenuePrecisionType? = null
    var currencyCode: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          amount = amountAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount", "amount",
              reader)
        }
        1 -> {
          precisionType = precisionTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("precisionType", "precisionType", reader)
          // Clears bit 1, value 2, which stands for precisionType. For example, -1 and 0xfffffffd
          // gives -3, meaning the value was supplied.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          currencyCode = currencyCodeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("currencyCode", "currencyCode", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask is -3 only when precisionType was read. It stays -1 when the key is absent, which
    // forces the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return AdRevenue(
          amount = amount?: throw Util.missingProperty("amount", "amount", reader),
          precisionType = precisionType!!,
          currencyCode = currencyCode?: throw Util.missingProperty("currencyCode", "currencyCode",
              reader)
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<AdRevenue> = this.constructorRef ?: AdRevenue::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType, RevenuePrecisionType::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the mask so the defaults constructor substitutes the default for each set bit, here
    // precisionType. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        amount ?: throw Util.missingProperty("amount", "amount", reader),
        precisionType,
        currencyCode ?: throw Util.missingProperty("currencyCode", "currencyCode", reader),
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: AdRevenue?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("amount")
    amountAdapter.toJson(writer, value.amount)
    writer.name("precisionType")
    precisionTypeAdapter.toJson(writer, value.precisionType)
    writer.name("currencyCode")
    currencyCodeAdapter.toJson(writer, value.currencyCode)
    writer.endObject()
  }
}
