/*
 * Converts Report.Impression.Failed to and from JSON with Moshi, using one delegate adapter per
 * field type taken from the given Moshi instance. fromJson reads the object key by key into local
 * nullable variables, matching each key to a branch by its index in the options list. It then
 * builds the object with the normal constructor if privacySettings was present, or otherwise
 * through a reflective defaults constructor that takes a bitmask. time and reportId are set on the
 * built object afterwards. toJson writes all thirteen keys in a fixed order, and the reflective
 * constructor is cached in a field shared across calls.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class Report_Impression_FailedJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Impression.Failed>() {
  /**
   * Each index here is a branch number in fromJson, so this order must stay in step with the when
   * branches; key 4 "connection" fills connectionType and key 12 "id" fills reportId.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId", "waterfallId",
      "zoneId", "configId",
  "connection", "adNetwork", "subNetwork",
      "requestResponseLatency", "message", "deviceTimeInfo", "privacySettings", "time", "id")

  /**
   * Shared by every String field (requestId, waterfallId, zoneId, configId, message, id); the
   * "requestId" name only labels the adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
  "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(),
  "adNetwork")

  /**
   * Typed String? for the nullable subNetwork, so a JSON null is accepted without a check.
   */
  private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
  emptySet(), "subNetwork")

  /**
   * Used for both requestResponseLatency and time.
   */
  private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
  "requestResponseLatency")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  @Volatile
  private var constructorRef: Constructor<Report.Impression.Failed>? = null

  /**
   * Produces "GeneratedJsonAdapter(Report.Impression.Failed)"; 46 only presizes the builder.
   */
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("Report.Impression.Failed").append(')') }

  override fun fromJson(reader: JsonReader): Report.Impression.Failed {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType2? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var message: String? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var id: String? = null
    // Each bit stands for a constructor parameter with a default, and a set bit means "use the
    // default"; it starts all ones and only bit 10 (privacySettings) is ever cleared.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of the matched name in options, or -1 for a key not listed.
      when (reader.selectName(options)) {
        0 -> {
          requestId = stringAdapter.fromJson(reader)
          if (requestId == null) {
              // An explicit JSON null for a required field fails at once, naming both the property
              // and the JSON key.
              throw unexpectedNull("requestId","requestId", reader);
          }
        }
        1 -> {
          waterfallId = stringAdapter.fromJson(reader)
          if (waterfallId == null) {
              throw unexpectedNull("waterfallId","waterfallId", reader);
          }
        }
        2 -> {
          zoneId = stringAdapter.fromJson(reader)
          if (zoneId == null) {
              throw unexpectedNull("zoneId","zoneId", reader);
          }
        }
        3 -> {
          configId = stringAdapter.fromJson(reader)
          if (configId == null) {
              throw unexpectedNull("configId","configId", reader);
          }
        }
        4 -> {
          connectionType = connectionTypeAdapter.fromJson(reader)
          if (connectionType == null) {
              // The property and key names differ here, so the error reports "connectionType" and
              // "connection".
              throw unexpectedNull("connectionType","connection", reader);
          }
        }
        // adNetwork has no null check, so a JSON null leaves it null.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> subNetwork = subNetworkAdapter.fromJson(reader)
        7 -> {
          requestResponseLatency = timeAdapter.fromJson(reader)
          if (requestResponseLatency == null) {
              throw unexpectedNull("requestResponseLatency","requestResponseLatency", reader)
          }
        }
        8 -> {
          message = stringAdapter.fromJson(reader)
          if (message == null) {
              throw unexpectedNull("message","message", reader);
          }
        }
        9 -> {
          deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
          if (deviceTimeInfo == null) {
              throw unexpectedNull("deviceTimeInfo","deviceTimeInfo", reader)
          }
        }
        10 -> {
          privacySettings = privacySettingsAdapter.fromJson(reader)
          if (privacySettings == null) {
              throw unexpectedNull("privacySettings","privacySettings", reader)
          }

          // Non-null value `privacySettings` was provided by the JSON, clear its default bit
          mask = mask and 0xFFFFFBFF.toInt()
        }
        11 -> {
          time = timeAdapter.fromJson(reader)
          if (time == null) {
              throw unexpectedNull("time","time", reader);
          }
        }
        12 -> {
          id = stringAdapter.fromJson(reader)
          if (id == null) {
              throw unexpectedNull("id","id", reader);
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both name and value lets the reader continue past keys this adapter does not
          // know.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructorRef = constructorRef
    // Equal only when privacySettings was read, so the plain constructor can be used. Required
    // fields are checked in argument order, so the first missing one throws missingProperty. The
    // cast is reached only after privacySettings was set to a non-null value.
    return if (mask == 0xFFFFFBFF.toInt()) {
      // All parameters with default values are present
        Report.Impression.Failed(
          requestId ?: throw missingProperty("requestId","requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId","waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId","zoneId", reader),
          configId ?: throw missingProperty("configId","configId", reader),
          connectionType ?: throw missingProperty("connectionType","connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
            "requestResponseLatency", reader),
          message ?: throw missingProperty("message","message", reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo","deviceTimeInfo", reader),
          privacySettings as PrivacySettings).apply {
            // time and reportId are not constructor parameters; they are assigned afterwards,
            // keeping the object's own value when the JSON omitted them.
            this.time = (time ?: this.time)
            this.reportId = (id ?: this.reportId)
        }
    } else {
        (localConstructorRef ?: Report.Impression.Failed::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, NetworkType2::class.java, AdNetwork.Name::class.java, String::class.java, Time::class.java, String::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }).newInstance(
          requestId ?: throw missingProperty("requestId","requestId", reader),
          waterfallId ?: throw missingProperty("waterfallId","waterfallId", reader),
          zoneId ?: throw missingProperty("zoneId","zoneId", reader),
          configId ?: throw missingProperty("configId","configId", reader),
          connectionType ?: throw missingProperty("connectionType","connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw missingProperty("requestResponseLatency",
            "requestResponseLatency", reader),
          message ?: throw missingProperty("message","message", reader),
          deviceTimeInfo ?: throw missingProperty("deviceTimeInfo","deviceTimeInfo", reader),
          privacySettings,
          mask,
        null).also {
            // Same post-construction assignment as the other branch.
            it.time = (time ?: it.time)
            it.reportId = (id ?: it.reportId)
        }
    }
  }

  override fun toJson(writer: JsonWriter, value: Report.Impression.Failed?) {
    // A null value is rejected; callers that need nulls must wrap this adapter with nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in options order under the same JSON names fromJson expects, including
    // "connection" and "id", so the output can be read back by this adapter.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value.waterfallId)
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
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("deviceTimeInfo")
    deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
    writer.name("privacySettings")
    privacySettingsAdapter.toJson(writer, value.privacySettings)
    writer.name("time")
    timeAdapter.toJson(writer, value.time)
    writer.name("id")
    // reportId goes out under "id", matching option 12 in fromJson.
    stringAdapter.toJson(writer, value.reportId)
    writer.endObject()
  }
}
