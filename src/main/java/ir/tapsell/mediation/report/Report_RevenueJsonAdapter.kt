/*
 * Converts Report.Revenue to and from a JSON object with Moshi, mapping the property
 * connectionType to the key "connection" and reportId to "id". fromJson reads keys in any order
 * into local variables and rejects an explicit null for any required field. It then builds the
 * object one of two ways: it calls the constructor directly when privacySettings was present, or
 * it uses a cached reflective constructor that lets Kotlin fill in the default for
 * privacySettings. The time and id values are assigned after construction. toJson writes the same
 * thirteen keys in a fixed order, so the output can be read back by fromJson.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.io.IOException
import java.lang.reflect.Constructor

internal class Report_RevenueJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Revenue?>() {
  /**
   * selectName returns a key's index in this list, so the order here must match the numbered
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId", "configId",
      "connection", "adNetwork", "subNetwork", "requestResponseLatency", "waterfallId", "revenue",
      "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * One adapter serves all five non-null string fields: requestId, zoneId, configId, waterfallId
   * and id.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<Name?> = moshi.adapter(Name::class.java, emptySet(),
      "adNetwork")

  /**
   * A separate adapter from stringAdapter because subNetwork is nullable and is never
   * null-checked.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "subNetwork")

  /**
   * Shared by requestResponseLatency and time, the two Time-typed fields.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  private val revenueAdapter: JsonAdapter<AdRevenue> = moshi.adapter(AdRevenue::class.java,
      emptySet(), "revenue")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * Caches the reflective constructor lookup; volatile makes a stored value visible to other
   * threads, and a race only repeats the lookup.
   */
  @Volatile
  private var constructorCache: Constructor<Report.Revenue>? = null

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): Report.Revenue? {
    reader.beginObject()
    // Each bit i marks constructor parameter i as using its default; starting at -1 sets all 32
    // bits. Only privacySettings, parameter 10 (bit 0x400), has a bit that is ever cleared.
    var _mask: Int = -1
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType2? = null
    var adNetwork: Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var waterfallId: String? = null
    var revenue: AdRevenue? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // A key that appears twice is read twice, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped together with their values, so extra fields in stored JSON do
          // not break parsing.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails at once. The second argument is the
          // JSON key, which differs from the property name only for "connection".
          requestId = stringAdapter.fromJson(reader)
          if (requestId == null) {
            throw Util.unexpectedNull("requestId", "requestId", reader)
          }
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader)
          if (zoneId == null) {
            throw Util.unexpectedNull("zoneId", "zoneId", reader)
          }
        }
        2 -> {
          configId = stringAdapter.fromJson(reader)
          if (configId == null) {
            throw Util.unexpectedNull("configId", "configId", reader)
          }
        }
        3 -> {
          connectionType = connectionTypeAdapter.fromJson(reader)
          if (connectionType == null) {
            throw Util.unexpectedNull("connectionType", "connection", reader)
          }
        }
        4 -> {
          // adNetwork and subNetwork accept null and may be absent, so they get no checks here or
          // after the loop.
          adNetwork = adNetworkAdapter.fromJson(reader)
        }
        5 -> {
          subNetwork = subNetworkAdapter.fromJson(reader)
        }
        6 -> {
          requestResponseLatency = timeAdapter.fromJson(reader)
          if (requestResponseLatency == null) {
            throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
          }
        }
        7 -> {
          waterfallId = stringAdapter.fromJson(reader)
          if (waterfallId == null) {
            throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
          }
        }
        8 -> {
          revenue = revenueAdapter.fromJson(reader)
          if (revenue == null) {
            throw Util.unexpectedNull("revenue", "revenue", reader)
          }
        }
        9 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
          if (deviceTimeInfo == null) {
            throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
          }
        }
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader)
          if (privacySettings == null) {
            throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
          }
          // Clears bit 10: -1 and not 0x400 gives 0xFFFFFBFF, the only value that the check after
          // the loop treats as complete.
          _mask = _mask and 0x400.inv()
        }
        11 -> {
          time = timeAdapter.fromJson(reader)
          if (time == null) {
            throw Util.unexpectedNull("time", "time", reader)
          }
        }
        12 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Example: JSON without a "privacySettings" key leaves _mask at -1, which is not 0xFFFFFBFF,
    // so the reflective branch below is taken.
    val result: Report.Revenue = if (_mask == 0xfffffbff.toInt()) {
      // privacySettings was read, so no parameter needs its default value.
      if (requestId == null) {
        // These checks run after the whole object is read, so they catch keys that were absent,
        // whereas the checks in the loop catch explicit nulls.
        throw Util.missingProperty("requestId", "requestId", reader)
      }
      if (zoneId == null) {
        throw Util.missingProperty("zoneId", "zoneId", reader)
      }
      if (configId == null) {
        throw Util.missingProperty("configId", "configId", reader)
      }
      if (connectionType == null) {
        throw Util.missingProperty("connectionType", "connection", reader)
      }
      if (requestResponseLatency == null) {
        throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader)
      }
      if (waterfallId == null) {
        throw Util.missingProperty("waterfallId", "waterfallId", reader)
      }
      if (revenue == null) {
        throw Util.missingProperty("revenue", "revenue", reader)
      }
      if (deviceTimeInfo == null) {
        throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
      }
      Report.Revenue(
          requestId = requestId,
          zoneId = zoneId,
          configId = configId,
          connectionType = connectionType,
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency,
          waterfallId = waterfallId,
          revenue = revenue,
          deviceTimeInfo = deviceTimeInfo,
          privacySettings = privacySettings!!
      )
    } else {
      // Reached only when privacySettings was absent; the synthetic constructor takes a trailing
      // int of flags and a marker so that Kotlin applies the parameter's default.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<Report.Revenue>? = this.constructorCache
      if (localConstructor == null) {
        @Suppress("DEPRECATION")
        localConstructor = Report.Revenue::class.java.getDeclaredConstructor(
            String::class.java, // requestId: kotlin.String
            String::class.java, // zoneId: kotlin.String
            String::class.java, // configId: kotlin.String
            NetworkType2::class.java, // connectionType: ir.tapsell.mediation.NetworkType2
            Name::class.java, // adNetwork: ir.tapsell.mediation.adnetwork.AdNetwork.Name?
            String::class.java, // subNetwork: kotlin.String?
            Time::class.java, // requestResponseLatency: ir.tapsell.utils.common.Time
            String::class.java, // waterfallId: kotlin.String
            AdRevenue::class.java, // revenue: ir.tapsell.mediation.adnetwork.adapter.AdRevenue
            DeviceTimeInfo::class.java, // deviceTimeInfo: ir.tapsell.mediation.network.model.DeviceTimeInfo
            PrivacySettings::class.java, // privacySettings: ir.tapsell.mediation.network.model.PrivacySettings
            Int::class.javaPrimitiveType, // flags: kotlin.Int
            Util.DEFAULT_CONSTRUCTOR_MARKER // default constructor marker
        )
        .also { this.constructorCache = it }
      }
      // Same required-field checks as the direct branch, because both paths must reject the same
      // incomplete input.
      if (requestId == null) {
        throw Util.missingProperty("requestId", "requestId", reader)
      }
      if (zoneId == null) {
        throw Util.missingProperty("zoneId", "zoneId", reader)
      }
      if (configId == null) {
        throw Util.missingProperty("configId", "configId", reader)
      }
      if (connectionType == null) {
        throw Util.missingProperty("connectionType", "connection", reader)
      }
      if (requestResponseLatency == null) {
        throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader)
      }
      if (waterfallId == null) {
        throw Util.missingProperty("waterfallId", "waterfallId", reader)
      }
      if (revenue == null) {
        throw Util.missingProperty("revenue", "revenue", reader)
      }
      if (deviceTimeInfo == null) {
        throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
      }
      // privacySettings is passed as null here; bit 10 of _mask tells the constructor to replace
      // it with its default. The final null fills the marker slot.
      val localInstance = localConstructor.newInstance(
          requestId,
          zoneId,
          configId,
          connectionType,
          adNetwork,
          subNetwork,
          requestResponseLatency,
          waterfallId,
          revenue,
          deviceTimeInfo,
          privacySettings,
          _mask,
          null
      )
      localInstance
    }
    // time and id are not constructor parameters; when a key is absent, the value set during
    // construction is kept.
    result.time = time ?: result.time
    result.reportId = id ?: result.reportId
    return result
  }

  /**
   * Writes every property, nullable ones included, under the same keys that options reads, so the
   * output can be parsed again. A null value throws instead of writing JSON null.
   */
  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value_: Report.Revenue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value_.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value_.configId)
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value_.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value_.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value_.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value_.requestResponseLatency)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
    writer.name("revenue")
    revenueAdapter.toJson(writer, value_.revenue)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value_.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.name("id")
    stringAdapter.toJson(writer, value_.reportId)
    writer.endObject()
  }

  /**
   * 36 is only the builder's starting capacity; the result is always
   * "GeneratedJsonAdapter(Report.Revenue)".
   */
  public override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(")
      append("Report.Revenue")
      append(')')
    }
}
