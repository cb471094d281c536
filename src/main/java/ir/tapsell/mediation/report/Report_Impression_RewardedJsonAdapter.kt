/*
 * Converts Report.Impression.Rewarded objects to and from JSON with Moshi. fromJson reads each
 * known name into a local variable through a delegate adapter and rejects explicit nulls and
 * missing required values. It then builds the object with a direct constructor call, or, when
 * privacySettings was absent, through a cached reflective constructor that fills in that
 * parameter's default. time and id are assigned after construction as mutable properties, and
 * toJson writes all twelve names in a fixed order. The only state shared between calls is the
 * cached constructor, which is filled lazily by the first decode that needs it.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.mediation.report.Report.Impression.Rewarded
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once from the Moshi instance when this adapter is built, so a
 * single instance serves every later decode and encode.
 */
internal class Report_Impression_RewardedJsonAdapter(
        moshi: Moshi
) : JsonAdapter<Rewarded>() {
    /**
     * The index of each entry is what selectName returns and what the branches in fromJson match.
     * For example, 4 is the JSON name connection, which feeds connectionType, and 11 is id, which
     * feeds reportId. Reordering these entries without renumbering the branches would assign
     * values to the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId",
            "waterfallId",
            "zoneId",
            "configId",
            "connection",
            "adNetwork",
            "subNetwork",
            "requestResponseLatency",
            "deviceTimeInfo",
            "privacySettings",
            "time",
            "id")
    /**
     * Shared by requestId, waterfallId, zoneId, configId and id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "requestId")
    private val connectionTypeAdapter: JsonAdapter<NetworkType2> =
            moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")
    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> =
            moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")
    /**
     * subNetwork gets its own String adapter, and fromJson does no null check on its result.
     */
    private val subNetworkAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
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
    /**
     * Holds the default-argument constructor, looked up by reflection on the first decode that
     * lacks privacySettings and reused afterwards. It is volatile so other threads see the stored
     * reference. Two threads racing here may each look it up, but both store an equivalent
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Rewarded>? = null

    override fun fromJson(reader: JsonReader): Rewarded {
        var constructorRef = this.constructorRef

        var requestId: String? = null
        var waterfallId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        var time: Time? = null
        var id: String? = null
        // Mask passed to the default-argument constructor, where a set bit means the matching
        // parameter takes its declared default. It starts with every bit set, and only bit 9
        // (privacySettings, value 512) is ever cleared.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown names are skipped together with their values. A repeated name overwrites the
            // earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    requestId = stringAdapter.fromJson(reader)
                    // A key that is present with a null value fails here; a key that is absent is
                    // only caught when the object is built below.
                    if (requestId == null) {
                        throw Util.unexpectedNull("requestId", "requestId", reader)
                    }
                }
                1 -> {
                    waterfallId = stringAdapter.fromJson(reader)
                    if (waterfallId == null) {
                        throw Util.unexpectedNull("waterfallId", "waterfallId", reader)
                    }
                }
                2 -> {
                    zoneId = stringAdapter.fromJson(reader)
                    if (zoneId == null) {
                        throw Util.unexpectedNull("zoneId", "zoneId", reader)
                    }
                }
                3 -> {
                    configId = stringAdapter.fromJson(reader)
                    if (configId == null) {
                        throw Util.unexpectedNull("configId", "configId", reader)
                    }
                }
                4 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader)
                    if (connectionType == null) {
                        // The error names both the Kotlin property connectionType and the JSON key
                        // connection, since they differ.
                        throw Util.unexpectedNull("connectionType", "connection", reader)
                    }
                }
                // adNetwork and subNetwork accept both null and absence, and either way they reach
                // the constructor as null.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader)
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                    if (requestResponseLatency == null) {
                        throw Util.unexpectedNull("requestResponseLatency",
                                "requestResponseLatency", reader)
                    }
                }
                8 -> {
                    deviceTimeInfo = deviceTimeInfoAdapter.fromJson(reader)
                    if (deviceTimeInfo == null) {
                        throw Util.unexpectedNull("deviceTimeInfo", "deviceTimeInfo", reader)
                    }
                }
                9 -> {
                    privacySettings = privacySettingsAdapter.fromJson(reader)
                    if (privacySettings == null) {
                        throw Util.unexpectedNull("privacySettings", "privacySettings", reader)
                    }
                    // Clears bit 9 to mark privacySettings as supplied: -1 and 0xfffffdff gives
                    // 0xfffffdff.
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // time and id are not constructor arguments, so they are held here and
                    // assigned after the object exists.
                    time = timeAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                11 -> {
                    id = stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()

        // The mask equals 0xfffffdff only when privacySettings was read, so every argument is
        // known and the plain constructor can be called. Otherwise mask0 is still -1 and the
        // reflective path runs.
        val result = if (mask0 == 0xfffffdff.toInt()) {
            // All parameters with reflection defaults are present.
            Rewarded(
                    requestId = requestId ?: throw Util.missingProperty("requestId", "requestId",
                            reader),
                    waterfallId = waterfallId ?: throw Util.missingProperty("waterfallId",
                            "waterfallId", reader),
                    zoneId = zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                    configId = configId ?: throw Util.missingProperty("configId", "configId",
                            reader),
                    connectionType = connectionType ?: throw Util.missingProperty("connectionType",
                            "connection", reader),
                    adNetwork = adNetwork,
                    subNetwork = subNetwork,
                    requestResponseLatency = requestResponseLatency
                            ?: throw Util.missingProperty("requestResponseLatency",
                            "requestResponseLatency", reader),
                    deviceTimeInfo = deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo",
                            "deviceTimeInfo", reader),
                    privacySettings = privacySettings as PrivacySettings
            )
        } else {
            // The parameter types must match the Rewarded constructor in order, followed by the
            // int mask and the marker parameter that Kotlin adds to constructors with default
            // arguments. A mismatch makes getDeclaredConstructor throw.
            @Suppress("LocalVariableName")
            constructorRef = this.constructorRef ?: Rewarded::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    NetworkType2::class.java,
                    AdNetwork.Name::class.java,
                    String::class.java,
                    Time::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // Reflection call with null defaulted parameters.
            constructorRef.newInstance(
                    requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                    waterfallId ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                    zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                    configId ?: throw Util.missingProperty("configId", "configId", reader),
                    connectionType ?: throw Util.missingProperty("connectionType", "connection",
                            reader),
                    adNetwork,
                    subNetwork,
                    requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
                            "requestResponseLatency", reader),
                    deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                            reader),
                    privacySettings,
                    mask0,
                    null as kotlin.jvm.internal.DefaultConstructorMarker?
            )
        }

        // An absent time or id leaves the value the constructed object already holds, rather than
        // replacing it with null.
        result.time = time ?: result.time
        result.reportId = id ?: result.reportId
        return result
    }

    /**
     * Writes reportId under the key id and connectionType under connection, mirroring the names
     * fromJson reads, so encoded output decodes back into the same properties.
     */
    override fun toJson(writer: JsonWriter, value: Rewarded?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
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
        // adNetwork and subNetwork are passed to their adapters even when null, matching fromJson,
        // which accepts null for both.
        adNetworkAdapter.toJson(writer, value.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value.subNetwork)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value.requestResponseLatency)
        writer.name("deviceTimeInfo")
        deviceTimeInfoAdapter.toJson(writer, value.deviceTimeInfo)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("time")
        // time and reportId are written like the constructor fields, so a round trip through
        // fromJson restores them through the post-construction assignments.
        timeAdapter.toJson(writer, value.time)
        writer.name("id")
        stringAdapter.toJson(writer, value.reportId)
        writer.endObject()
    }

    /**
     * Identifies the adapted type in debugging output; 48 is only the initial capacity of the
     * string buffer.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("Report.Impression.Rewarded")
        append(')')
    }
}
