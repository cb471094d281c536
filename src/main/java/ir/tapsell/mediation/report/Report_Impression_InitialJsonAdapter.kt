/*
 * Converts Report.Impression.Initial to and from a JSON object with Moshi. fromJson matches each
 * key against a fixed option list, reads the value with a per-type delegate adapter, and rejects a
 * JSON null for every field except adNetwork and subNetwork. After the object closes it checks
 * that seven required fields were present. It then builds the instance with the primary
 * constructor, or, when privacySettings is absent, with a cached reflective default-arguments
 * constructor. time and reportId are not constructor arguments and are assigned afterwards, and
 * toJson writes all twelve keys in the option order.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.MoshiAdapters
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

/**
 * Delegate adapters are obtained once, at construction, from the given Moshi through
 * MoshiAdapters, and are reused for every read and write.
 */
internal class Report_Impression_InitialJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Impression.Initial>() {

    /**
     * Order matters: selectName returns the position in this list, and the when in fromJson maps
     * that index back to a field. Index 4, "connection", fills connectionType, and index 11, "id",
     * fills reportId, so those two JSON keys differ from their property names.
     */
    private val options = JsonReader.Options.of("requestId", "waterfallId",
        "zoneId", "configId", "connection", "adNetwork", "subNetwork",
        "requestResponseLatency", "deviceTimeInfo", "privacySettings", "time", "id")

    /**
     * Shared by requestId, waterfallId, zoneId, configId and id; the same instance reads and
     * writes all five.
     */
    private val stringAdapter: JsonAdapter<String> = MoshiAdapters.adapterFor(moshi, String::class.java, "requestId",
        "moshi.adapter(String::cl…Set(),\n      \"requestId\")")

    private val connectionTypeAdapter: JsonAdapter<NetworkType2> = MoshiAdapters.adapterFor(moshi, NetworkType2::class.java, "connectionType",
    "moshi.adapter(NetworkTyp…ySet(), \"connectionType\")")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name> = MoshiAdapters.adapterFor(moshi, AdNetwork.Name::class.java, "adNetwork",
    "moshi.adapter(AdNetwork.… emptySet(), \"adNetwork\")")

    private val subNetworkAdapter: JsonAdapter<String> = MoshiAdapters.adapterFor(moshi, String::class.java, "subNetwork",
    "moshi.adapter(String::cl…emptySet(), \"subNetwork\")")

    /**
     * Used for both requestResponseLatency and time.
     */
    private val timeAdapter: JsonAdapter<Time> = MoshiAdapters.adapterFor(moshi, Time::class.java, "requestResponseLatency",
    "moshi.adapter(Time::clas…\"requestResponseLatency\")")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> = MoshiAdapters.adapterFor(moshi, DeviceTimeInfo::class.java, "deviceTimeInfo",
    "moshi.adapter(DeviceTime…ySet(), \"deviceTimeInfo\")")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings> = MoshiAdapters.adapterFor(moshi, PrivacySettings::class.java, "privacySettings",
    "moshi.adapter(PrivacySet…Set(), \"privacySettings\")")

    /**
     * Lazily filled cache for the synthetic default-arguments constructor. It is volatile so a
     * constructor stored by one thread is visible to others; two threads racing may both look it
     * up, which only stores an equivalent constructor twice.
     */
    @Volatile
    private var constructorRef: Constructor<Report.Impression.Initial>? = null

    override fun fromJson(reader: JsonReader): Report.Impression.Initial {
        reader.beginObject()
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
        var reportId: String? = null
        // Bit mask for the default-arguments constructor, where a set bit asks for that
        // parameter's default. Starting at -1 sets every bit, and only reading privacySettings
        // (parameter 9) clears its bit, 0x200.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys have both name and value consumed so the reader stays aligned
                    // on the next entry.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    // A JSON null is rejected at once with a JsonDataException naming the property
                    // and its JSON key. A repeated key simply overwrites the earlier value.
                    requestId = stringAdapter.fromJson(reader)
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
                        throw Util.unexpectedNull("connectionType", "connection", reader)
                    }
                    continue
                }

                // adNetwork and subNetwork accept null and are not required, so no check follows
                // either read.
                5 -> adNetwork = adNetworkAdapter.fromJson(reader)
                6 -> subNetwork = subNetworkAdapter.fromJson(reader)
                7 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                    if (requestResponseLatency == null) {
                        throw Util.unexpectedNull("requestResponseLatency", "requestResponseLatency", reader)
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
                    // The bit is cleared only after a non-null value was stored, so the mask also
                    // records that privacySettings is known.
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    time = timeAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }

                11 -> {
                    reportId = stringAdapter.fromJson(reader)
                    if (reportId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()

        val  resultInstance: Report.Impression.Initial
        // -513 is -1 with bit 0x200 cleared (0xFFFFFFFF minus 512), meaning privacySettings was
        // read, so every argument is known and the ordinary constructor can be called. These
        // missing-property checks run only after the whole object has been consumed.
        if (mask == -513) {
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
            if (deviceTimeInfo == null) {
                throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            }
            // The cast cannot fail, because the mask reaches -513 only after a non-null
            // privacySettings was assigned.
            resultInstance = Report.Impression.Initial(requestId, waterfallId, zoneId, configId, connectionType, adNetwork, subNetwork, requestResponseLatency, deviceTimeInfo, privacySettings as PrivacySettings)
        } else {
            // privacySettings was absent, so this branch calls the Kotlin-generated constructor
            // that takes the ten arguments plus the mask and a marker, letting it supply the
            // default for privacySettings.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor =
                    Report.Impression.Initial::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                        String::class.java, String::class.java, NetworkType2::class.java, AdNetwork.Name::class.java,
                        String::class.java, Time::class.java, DeviceTimeInfo::class.java, PrivacySettings::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // Twelve slots: the ten constructor arguments, the mask at index 10, and a null at
            // index 11 for the marker parameter that distinguishes the synthetic constructor's
            // signature.
            val result = arrayOfNulls<Any>(12)
            if (requestId == null) {
                throw Util.missingProperty("requestId", "requestId", reader)
            }
            result[0] = requestId
            if (waterfallId == null) {
                throw Util.missingProperty("waterfallId", "waterfallId", reader)
            }
            result[1] = waterfallId
            if (zoneId == null) {
                throw Util.missingProperty("zoneId", "zoneId", reader)
            }
            result[2] = zoneId
            if (configId == null) {
                throw Util.missingProperty("configId", "configId", reader)
            }
            result[3] = configId
            if (connectionType == null) {
                throw Util.missingProperty("connectionType", "connection", reader)
            }
            result[4] = connectionType
            result[5] = adNetwork
            result[6] = subNetwork
            if (requestResponseLatency == null) {
                throw Util.missingProperty("requestResponseLatency", "requestResponseLatency", reader)
            }
            result[7] = requestResponseLatency
            if (deviceTimeInfo == null) {
                throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            }
            result[8] = deviceTimeInfo
            // Always null on this path; the set mask bit tells the constructor to substitute its
            // default.
            result[9] = privacySettings
            result[10] = mask
            result[11] = null
            resultInstance = constructor.newInstance(*result)
        }

        // time and reportId are assigned through properties after construction. When a key was
        // absent, the instance keeps the value it was created with.
        return resultInstance.also {
            it.time = time ?: it.time
            it.reportId = reportId ?: it.reportId
        }
    }

    override fun toJson(writer: JsonWriter, value_: Report.Impression.Initial?) {
        // Null values are refused rather than written; wrapping with Moshi's nullSafe() handles
        // nullable use.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written in the same order as the options list, using the JSON names
        // connection and id for connectionType and reportId, so the output reads back through
        // fromJson.
        writer.beginObject();
        writer.name("requestId");
        stringAdapter.toJson(writer, value_.requestId);
        writer.name("waterfallId");
        stringAdapter.toJson(writer, value_.waterfallId);
        writer.name("zoneId");
        stringAdapter.toJson(writer, value_.zoneId);
        writer.name("configId");
        stringAdapter.toJson(writer, value_.configId);
        writer.name("connection");
        connectionTypeAdapter.toJson(writer, value_.connectionType);
        writer.name("adNetwork");
        adNetworkAdapter.toJson(writer, value_.adNetwork);
        writer.name("subNetwork");
        subNetworkAdapter.toJson(writer, value_.subNetwork);
        writer.name("requestResponseLatency");
        timeAdapter.toJson(writer, value_.requestResponseLatency);
        writer.name("deviceTimeInfo");
        deviceTimeInfoAdapter.toJson(writer, value_.deviceTimeInfo);
        writer.name("privacySettings");
        privacySettingsAdapter.toJson(writer, value_.privacySettings);
        writer.name("time");
        timeAdapter.toJson(writer, value_.time);
        writer.name("id");
        stringAdapter.toJson(writer, value_.reportId);
        writer.endObject();
    }

    override fun toString(): String {
        // 47 is the exact length of the resulting text: 21 characters for the prefix, 25 for the
        // class name and 1 for the closing parenthesis.
        return buildString(47) {
            append("GeneratedJsonAdapter(")
            append("Report.Impression.Initial")
            append(')')
        }
    }
}
