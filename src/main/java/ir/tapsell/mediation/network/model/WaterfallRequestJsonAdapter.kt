/*
 * Reads and writes WaterfallRequest for Moshi. fromJson walks the object's keys, keeps the last
 * value for a repeated key, skips unknown keys, and uses a bit mask to track whether
 * privacySettings and extraParams were seen. If both were seen, it calls the constructor directly.
 * Otherwise it uses a cached reflective constructor that applies the declared defaults for
 * whichever were missing. toJson writes every property, carrier and extraParams included, in
 * declaration order.
 */
package ir.tapsell.mediation.network.model

internal class WaterfallRequestJsonAdapter(moshi: com.squareup.moshi.Moshi) :
        com.squareup.moshi.JsonAdapter<ir.tapsell.mediation.network.model.WaterfallRequest>() {
    private val options: com.squareup.moshi.JsonReader.Options =
            com.squareup.moshi.JsonReader.Options.of("connectionType", "carrier", "privacySettings",
                    "extraParams")

    private val connectionTypeAdapter: com.squareup.moshi.JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(),
                    "connectionType")

    private val carrierAdapter: com.squareup.moshi.JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(),
                    "carrier")

    private val privacySettingsAdapter: com.squareup.moshi.JsonAdapter<PrivacySettings> =
            moshi.adapter(PrivacySettings::class.java, emptySet(),
                    "privacySettings")

    private val extraParamsAdapter: com.squareup.moshi.JsonAdapter<ExtraParams?> =
            moshi.adapter(ExtraParams::class.java, emptySet(),
                    "extraParams")

    /**
     * Filled on the first use of the default-argument path and reused afterwards; volatile so the
     * cached value is visible across threads.
     */
    @Volatile
    private var constructorRef: java.lang.reflect.Constructor<ir.tapsell.mediation.network.model.WaterfallRequest>? = null

    override fun fromJson(reader: com.squareup.moshi.JsonReader): ir.tapsell.mediation.network.model.WaterfallRequest? {
        var connectionType: String? = null
        var carrier: String? = null
        var privacySettings: PrivacySettings? = null
        var extraParams: ExtraParams? = null
        // Bit 2 stands for privacySettings and bit 3 for extraParams; connectionType is required
        // and carrier has no default, so neither gets a bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> connectionType = connectionTypeAdapter.fromJson(reader) ?:
                        throw com.squareup.moshi.internal.Util.unexpectedNull("connectionType",
                                "connectionType", reader)
                // A null or absent carrier simply stays null, and it needs no mask bit because the
                // constructor gives it no default.
                1 -> carrier = carrierAdapter.fromJson(reader)
                2 -> {
                    // An explicit JSON null for privacySettings is rejected here, whereas leaving
                    // the key out lets the default factory supply a value.
                    privacySettings = privacySettingsAdapter.fromJson(reader) ?:
                            throw com.squareup.moshi.internal.Util.unexpectedNull("privacySettings",
                                    "privacySettings", reader)
                    mask0 = mask0 and 0x00000004.inv()
                }
                3 -> {
                    extraParams = extraParamsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000008.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Having both optional keys present leaves 0xfffffff3, the only value that skips
        // reflection; the cast below holds because bit 2 is cleared only after a non-null read.
        if (mask0 == 0xfffffff3.toInt()) {
            return ir.tapsell.mediation.network.model.WaterfallRequest(
                    connectionType = connectionType ?:
                            throw com.squareup.moshi.internal.Util.missingProperty("connectionType",
                                    "connectionType", reader),
                    carrier = carrier,
                    privacySettings = privacySettings as PrivacySettings,
                    extraParams = extraParams
            )
        } else {
            // For input {"connectionType":"wifi"} mask0 stays -1, so bits 2 and 3 tell this
            // constructor to build privacySettings with DefaultSettingsFactory.create() and to set
            // extraParams to null.
            val localConstructor = constructorRef ?:
            ir.tapsell.mediation.network.model.WaterfallRequest::class.java.getDeclaredConstructor(String::class.java,
                             String::class.java, PrivacySettings::class.java,
                             ExtraParams::class.java, Int::class.java,
                            com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).
                            also { constructorRef = it }
            // A missing connectionType throws before construction; the final null fills the
            // constructor-marker parameter.
            return localConstructor.newInstance(
                    connectionType ?:
                            throw com.squareup.moshi.internal.Util.missingProperty("connectionType",
                                    "connectionType", reader),
                    carrier,
                    privacySettings,
                    extraParams,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: com.squareup.moshi.JsonWriter,
                        value: ir.tapsell.mediation.network.model.WaterfallRequest?) {
        // This adapter refuses null values itself, so nullable writes need the nullSafe wrapper
        // the message names.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connectionType")
        connectionTypeAdapter.toJson(writer, value.connectionType)
        writer.name("carrier")
        carrierAdapter.toJson(writer, value.carrier)
        writer.name("privacySettings")
        privacySettingsAdapter.toJson(writer, value.privacySettings)
        writer.name("extraParams")
        extraParamsAdapter.toJson(writer, value.extraParams)
        writer.endObject()
    }

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("WaterfallRequest")
        append(')')
    }
}
