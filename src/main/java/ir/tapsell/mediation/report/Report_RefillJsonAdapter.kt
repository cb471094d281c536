/*
 * Converts Report.Refill objects to and from JSON with Moshi. fromJson accepts keys in any order
 * and matches each one by its index in options. It hands each value to a per-type adapter, rejects
 * an explicit null for any required field and keeps the results in locals. It then builds the
 * object either by a plain constructor call or through Kotlin's default-argument constructor,
 * which it looks up by reflection once and caches. The adapters are resolved once from the Moshi
 * passed in, and both directions share them, so fromJson and toJson use the same JSON names.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.AdFillStatus
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.adnetwork.AdNetwork
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.Time
import java.io.IOException
import java.lang.reflect.Constructor

internal class Report_RefillJsonAdapter(moshi: Moshi) : JsonAdapter<Report.Refill>() {
    /**
     * The index of each name is the number matched in fromJson, so reordering this list would
     * route values to the wrong fields. "connection", "response" and "id" are the JSON names for
     * connectionType, fillResponse and reportId.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("requestId", "zoneId",
        "configId", "connection", "adNetwork", "subNetwork", "requestResponseLatency", "response",
        "result", "deviceTimeInfo", "privacySettings", "time", "id")

    /**
     * This adapter is shared by requestId, zoneId, configId and the reportId stored under "id".
     * The "requestId" argument only sets the property name Moshi puts in its error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "requestId")

    private val connectionTypeAdapter: JsonAdapter<NetworkType2?> = moshi.adapter(NetworkType2::class.java, emptySet(), "connectionType")

    private val adNetworkAdapter: JsonAdapter<AdNetwork.Name?> = moshi.adapter(AdNetwork.Name::class.java, emptySet(), "adNetwork")

    private val subNetworkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "subNetwork")

    /**
     * Reused for both requestResponseLatency and time, since both hold a Time.
     */
    private val timeAdapter: JsonAdapter<Time> = moshi.adapter(Time::class.java, emptySet(), "requestResponseLatency")

    /**
     * The parameterized List type makes Moshi decode every array element as an
     * AdNetworkFillResponse rather than as a generic map.
     */
    private val fillResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, AdNetworkFillResponse::class.java), emptySet(), "fillResponse")

    private val resultAdapter: JsonAdapter<AdFillStatus> = moshi.adapter(AdFillStatus::class.java, emptySet(), "result")

    private val deviceTimeInfoAdapter: JsonAdapter<DeviceTimeInfo> = moshi.adapter(DeviceTimeInfo::class.java, emptySet(), "deviceTimeInfo")

    private val privacySettingsAdapter: JsonAdapter<PrivacySettings?> = moshi.adapter(PrivacySettings::class.java, emptySet(), "privacySettings")

    @Volatile
    private var constructorRef: Constructor<Report.Refill>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): Report.Refill? {
        // Each local starts as null, and the branches below throw on an explicit JSON null for
        // required fields. So after the loop, null for a required field can only mean that its key
        // never appeared.
        var requestId: String? = null
        var zoneId: String? = null
        var configId: String? = null
        var connectionType: NetworkType2? = null
        var adNetwork: AdNetwork.Name? = null
        var subNetwork: String? = null
        var requestResponseLatency: Time? = null
        var fillResponse: List<AdNetworkFillResponse>? = null
        var result: AdFillStatus? = null
        var deviceTimeInfo: DeviceTimeInfo? = null
        var privacySettings: PrivacySettings? = null
        // All bits set means every parameter that has a default is treated as not supplied until
        // its key is read. Only privacySettings has such a bit here.
        var mask0 = -1
        var time: Time? = null
        var reportId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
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
                // The error names both the Kotlin property and the JSON key, which differ here:
                // "connectionType" versus "connection".
                3 -> {
                    connectionType = connectionTypeAdapter.fromJson(reader)
                    if (connectionType == null) {
                        throw Util.unexpectedNull("connectionType", "connection", reader)
                    }
                }
                // adNetwork and subNetwork are nullable, so a JSON null is kept as is, and neither
                // field is checked again after the loop.
                4 -> adNetwork = adNetworkAdapter.fromJson(reader)
                5 -> subNetwork = subNetworkAdapter.fromJson(reader)
                6 -> {
                    requestResponseLatency = timeAdapter.fromJson(reader)
                    if (requestResponseLatency == null) {
                        throw Util.unexpectedNull("requestResponseLatency",
                            "requestResponseLatency", reader)
                    }
                }
                // If a key appears twice, the later value overwrites the earlier one, and the same
                // is true for every branch.
                7 -> {
                    fillResponse = fillResponseAdapter.fromJson(reader)
                    if (fillResponse == null) {
                        throw Util.unexpectedNull("fillResponse", "response", reader)
                    }

                }
                8 -> {
                    result = resultAdapter.fromJson(reader)
                    if (result == null) {
                        throw Util.unexpectedNull("result", "result", reader)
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
                    // Clear the bit for the defaulted privacySettings parameter
                    mask0 = mask0 and 0x400.inv()
                }
                // time is not a constructor parameter. It is read here and assigned to the built
                // object only afterwards.
                11 -> {
                    time = timeAdapter.fromJson(reader)
                    if (time == null) {
                        throw Util.unexpectedNull("time", "time", reader)
                    }
                }
                // The JSON key is "id", but the value ends up in reportId, and the error message
                // uses "id" for both names.
                12 -> {
                    reportId = stringAdapter.fromJson(reader)
                    if (reportId == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        // -1 with bit 0x400 cleared is -1025, which happens only when privacySettings was read. In
        // that case every argument is known and a plain constructor call works. Otherwise mask0
        // stays -1 and the else branch lets Kotlin fill in the default.
        if (mask0 == -1025) {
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
                throw Util.missingProperty("requestResponseLatency", "requestResponseLatency",
                    reader)
            }
            if (fillResponse == null) {
                throw Util.missingProperty("fillResponse", "response", reader)
            }
            if (result == null) {
                throw Util.missingProperty("result", "result", reader)
            }
            if (deviceTimeInfo == null) {
                throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo", reader)
            }
            // Each cast is safe at runtime because the checks above have already thrown for any
            // required local that is still null. privacySettings is non-null whenever this branch
            // runs.
            @Suppress("UNCHECKED_CAST")
            val localInstance = Report.Refill(
                requestId = requestId as String,
                zoneId = zoneId as String,
                configId = configId as String,
                connectionType = connectionType,
                adNetwork = adNetwork,
                subNetwork = subNetwork,
                requestResponseLatency = requestResponseLatency as Time,
                fillResponse = fillResponse as List<AdNetworkFillResponse>,
                result = result as AdFillStatus,
                deviceTimeInfo = deviceTimeInfo as DeviceTimeInfo,
                privacySettings = privacySettings as PrivacySettings)
            // time and reportId are only overwritten when their keys were present. A missing key
            // leaves whatever the Report.Refill constructor set.
            time?.let { localInstance.time = it }
            reportId?.let { localInstance.reportId = it }
            return localInstance
        } else {
            // The synthetic constructor takes the eleven declared parameters, then the int mask,
            // then Kotlin's DefaultConstructorMarker. With bit 10 set, the null passed for
            // privacySettings is ignored and its default value is used instead.
            val localConstructor: Constructor<Report.Refill> =
                this.constructorRef ?:
                Report.Refill::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, String::class.java, NetworkType2::class.java,
                    AdNetwork.Name::class.java, String::class.java, Time::class.java,
                    List::class.java,
                    AdFillStatus::class.java, DeviceTimeInfo::class.java,
                    PrivacySettings::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // Required fields are checked in declaration order, so when several are missing, the
            // error names the first one, for example requestId before zoneId.
            return localConstructor.newInstance(
                requestId ?: throw Util.missingProperty("requestId", "requestId", reader),
                zoneId ?: throw Util.missingProperty("zoneId", "zoneId", reader),
                configId ?: throw Util.missingProperty("configId", "configId", reader),
                connectionType ?: throw Util.missingProperty("connectionType", "connection",
                    reader),
                adNetwork,
                subNetwork,
                requestResponseLatency ?: throw Util.missingProperty("requestResponseLatency",
                "requestResponseLatency", reader),
                fillResponse ?: throw Util.missingProperty("fillResponse", "response", reader),
                result ?: throw Util.missingProperty("result", "result", reader),
                deviceTimeInfo ?: throw Util.missingProperty("deviceTimeInfo", "deviceTimeInfo",
                    reader),
                privacySettings,
                mask0,
                null
            ).apply {
                // This applies the same rule as the direct branch: properties set after
                // construction only overwrite the object's initial values when they appeared in
                // the JSON.
                time?.let { this.time = it }
                reportId?.let { this.reportId = it }
            }
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: Report.Refill?) {
        // This adapter does not accept null. Callers that need to write a nullable Report.Refill
        // must wrap it with nullSafe(), as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written under the same JSON names fromJson matches, including
        // "connection", "response" and "id". That lets the output be read back by this adapter,
        // and time and id are written even though they are not constructor parameters.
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
        writer.name("response")
        fillResponseAdapter.toJson(writer, value_.fillResponse)
        writer.name("result")
        resultAdapter.toJson(writer, value_.result)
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
     * The capacity 35 is the exact length of the result: "GeneratedJsonAdapter(" is 21 characters,
     * "Report.Refill" is 13 and ")" is 1.
     */
    override fun toString(): String {
        return buildString(35) {
            append("GeneratedJsonAdapter(").append("Report.Refill")
            append(')')
        }
    }
}
