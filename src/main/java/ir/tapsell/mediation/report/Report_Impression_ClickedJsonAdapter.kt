/*
 * Converts Report.Impression.Clicked to and from a JSON object with Moshi, handing each field to a
 * type adapter obtained from the supplied Moshi instance. fromJson reads the keys in any order
 * into local variables and records in a bit mask whether privacySettings was present. With
 * privacySettings present it calls the primary constructor directly; without it, it calls a cached
 * reflective constructor that accepts that mask so the class default fills the gap. time and
 * reportId are not constructor arguments and are set on the built object afterwards; toJson writes
 * all twelve keys in a fixed order.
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
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

internal class Report_Impression_ClickedJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Impression.Clicked>() {

    /**
     * Key positions here are the indices that selectName returns and that the when in fromJson
     * matches on, so reordering this list changes which branch handles each key.
     */
    private val options = JsonReader.Options.of(
        "requestId",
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
        "id"
    )
    /**
     * Shared by requestId, waterfallId, zoneId, configId and id; every one of those keys rejects a
     * JSON null.
     */
    private val stringAdapter :JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requestId")

    private val connectionTypeAdapter :JsonAdapter<NetworkType2> = moshi.adapter(NetworkType2::class.java, emptySet(),
        "connectionType")

    private val adNetworkAdapter :JsonAdapter<AdNetwork.Name> = moshi.adapter(AdNetwork.Name::class.java, emptySet(),
        "adNetwork")

    /**
     * Separate String adapter for subNetwork, whose reads are not null-checked, so a JSON null
     * stays null.
     */
    private val subNetworkAdapter :JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "subNetwork")

    /**
     * Serves both requestResponseLatency and time.
     */
    private val timeAdapter :JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(),
        "requestResponseLatency")

    private val deviceTimeInfoAdapter :JsonAdapter<DeviceTimeInfo> = moshi.adapter(DeviceTimeInfo::class.java,
        emptySet(), "deviceTimeInfo")

    private val privacySettingsAdapter :JsonAdapter<PrivacySettings> = moshi.adapter(PrivacySettings::class.java,
        emptySet(), "privacySettings")

    /**
     * Looked up once and reused by later reads that lack privacySettings. Two threads may both see
     * null and each do the lookup; either result is stored.
     */
    @Volatile
    private var constructorRef :Constructor<Report.Impression.Clicked>? = null

    override fun fromJson(reader: JsonReader): Report.Impression.Clicked {
        var idValue :String? = null
        var waterfallIdValue :String? = null
        var zoneIdValue :String? = null
        var configIdValue :String? = null
        var connectionTypeValue :NetworkType2? = null
        var timeValue :Time? = null
        var deviceTimeInfoValue :DeviceTimeInfo? = null
        var privacySettingsValue :PrivacySettings? = null
        var adNetworkValue :AdNetwork.Name? = null
        var subNetworkValue :String? = null
        var requestResponseLatencyValue :Time? = null
        var reportIdValue :String? = null
        // All 32 bits start set. A set bit tells the default-arguments constructor to use the
        // declared default for that parameter, and bit 9 (0x200) matches privacySettings, the
        // tenth constructor parameter.
        var maskJson = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // Index -1 means the key is not in options. A present key whose value is JSON null
            // throws unless its branch allows null.
            when (reader.selectName(options)) {
                0 -> idValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("requestId",
                    "requestId", reader)
                1 -> waterfallIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "waterfallId", "waterfallId",
                    reader)
                2 -> zoneIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zoneId",
                    "zoneId", reader)
                3 -> configIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "configId", "configId",
                    reader)
                4 -> connectionTypeValue = connectionTypeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "connectionType", "connection", reader)
                // adNetwork and subNetwork accept null, and when missing they stay null and are
                // passed on as null.
                5 -> adNetworkValue = adNetworkAdapter.fromJson(reader)
                6 -> subNetworkValue = subNetworkAdapter.fromJson(reader)
                7 -> requestResponseLatencyValue = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "requestResponseLatency", "requestResponseLatency", reader)
                8 -> deviceTimeInfoValue = deviceTimeInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "deviceTimeInfo", "deviceTimeInfo", reader)
                9 -> {
                    privacySettingsValue = privacySettingsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "privacySettings", "privacySettings", reader)
                    // Clearing bit 9 records that privacySettings was read. For example, -1
                    // (0xFFFFFFFF) becomes 0xFFFFFDFF, which equals 0x200.inv() and selects the
                    // direct constructor below.
                    maskJson = maskJson and 0x200.inv()
                }
                10 -> timeValue = timeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("time",
                    "time", reader)
                11 -> reportIdValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                    reader)
                -1 -> {
                    // Unknown keys and their values, including nested objects, are consumed so the
                    // loop stays aligned with the stream.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // privacySettings was present, so the default-arguments constructor is not needed
        val result = if (maskJson == 0x200.inv()) {
            // A required key that never appeared is reported here as a missing property. A key
            // that appeared with null already failed inside the loop.
            val requestId = idValue ?: throw Util.missingProperty("requestId", "requestId", reader)
            val waterfallId = waterfallIdValue ?: throw Util.missingProperty("waterfallId", "waterfallId", reader)
            val zoneId = zoneIdValue ?: throw Util.missingProperty("zoneId", "zoneId", reader)
            val configId = configIdValue ?: throw Util.missingProperty("configId", "configId", reader)
            val connectionType = connectionTypeValue ?: throw Util.missingProperty("connectionType", "connection", reader)
            val requestResponseLatency = requestResponseLatencyValue
                ?: throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader)
            val deviceTimeInfo = deviceTimeInfoValue ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            // The cast cannot fail, because this branch runs only after the privacySettings branch
            // stored a non-null value.
            Report.Impression.Clicked(
                requestId,
                waterfallId, zoneId, configId, connectionType, adNetworkValue, subNetworkValue,
                requestResponseLatency, deviceTimeInfo, privacySettingsValue as PrivacySettings)
        } else {
            // Only reads without privacySettings reach this path.
            var constructor = constructorRef
            if (constructor == null) {
                // Takes the ten property types, then an int for the mask, then Moshi's marker type
                // that identifies the default-arguments constructor.
                constructor = Report.Impression.Clicked::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    NetworkType2::class.java,
                    AdNetwork.Name::class.java, String::class.java, Time::class.java,
                    DeviceTimeInfo::class.java,
                    PrivacySettings::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructor
            }
            // Required values are checked in argument order, so the first missing one is the one
            // reported. The mask still has bit 9 set, so the null privacySettings is replaced by
            // the default, and the trailing null fills the marker slot.
            constructor.newInstance(
                idValue ?: throw Util.missingProperty("requestId", "requestId", reader),
                waterfallIdValue ?: throw Util.missingProperty("waterfallId", "waterfallId", reader),
                zoneIdValue ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configIdValue ?: throw Util.missingProperty("configId", "configId", reader),
                connectionTypeValue ?: throw Util.missingProperty("connectionType", "connection", reader),
                adNetworkValue, subNetworkValue,
                requestResponseLatencyValue ?: throw Util.missingProperty("requestResponseLatency",
                    "requestResponseLatency", reader),
                deviceTimeInfoValue ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader),
                privacySettingsValue, maskJson, null)
        }

        // time and reportId are set only when their keys were read, and otherwise keep whatever
        // the constructed object already holds.
        return result.also {
            it.time = timeValue ?: it.time
            it.reportId = reportIdValue ?: it.reportId
        }
    }

    /**
     * A null value is rejected here, as the message says. Nullable writes go through nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: Report.Impression.Clicked?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestId")
        stringAdapter.toJson(writer, value_.requestId)
        writer.name("waterfallId")
        stringAdapter.toJson(writer, value_.waterfallId)
        writer.name("zoneId")
        stringAdapter.toJson(writer, value_.zoneId)
        writer.name("configId")
        stringAdapter.toJson(writer, value_.configId)
        // The connectionType property is written under the key "connection", the same key that
        // fromJson reads at index 4.
        writer.name("connection")
        connectionTypeAdapter.toJson(writer, value_.connectionType)
        writer.name("adNetwork")
        adNetworkAdapter.toJson(writer, value_.adNetwork)
        writer.name("subNetwork")
        subNetworkAdapter.toJson(writer, value_.subNetwork)
        writer.name("requestResponseLatency")
        timeAdapter.toJson(writer, value_.requestResponseLatency)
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
     * Capacity 47 fits the fixed text, which identifies the adapter in Moshi's error and debug
     * output.
     */
    override fun toString(): String = StringBuilder(47)
        .append("GeneratedJsonAdapter(")
        .append("Report.Impression.Clicked")
        .append(')')
        .toString()
}
