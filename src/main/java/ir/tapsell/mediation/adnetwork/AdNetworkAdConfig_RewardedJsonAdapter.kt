/*
 * Reads and writes AdNetworkAdConfig.Rewarded as a JSON object with the keys adNetwork, zoneId,
 * gapTime, timeout and options, delegating each value to an adapter taken from the Moshi instance.
 * Parsing gathers values in any key order and constructs Rewarded once the closing brace is
 * consumed. Writing emits the five keys in a fixed sequence.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.adnetwork.AdNetworkAdConfig.Rewarded
import ir.tapsell.utils.common.Time

internal class AdNetworkAdConfig_RewardedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rewarded>() {
  /**
   * Positions must line up with the when branches below: a known key yields its index 0–4, and an
   * unrecognised key yields -1.
   */
  private val nameOptions: Options = Options.of("adNetwork", "zoneId", "gapTime", "timeout",
      "options")

  private val adNetworkAdapter: JsonAdapter<Name> =
      moshi.adapter(Name::class.java, emptySet(), "adNetwork")

  private val zoneIdAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "zoneId")

  /**
   * A single Time adapter serves both gapTime and timeout.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "gapTime")

  private val optionsAdapter: JsonAdapter<AdOptions> = moshi.adapter(AdOptions::class.java,
      emptySet(), "options")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("AdNetworkAdConfig.Rewarded").append(')') }

  override fun fromJson(reader: JsonReader): Rewarded = reader.run {
    beginObject()
    var adNetwork: Name? = null
    var zoneId: String? = null
    var gapTime: Time? = null
    var timeout: Time? = null
    var options_: AdOptions? = null
    while (hasNext()) {
      // A key seen twice keeps only its last value, because each branch simply reassigns the
      // local.
      when (selectName(nameOptions)) {
        // A key present with a null value fails here, which is separate from the missing-key check
        // after the loop.
        0 -> adNetwork = adNetworkAdapter.fromJson(this) ?: throw unexpectedNull("adNetwork",
            "adNetwork", this)
        1 -> zoneId = zoneIdAdapter.fromJson(this) ?: throw unexpectedNull("zoneId", "zoneId", this)
        2 -> gapTime = timeAdapter.fromJson(this) ?: throw unexpectedNull("gapTime", "gapTime",
            this)
        3 -> timeout = timeAdapter.fromJson(this) ?: throw unexpectedNull("timeout", "timeout",
            this)
        4 -> options_ = optionsAdapter.fromJson(this) ?: throw unexpectedNull("options_",
            "options", this)
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    // Every key is mandatory: a local still null at this point throws missingProperty. For
    // example, input lacking "options" fails with "options_" named as the property and "options"
    // as the JSON key.
    Rewarded(
        adNetwork = adNetwork ?: throw missingProperty("adNetwork", "adNetwork", this),
        zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", this),
        gapTime = gapTime ?: throw missingProperty("gapTime", "gapTime", this),
        timeout = timeout ?: throw missingProperty("timeout", "timeout", this),
        options = options_ ?: throw missingProperty("options_", "options", this)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Rewarded?) {
    // Null input cannot be written directly; the caller must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.run {
      beginObject()
      name("adNetwork")
      adNetworkAdapter.toJson(this, value_.adNetwork)
      name("zoneId")
      zoneIdAdapter.toJson(this, value_.zoneId)
      name("gapTime")
      timeAdapter.toJson(this, value_.gapTime)
      name("timeout")
      timeAdapter.toJson(this, value_.timeout)
      name("options")
      optionsAdapter.toJson(this, value_.options)
      endObject()
    }
  }
}
