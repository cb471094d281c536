/*
 * Converts a closed-impression report to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed name table and reads its value through a per-type adapter obtained from the
 * Moshi instance. It then checks the required values and builds the object, either by calling the
 * constructor directly or by calling the Kotlin defaults constructor found by reflection and
 * cached. time and id are not constructor arguments, so they are assigned after construction.
 * toJson writes all thirteen keys in a fixed order under the same JSON names, including
 * "connection" for connectionType.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class Report_Impression_ClosedJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Report.Impression.Closed>() {
  /**
   * The position of each name is the index that selectName returns, and fromJson's when branches
   * depend on that index. Reordering this list without renumbering those branches would store
   * values in the wrong variables.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("requestId",
      "waterfallId",
      "zoneId",
      "configId",
      "connection",
      "adNetwork",
      "subNetwork",
      "requestResponseLatency",
      "completionState",
      "deviceTimeInfo",
      "privacySettings",
      "time",
      "id")

  /**
   * This one adapter reads and writes requestId, waterfallId, zoneId, configId and id.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "requestId")

  private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
      moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

  private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
      moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

  private val subNetworkAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "subNetwork")

  /**
   * Both requestResponseLatency and time are read and written through this adapter.
   */
  private val timeAdapter: JsonAdapter<Time> =
      moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

  private val completionStateAdapter: JsonAdapter<AdShowCompletionState> =
      moshi.adapter(AdShowCompletionState::class.java, emptySet(), "completionState")

  private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> =
      moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

  private val privacySettingsAdapter: JsonAdapter<PrivacySettings> =
      moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

  /**
   * The defaults constructor is looked up at most once per adapter and kept here. It is volatile
   * so that other threads see the stored reference.
   */
  @Volatile
  private var constructorRef: Constructor<Report.Impression.Closed>? = null

  /**
   * Returns the decoded report. It throws if any key other than adNetwork or subNetwork holds JSON
   * null, or if a required property is absent. Duplicate keys keep the last value read.
   */
  override fun fromJson(reader: JsonReader): Report.Impression.Closed {
    var requestId: String? = null
    var waterfallId: String? = null
    var zoneId: String? = null
    var configId: String? = null
    var connectionType: NetworkType2? = null
    var adNetwork: AdNetwork.Name? = null
    var subNetwork: String? = null
    var requestResponseLatency: Time? = null
    var completionState: AdShowCompletionState? = null
    var deviceTimeInfo: DeviceTimeInfo? = null
    var privacySettings: PrivacySettings? = null
    var time: Time? = null
    var reportId: String? = null
    // Each set bit marks a constructor parameter whose Kotlin default should be used. Only bit 10,
    // for privacySettings, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> requestId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
            "requestId", reader)
        1 -> waterfallId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waterfallId",
            "waterfallId", reader)
        2 -> zoneId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId",
            "zoneId", reader)
        3 -> configId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("configId",
            "configId", reader)
        // The property is named connectionType, but the JSON key it comes from is "connection", so
        // errors report both names.
        4 -> connectionType = connectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("connectionType",
            "connection", reader)
        // adNetwork and subNetwork accept JSON null and stay null when their key is missing.
        5 -> adNetwork = adNetworkAdapter.fromJson(reader)
        6 -> subNetwork = subNetworkAdapter.fromJson(reader)
        7 -> requestResponseLatency = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestResponseLatency",
            "requestResponseLatency", reader)
        8 -> completionState = completionStateAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completionState",
            "completionState", reader)
        9 -> deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceTimeInfo",
            "deviceTimeInfo", reader)
        10 -> {
          // Clearing 0x400 (bit 10) turns -1 into -1025. That value later shows that
          // privacySettings was supplied.
          privacySettings = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacySettings",
              "privacySettings", reader)
          // privacySettings is present, so its default value is not needed.
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> time = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time", "time",
            reader)
        12 -> reportId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well as the name keeps the reader positioned at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localTime: Report.Impression.Closed
    // -1025 means privacySettings was read, so no default is needed and the constructor can be
    // called directly. Any other mask means privacySettings was absent and must come from its
    // default.
    if (mask0 == -1025) {
      // All parameters with defaults are set, so the constructor is invoked directly.
      if (requestId == null) {
        throw Util.missingProperty("requestId", "requestId", reader)
      }
      if (waterfallId == null) {
        throw Util.missingProperty("waterfallId", "waterfallId", reader)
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
      if (completionState == null) {
        throw Util.missingProperty("completionState", "completionState", reader)
      }
      if (deviceTimeInfo == null) {
        throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
      }
      // The cast is valid here because the mask proves that branch 10 assigned a non-null value.
      localTime = Report.Impression.Closed(
          requestId = requestId,
          waterfallId = waterfallId,
          zoneId = zoneId,
          configId = configId,
          connectionType = connectionType,
          adNetwork = adNetwork,
          subNetwork = subNetwork,
          requestResponseLatency = requestResponseLatency,
          completionState = completionState,
          deviceTimeInfo = deviceTimeInfo,
          privacySettings = privacySettings as PrivacySettings
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor, using a cached instance
      var localConstructor: Constructor<Report.Impression.Closed>? = this.constructorRef
      // Reflection runs only on the first decode that lacks privacySettings, and later calls reuse
      // the cached constructor.
      if (localConstructor == null) {
        localConstructor =
            Report.Impression.Closed::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                NetworkType2::class.java,
                AdNetwork.Name::class.java,
                String::class.java,
                Time::class.java,
                AdShowCompletionState::class.java,
                DeviceTimeInfo::class.java,
                PrivacySettings::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // Arguments follow the constructor's parameter order, then mask0 and a null marker.
      // privacySettings is passed as null, and bit 10 of the mask makes the constructor use its
      // default instead. For example, JSON with no privacySettings key leaves mask0 at -1.
      localTime = localConstructor.newInstance(
          requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
          waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
          zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
          configId ?: throw Util.missingProperty("configId", "configId", reader),
          connectionType ?: throw Util.missingProperty("connectionType", "connection", reader),
          adNetwork,
          subNetwork,
          requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader),
          completionState ?: throw Util.missingProperty("completionState", "completionState", reader),
          deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
          privacySettings,
          mask0,
          null
      )
    }
    // When "time" or "id" is missing, the value set during construction is kept.
    localTime.time = time ?: localTime.time
    localTime.reportId = reportId ?: localTime.reportId
    return localTime
  }

  /**
   * Writes every field, including time and id, as a single JSON object. A null report throws
   * instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: Report.Impression.Closed?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, so output decoded by fromJson maps
    // each key back to the same property.
    writer.beginObject()
    writer.name("requestId")
    stringAdapter.toJson(writer, value_.requestId)
    writer.name("waterfallId")
    stringAdapter.toJson(writer, value_.waterfallId)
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
    writer.name("completionState")
    completionStateAdapter.toJson(writer, value_.completionState)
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
   * The initial capacity of 46 equals the length of the finished string.
   */
  override fun toString(): String = buildString(46) {
    append("GeneratedJsonAdapter(").append("Report.Impression.Closed").append(')')
  }
}
