/*
 * Converts a Report.Fill to and from a JSON object by handing each property to a Moshi adapter for
 * its type. fromJson matches each name against the options list and stores the value in a nullable
 * local. It then builds the object either through the plain constructor or through a reflectively
 * found constructor that takes a bit mask and supplies the default privacySettings. It sets time
 * and reportId on the built object afterwards. toJson writes every property back in a fixed order
 * under the same JSON names, and the lookup of the reflective constructor is cached in
 * constructorRef.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.AdFillStatus
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Report.Fill].
 */
internal class Report_FillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Fill>() {

  /**
   * selectName returns the position of a name in this list, and the branches in fromJson match on
   * those positions, so names must not be reordered or inserted without renumbering the branches.
   * The JSON name "connection" maps to connectionType, "response" maps to fillResponse and "id"
   * maps to reportId.
   */
  val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
      "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "waterfallId",
      "response", "result", "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * One adapter is shared by requestId, zoneId, configId, waterfallId and id, since all are read
   * as String.
   */
  val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "requestId")

  val connectionTypeAdapter: JsonAdapter<NetworkType2> = moshi.adapter(NetworkType2::class.java, emptySet(),
      "connectionType")

  val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java,
      emptySet(), "adNetwork")

  /**
   * This is kept apart from stringAdapter, and a null it returns is stored without an error in
   * case 5.
   */
  val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subNetwork")

  /**
   * Used for both requestResponseLatency and time.
   */
  val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
      "requestResponseLatency")

  /**
   * The parameterized type makes the list's elements decode as AdNetworkFillResponse rather than
   * as untyped maps.
   */
  val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdNetworkFillResponse::class.java), emptySet(), "fillResponse")

  val resultAdapter: JsonAdapter<AdFillStatus> = moshi.adapter(AdFillStatus::class.java,
      emptySet(), "result")

  val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> = moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  val privacySettingsAdapter: JsonAdapter<PrivacySettings> = moshi.adapter(PrivacySettings::class.java, emptySet(),
      "privacySettings")

  /**
   * Caches the reflective default-argument constructor so that getDeclaredConstructor runs only
   * until one lookup has finished. Volatile makes a stored reference visible to other threads, and
   * a race between threads only repeats the same lookup.
   */
  @Volatile
  var constructorRef: Constructor<Report.Fill>? = null

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Report.Fill").append(')')
  }

  override fun fromJson(reader: JsonReader): Report.Fill {
    val result0: Report.Fill
    // Starts with every bit set, and each set bit means use the default for that parameter. Only
    // bit 11 (0x800, privacySettings) is ever cleared, giving -1 and not 0x800, which is -2049.
    var mask0 = -1
    var requestId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType2? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var waterfallId: String? = null
    var fillResponse: List<AdNetworkFillResponse>? = null
    var result: AdFillStatus? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns -1 for a name that is not in options.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed too, or the next hasNext and selectName would read it as
          // part of the following name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here through unexpectedNull. A field
          // that is missing from the JSON stays null and fails later through missingProperty.
          requestId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("requestId",
              "requestId", reader)
        }
        1 -> {
          zoneId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("zoneId", "zoneId",
              reader)
        }
        2 -> configId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("configId",
            "configId", reader)
        3 -> {
          connectionType = connectionTypeAdapter.fromJson(reader) ?: throw unexpectedNull("connectionType", "connection", reader)
        }
        // adNetwork and subNetwork accept both null and absence, and they reach the constructor as
        // null.
        4 -> adNetwork = adNetworkAdapter.fromJson(reader)
        5 -> subNetwork = subNetworkAdapter.fromJson(reader)
        6 -> {
          requestResponseLatency = timeAdapter.fromJson(reader) ?: throw unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
        }
        7 -> {
          waterfallId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("waterfallId",
              "waterfallId", reader)
        }
        8 -> {
          fillResponse = fillResponseAdapter.fromJson(reader) ?: throw unexpectedNull("fillResponse", "response", reader)
        }
        9 -> {
          result = resultAdapter.fromJson(reader) ?: throw unexpectedNull("result", "result",
              reader)
        }
        10 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
        }
        // Reading privacySettings clears its bit in mask0, so the constructor will not replace it
        // with the default.
        11 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader)
              ?: throw unexpectedNull("privacySettings", "privacySettings", reader)
          // privacySettings was read, so its default value must not be used
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          // time is not a constructor argument, so it is held here and applied after construction.
          time = timeAdapter.fromJson(reader) ?: throw unexpectedNull("time", "time", reader)
        }

        13 -> {
          id = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
        }
      }
    }
    reader.endObject()
    // -2049 means privacySettings was present, so every argument is known and the ordinary
    // constructor is called. If privacySettings was absent, mask0 stays -1 and the reflective path
    // supplies its default.
    if (mask0 == -2049) {
      result0 = Report.Fill(
          requestId = requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId = zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId = configId ?: throw missingProperty("configId", "configId", reader),
          connectionType = connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency =
              requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId = waterfallId ?: throw missingProperty("waterfallId",
              "waterfallId", reader),
          fillResponse = fillResponse ?: throw missingProperty("fillResponse", "response", reader),
          result = result ?: throw missingProperty("result", "result", reader),
          deviceTimeInfo = deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings = privacySettings as PrivacySettings
      )
    } else {
      // The signature is the twelve property types, then an Int mask, then the marker type. List
      // is given raw because generic type arguments are erased at runtime.
      val localConstructor: Constructor<Report.Fill> = this.constructorRef ?:
          Report.Fill::class.java.getDeclaredConstructor(String::class.java,
              String::class.java, String::class.java, NetworkType2::class.java, AdNetwork.Name::class.java,
              String::class.java, Time::class.java,
              String::class.java, List::class.java, AdFillStatus::class.java,
              DeviceTimeInfo::class.java, PrivacySettings::class.java, Int::class.javaPrimitiveType!!, Util
              .DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // privacySettings may be null here, and the set bit 11 in mask0 tells the constructor to use
      // its default instead. The final null fills the marker parameter.
      result0 = localConstructor.newInstance(
          requestId ?: throw missingProperty("requestId", "requestId", reader),
          zoneId ?: throw missingProperty("zoneId", "zoneId", reader),
          configId ?: throw missingProperty("configId", "configId", reader),
          connectionType ?: throw missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          waterfallId ?: throw missingProperty("waterfallId", "waterfallId", reader),
          fillResponse ?: throw missingProperty("fillResponse", "response", reader),
          result ?: throw missingProperty("result", "result", reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings,
          mask0,
          null
      )
    }
    // time and reportId are assigned only when the JSON gave them. For example, JSON without "id"
    // leaves whatever reportId the constructed object already holds.
    result0.let {
      it.time = time ?: it.time
      it.reportId = id ?: it.reportId
    }
    return result0

  }

  override fun toJson(writer: JsonWriter, value: Report.Fill?) {
    // The adapter does not accept a null Report.Fill, and callers must wrap it with nullSafe to
    // write one.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names written match those in options, so fromJson can read the output back.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("zoneId")
    stringAdapter.toJson(writer, value.zoneId)
    writer.name("configId")
    stringAdapter.toJson(writer, value.configId)
    writer.name("connection")
    connectionTypeAdapter.toJson(writer, value.connectionType)
    writer.name("adNetwork")
    adNetworkAdapter.toJson(writer, value.adNetwork)
    writer.name("subNetwork")
    subNetworkAdapter.toJson(writer, value.subNetwork)
    writer.name("requestResponseLatency")
    timeAdapter.toJson(writer, value.requestResponseLatency)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
    writer.name("response")
    fillResponseAdapter.toJson(writer, value.fillResponse)
    writer.name("result")
    resultAdapter.toJson(writer, value.result)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    // reportId goes out under "id", which fromJson reads in case 13 and assigns after
    // construction.
    stringAdapter.toJson(writer, value.reportId)
    writer.endObject()
  }
}
