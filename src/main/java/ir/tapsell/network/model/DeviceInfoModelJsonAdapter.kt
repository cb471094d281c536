/*
 * Converts DeviceInfoModel to and from a JSON object with 30 named keys. fromJson reads each key
 * into a local, picks the slot by the key's index in options, and clears that index's bit in
 * mask0, skipping unknown keys. If all 30 keys were seen it calls the model's constructor
 * directly; otherwise it calls, through reflection, the constructor that also takes mask0, so the
 * model can apply its defaults for unseen parameters, and caches that constructor in
 * constructorRef. toJson writes the same 30 keys in options order, reusing one adapter for all
 * fields of the same nullable type.
 */
package ir.tapsell.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

internal class DeviceInfoModelJsonAdapter(moshi: Moshi) : JsonAdapter<DeviceInfoModel>() {
    /**
     * selectName returns a name's position in this list, so the order must stay in step with the
     * when branches in fromJson and the bit each one clears; inserting a name in the middle shifts
     * every later index and bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "deviceOs",
        "deviceOsVersion",
        "developmentPlatform",
        "androidId",
        "appSetId",
        "appSetScope",
        "appVersionCode",
        "appVersionName",
        "packageName",
        "deviceBrand",
        "deviceModel",
        "deviceLanguage",
        "advertisingId",
        "limitAdTrackingEnabled",
        "deviceManufacturer",
        "deviceBoard",
        "deviceProduct",
        "deviceDesignName",
        "deviceDisplayName",
        "screenLayoutSize",
        "screenWidth",
        "screenHeight",
        "screenDensity",
        "faceBookAttributionId",
        "amazonFireAdvertisingId",
        "amazonFireLimitAdTracking",
        "bootloaderVersion",
        "cpuAbi",
        "imei",
        "adjustId"
    )

    /**
     * Used only for deviceOs, whose null fromJson rejects; the third argument only names a field
     * in Moshi's errors if this lookup fails.
     */
    private val deviceOsAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "deviceOs"
    )

    /**
     * Primitive int, used only for deviceOsVersion; fromJson rejects a null from it.
     */
    private val deviceOsVersionAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "deviceOsVersion"
    )

    /**
     * Serves every nullable String field, not only developmentPlatform, which is just the label
     * passed for lookup errors.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(),
        "developmentPlatform"
    )

    /**
     * Boxed Int for every nullable integer field: appSetScope, the four screen values and
     * amazonFireLimitAdTracking.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "appSetScope"
    )

    /**
     * Boxed Long, used only for appVersionCode.
     */
    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType, emptySet(),
        "appVersionCode"
    )

    /**
     * Boxed Boolean, used only for limitAdTrackingEnabled.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType, emptySet(),
        "limitAdTrackingEnabled"
    )

    @Volatile
    private var constructorRef: Constructor<DeviceInfoModel>? = null

    /**
     * 37 is the exact length of the result: 20 characters for GeneratedJsonAdapter, 15 for
     * DeviceInfoModel and two parentheses.
     */
    override fun toString(): String {
        return buildString(37) {
            append("GeneratedJsonAdapter(").append("DeviceInfoModel").append(")")
        }
    }

    /**
     * Expects the reader at the start of an object; throws via Util.unexpectedNull if deviceOs or
     * deviceOsVersion is present but null, while absent keys are not checked here.
     */
    @Suppress("DEPRECATION")
    override fun fromJson(reader: JsonReader): DeviceInfoModel {
        // Each local holds null until its key is read, and an explicit JSON null leaves it null as
        // well, so only mask0 tells an absent key from a null one.
        var deviceOs: String? = null
        // Starts at 0 rather than null because the reflective constructor takes a primitive int in
        // this slot, and a null could not be passed there when the key is absent.
        var deviceOsVersion: Int? = 0
        var developmentPlatform: String? = null
        var androidId: String? = null
        var appSetId: String? = null
        var appSetScope: Int? = null
        var appVersionCode: Long? = null
        var appVersionName: String? = null
        var packageName: String? = null
        var deviceBrand: String? = null
        var deviceModel: String? = null
        var deviceLanguage: String? = null
        var advertisingId: String? = null
        var limitAdTrackingEnabled: Boolean? = null
        var deviceManufacturer: String? = null
        var deviceBoard: String? = null
        var deviceProduct: String? = null
        var deviceDesignName: String? = null
        var deviceDisplayName: String? = null
        var screenLayoutSize: Int? = null
        var screenWidth: Int? = null
        var screenHeight: Int? = null
        var screenDensity: Int? = null
        var faceBookAttributionId: String? = null
        var amazonFireAdvertisingId: String? = null
        var amazonFireLimitAdTracking: Int? = null
        var bootloaderVersion: String? = null
        var cpuAbi: String? = null
        var imei: String? = null
        var adjustId: String? = null
        // Bit i set means the key at options index i has not been read; all 32 bits start set and
        // each branch clears only its own bit, so bits 30 and 31 always stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known name, or -1 for any other name, which it
            // leaves unconsumed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its value, of any shape, are consumed so extra
                    // keys do not fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    deviceOs = deviceOsAdapter.fromJson(reader)
                    // A JSON null for deviceOs aborts the whole parse instead of leaving the field
                    // unset.
                    if (deviceOs == null) {
                        throw Util.unexpectedNull(
                            "deviceOs", "deviceOs",
                            reader
                        )
                    }
                    // -0x2 is ~1 and clears bit 0; the branch for index i uses -(2^i + 1), e.g.
                    // index 5 uses -0x21, which is ~0x20.
                    mask0 = mask0 and -0x2
                }
                1 -> {
                    deviceOsVersion = deviceOsVersionAdapter.fromJson(reader)
                    // Present but null is an error here as well, while an absent key simply leaves
                    // bit 1 set.
                    if (deviceOsVersion == null) {
                        throw Util.unexpectedNull(
                            "deviceOsVersion", "deviceOsVersion",
                            reader
                        )
                    }
                    mask0 = mask0 and -0x3
                }
                2 -> {
                    developmentPlatform = stringAdapter.fromJson(reader)
                    // Nullable fields clear their bit even when the value is JSON null, so an
                    // explicit null reaches the model instead of the parameter's default.
                    mask0 = mask0 and -0x5
                }
                3 -> {
                    // A key given twice keeps the last value read; clearing its bit again changes
                    // nothing.
                    androidId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x9
                }
                4 -> {
                    appSetId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x11
                }
                5 -> {
                    appSetScope = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x21
                }
                6 -> {
                    appVersionCode = longAdapter.fromJson(reader)
                    mask0 = mask0 and -0x41
                }
                7 -> {
                    appVersionName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x81
                }
                8 -> {
                    packageName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x101
                }
                9 -> {
                    deviceBrand = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x201
                }
                10 -> {
                    deviceModel = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x401
                }
                11 -> {
                    deviceLanguage = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x801
                }
                12 -> {
                    advertisingId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1001
                }
                13 -> {
                    limitAdTrackingEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2001
                }
                14 -> {
                    deviceManufacturer = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x4001
                }
                15 -> {
                    deviceBoard = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x8001
                }
                16 -> {
                    deviceProduct = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10001
                }
                17 -> {
                    deviceDesignName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x20001
                }
                18 -> {
                    deviceDisplayName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x40001
                }
                19 -> {
                    screenLayoutSize = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x80001
                }
                20 -> {
                    screenWidth = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x100001
                }
                21 -> {
                    screenHeight = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x200001
                }
                22 -> {
                    screenDensity = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x400001
                }
                23 -> {
                    faceBookAttributionId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x800001
                }
                24 -> {
                    amazonFireAdvertisingId = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x1000001
                }
                25 -> {
                    amazonFireLimitAdTracking = integerAdapter.fromJson(reader)
                    mask0 = mask0 and -0x2000001
                }
                26 -> {
                    bootloaderVersion = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x4000001
                }
                27 -> {
                    cpuAbi = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x8000001
                }
                28 -> {
                    imei = stringAdapter.fromJson(reader)
                    mask0 = mask0 and -0x10000001
                }
                29 -> {
                    adjustId = stringAdapter.fromJson(reader)
                    // Index 29 is the last key, so -0x20000001 clears bit 29, the highest bit any
                    // branch touches.
                    mask0 = mask0 and -0x20000001
                }
            }
        }
        // Consumes the closing brace so an enclosing reader can continue after this object.
        reader.endObject()
        // -0x40000000 is 0xC0000000, meaning bits 0 to 29 are clear and all 30 keys were read. If
        // only imei (bit 28) is missing, the mask is -0x30000000 and the reflective path runs
        // instead.
        return if (mask0 == -0x40000000) {
            // Non-null value `deviceOsVersion` was initialized with default value.
            @Suppress("UNCHECKED_CAST")
            val deviceOsVersionInt = deviceOsVersion as Int
            // deviceOs!! cannot fail here, because bit 0 is cleared only after deviceOs was read
            // and checked for null.
            DeviceInfoModel(
                deviceOs!!,
                deviceOsVersionInt,
                developmentPlatform,
                androidId,
                appSetId,
                appSetScope,
                appVersionCode,
                appVersionName,
                packageName,
                deviceBrand,
                deviceModel,
                deviceLanguage,
                advertisingId,
                limitAdTrackingEnabled,
                deviceManufacturer,
                deviceBoard,
                deviceProduct,
                deviceDesignName,
                deviceDisplayName,
                screenLayoutSize,
                screenWidth,
                screenHeight,
                screenDensity,
                faceBookAttributionId,
                amazonFireAdvertisingId,
                amazonFireLimitAdTracking,
                bootloaderVersion,
                cpuAbi,
                imei,
                adjustId
            )
        } else {
            // At least one key was missing, so the model is built through the constructor that
            // takes a defaults mask, found by reflection once and then reused.
            @Suppress("DEPRECATION")
            var localConstructor: Constructor<DeviceInfoModel>? = this.constructorRef
            if (localConstructor == null) {
                // The types must match the model's constructor parameters in order, followed by
                // the int mask and the marker type; any mismatch raises NoSuchMethodException at
                // the first parse that lacks a key.
                localConstructor = DeviceInfoModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    Int::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    String::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.constructorRef = localConstructor
            }
            // Arguments follow the lookup's order: mask0 tells the constructor which parameters to
            // take from defaults, and the trailing null fills the marker slot; an exception thrown
            // inside the constructor arrives wrapped in InvocationTargetException.
            localConstructor.newInstance(
                deviceOs,
                deviceOsVersion,
                developmentPlatform,
                androidId,
                appSetId,
                appSetScope,
                appVersionCode,
                appVersionName,
                packageName,
                deviceBrand,
                deviceModel,
                deviceLanguage,
                advertisingId,
                limitAdTrackingEnabled,
                deviceManufacturer,
                deviceBoard,
                deviceProduct,
                deviceDesignName,
                deviceDisplayName,
                screenLayoutSize,
                screenWidth,
                screenHeight,
                screenDensity,
                faceBookAttributionId,
                amazonFireAdvertisingId,
                amazonFireLimitAdTracking,
                bootloaderVersion,
                cpuAbi,
                imei,
                adjustId,
                mask0,
                null
            )
        }
    }

    /**
     * Writes the 30 keys in options order with the same adapters fromJson reads them with, so
     * fromJson can read its output back.
     */
    override fun toJson(writer: JsonWriter, value_: DeviceInfoModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deviceOs")
        deviceOsAdapter.toJson(writer, value_.deviceOs)
        writer.name("deviceOsVersion")
        deviceOsVersionAdapter.toJson(writer, value_.deviceOsVersion)
        writer.name("developmentPlatform")
        // Nullable values go out as JSON null; whether their keys then appear in the output
        // depends on the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value_.developmentPlatform)
        writer.name("androidId")
        stringAdapter.toJson(writer, value_.androidId)
        writer.name("appSetId")
        stringAdapter.toJson(writer, value_.appSetId)
        writer.name("appSetScope")
        integerAdapter.toJson(writer, value_.appSetScope)
        writer.name("appVersionCode")
        longAdapter.toJson(writer, value_.appVersionCode)
        writer.name("appVersionName")
        stringAdapter.toJson(writer, value_.appVersionName)
        writer.name("packageName")
        stringAdapter.toJson(writer, value_.packageName)
        writer.name("deviceBrand")
        stringAdapter.toJson(writer, value_.deviceBrand)
        writer.name("deviceModel")
        stringAdapter.toJson(writer, value_.deviceModel)
        writer.name("deviceLanguage")
        stringAdapter.toJson(writer, value_.deviceLanguage)
        writer.name("advertisingId")
        stringAdapter.toJson(writer, value_.advertisingId)
        writer.name("limitAdTrackingEnabled")
        booleanAdapter.toJson(writer, value_.limitAdTrackingEnabled)
        writer.name("deviceManufacturer")
        stringAdapter.toJson(writer, value_.deviceManufacturer)
        writer.name("deviceBoard")
        stringAdapter.toJson(writer, value_.deviceBoard)
        writer.name("deviceProduct")
        stringAdapter.toJson(writer, value_.deviceProduct)
        writer.name("deviceDesignName")
        stringAdapter.toJson(writer, value_.deviceDesignName)
        writer.name("deviceDisplayName")
        stringAdapter.toJson(writer, value_.deviceDisplayName)
        writer.name("screenLayoutSize")
        integerAdapter.toJson(writer, value_.screenLayoutSize)
        writer.name("screenWidth")
        integerAdapter.toJson(writer, value_.screenWidth)
        writer.name("screenHeight")
        integerAdapter.toJson(writer, value_.screenHeight)
        writer.name("screenDensity")
        integerAdapter.toJson(writer, value_.screenDensity)
        writer.name("faceBookAttributionId")
        stringAdapter.toJson(writer, value_.faceBookAttributionId)
        writer.name("amazonFireAdvertisingId")
        stringAdapter.toJson(writer, value_.amazonFireAdvertisingId)
        writer.name("amazonFireLimitAdTracking")
        integerAdapter.toJson(writer, value_.amazonFireLimitAdTracking)
        writer.name("bootloaderVersion")
        stringAdapter.toJson(writer, value_.bootloaderVersion)
        writer.name("cpuAbi")
        stringAdapter.toJson(writer, value_.cpuAbi)
        writer.name("imei")
        stringAdapter.toJson(writer, value_.imei)
        writer.name("adjustId")
        stringAdapter.toJson(writer, value_.adjustId)
        writer.endObject()
    }
}
