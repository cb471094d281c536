/*
 * Converts AdNetworkFillResponse to and from a JSON object through Moshi, using one delegate
 * adapter per property. fromJson reads the fields in any order, skips unknown names, and records
 * in a bit mask which defaulted properties it saw. toJson writes all five names in declaration
 * order. When every defaulted property is present, fromJson calls the constructor directly.
 * Otherwise it finds the defaults constructor by reflection once, caches it in constructorRef and
 * reuses it.
 */
package ir.tapsell.mediation.ad.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ir.tapsell.mediation.MoshiAdapters
import ir.tapsell.mediation.StringUtils
import ir.tapsell.utils.common.Time
import java.lang.reflect.Constructor

class AdNetworkFillResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<AdNetworkFillResponse>() {
    /**
     * The position of each name here is the index that selectName returns, so it must match the
     * when branches 0 to 4 in fromJson; reordering this list would send values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "name",
        "status",
        "latency",
        "errorMessage",
        "subNetworksResponse"
    )

    /**
     * The non-null String type is enforced by fromJson itself, which throws if this adapter yields
     * null for name.
     */
    private val nameAdapter: JsonAdapter<String> = MoshiAdapters.adapterFor(
        moshi, String::class.java,
        "name", "moshi.adapter(String::cl\u2026emptySet(),\n      \"name\")"
    )

    private val statusAdapter: JsonAdapter<AdNetworkFillStatus> =
        MoshiAdapters.adapterFor(
            moshi, AdNetworkFillStatus::class.java,
            "status", "moshi.adapter(AdNetworkF\u2026va, emptySet(), \"status\")"
        )

    /**
     * Declared nullable because latency may be absent or null in JSON; fromJson stores whatever
     * this adapter returns without a null check.
     */
    private val latencyAdapter: JsonAdapter<Time?> = MoshiAdapters.adapterFor(
        moshi, Time::class.java,
        "latency", "moshi.adapter(Time::clas\u2026tySet(),\n      \"latency\")"
    )

    private val errorMessageAdapter: JsonAdapter<String?> = MoshiAdapters.adapterFor(
        moshi, String::class.java,
        "errorMessage", "moshi.adapter(String::cl\u2026ptySet(), \"errorMessage\")"
    )

    /**
     * Built for MutableList of AdNetworkFillResponse, so each nested entry is read through the
     * adapter the same Moshi instance resolves for that type, letting sub-network results nest to
     * any depth.
     */
    private val subNetworksResponseAdapter: JsonAdapter<List<AdNetworkFillResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                AdNetworkFillResponse::class.java
            ), emptySet(), "subNetworksResponse"
        )

    @Volatile
    private var constructorRef: Constructor<AdNetworkFillResponse>? = null

    /**
     * Throws if name, status or subNetworksResponse is an explicit JSON null, or if name is
     * missing; latency and errorMessage accept null.
     */
    override fun fromJson(reader: JsonReader): AdNetworkFillResponse {
        var name: String? = null
        var status: AdNetworkFillStatus? = null
        var latency: Time? = null
        var errorMessage: String? = null
        var subNetworksResponse: List<AdNetworkFillResponse>? = null
        // Starts with all bits set, and each defaulted property clears its own bit when read:
        // status bit 1, latency bit 2, errorMessage bit 3, subNetworksResponse bit 4. Bit 0
        // belongs to name, which has no default and is never cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Both name and value must be skipped so the reader stays aligned on the next
                    // property.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = this.nameAdapter.fromJson(reader).also {
                        if (it == null) {
                            val exception = Util.unexpectedNull("name", "name", reader)
                            throw exception
                        }
                    }
                }

                1 -> {
                    status = this.statusAdapter.fromJson(reader).also {
                        if (it == null) {
                            val exception = Util.unexpectedNull(
                                "status",
                                "status",
                                reader
                            )
                            throw exception
                        }
                    }
                    // Clears bit 1, so the constructor keeps the parsed status instead of
                    // UNREACHED.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    // An explicit null is accepted here and still clears the bit, so a JSON null
                    // stays null rather than falling back to the default.
                    latency = this.latencyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    errorMessage = this.errorMessageAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    subNetworksResponse = this.subNetworksResponseAdapter.fromJson(reader).also {
                        if (it == null) {
                            val exception = Util.unexpectedNull(
                                "subNetworksResponse",
                                "subNetworksResponse",
                                reader
                            )
                            throw exception
                        }
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffffffe1 means bits 1 to 4 are all cleared. For example, a JSON object with only name
        // and status leaves mask0 at 0xfffffffd, which does not match, so the defaults path runs.
        if (mask0 == 0xffffffe1.toInt()) {
            // All parameters except the defaults are provided, so we can just call the primary
            // constructor with all parameters positionally.
            if (name == null) {
                val exception = Util.missingProperty("name", "name", reader)
                throw exception
            }
            return AdNetworkFillResponse(
                name,
                status as AdNetworkFillStatus,
                latency,
                errorMessage,
                subNetworksResponse as List<AdNetworkFillResponse>
            )
        } else {
            // The Kotlin defaults constructor takes the five properties plus an int mask and a
            // marker argument; set mask bits tell it which parameters to replace with their
            // declared defaults.
            val localConstructor: Constructor<AdNetworkFillResponse> =
                this.constructorRef
                    ?: AdNetworkFillResponse::class.java.getDeclaredConstructor(
                            String::class.java,
                            AdNetworkFillStatus::class.java,
                            Time::class.java,
                            String::class.java,
                            MutableList::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                        ).also { this.constructorRef = it }
            // Allocate a buffer for the call to the constructor with defaults.
            val constructorArgs =
                arrayOfNulls<Any>(7)
            // Checked after the constructor lookup but before any arguments are filled in, so a
            // missing name fails without building an instance.
            if (name == null) {
                val exception = Util.missingProperty("name", "name", reader)
                throw exception
            }
            constructorArgs[0] = name
            constructorArgs[1] = status
            constructorArgs[2] = latency
            constructorArgs[3] = errorMessage
            constructorArgs[4] = subNetworksResponse
            // With the example mask 0xfffffffd, bits 2, 3 and 4 are still set, so latency and
            // errorMessage become null and subNetworksResponse becomes an empty list, while the
            // stored null values in those slots are ignored.
            constructorArgs[5] = mask0
            // The marker parameter only tells this constructor apart from the primary one, so null
            // is passed.
            constructorArgs[6] = null
            return localConstructor.newInstance(*constructorArgs)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdNetworkFillResponse?) {
        // The adapter itself rejects null; callers who need null output must wrap it with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.name("status")
        this.statusAdapter.toJson(writer, value_.status)
        writer.name("latency")
        this.latencyAdapter.toJson(writer, value_.latency)
        writer.name("errorMessage")
        this.errorMessageAdapter.toJson(writer, value_.errorMessage)
        writer.name("subNetworksResponse")
        this.subNetworksResponseAdapter.toJson(writer, value_.subNetworksResponse)
        writer.endObject()
    }

    /**
     * Gives the adapter a readable label when printed; it takes no part in parsing or writing.
     */
    override fun toString(): String {
        return StringUtils.concat(
            43,
            "GeneratedJsonAdapter(AdNetworkFillResponse)",
            "StringBuilder(capacity).\u2026builderAction).toString()"
        )
    }
}
