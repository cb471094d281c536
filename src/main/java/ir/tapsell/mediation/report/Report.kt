/*
 * Defines the report payloads sent as JSON, as a sealed tree: Revenue, Fill and Refill sit
 * directly under Report, and six impression kinds sit under the sealed Impression. Each subclass
 * forwards the shared request, zone, config, connection, device time, privacy, network and latency
 * values to Report and fixes its ReportType there, so callers never choose the type. Report itself
 * stamps the creation time and an id when none is given, and reports compare by that id alone.
 */
package ir.tapsell.mediation.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import ir.tapsell.mediation.AdFillStatus
import ir.tapsell.mediation.AdStatus
import ir.tapsell.mediation.NetworkType2
import ir.tapsell.mediation.ReportType
import ir.tapsell.mediation.ad.request.AdNetworkFillResponse
import ir.tapsell.mediation.ad.show.AdShowCompletionState
import ir.tapsell.mediation.adnetwork.AdNetwork.Name
import ir.tapsell.mediation.adnetwork.adapter.AdRevenue
import ir.tapsell.mediation.network.model.DeviceTimeInfo
import ir.tapsell.mediation.network.model.PrivacySettings
import ir.tapsell.utils.common.IdGenerator
import ir.tapsell.utils.common.Time
import ir.tapsell.utils.common.now

internal sealed class Report(
    @Json(name = "type") val type: ReportType,
    @Json(name = "requestId") val requestId: String,
    @Json(name = "zoneId") val zoneId: String,
    @Json(name = "configId") val configId: String,
    @Json(name = "connection") val connectionType: NetworkType2,
    @Json(name = "deviceTimeInfo") val deviceTimeInfo: DeviceTimeInfo,
    @Json(name = "privacySettings") val privacySettings: PrivacySettings,
    @Json(name = "adNetwork") val adNetwork: Name?,
    @Json(name = "subNetwork") val subNetwork: String?,
    @Json(name = "requestResponseLatency") val requestResponseLatency: Time,
    @Json(name = "time") var time: Time = now(),
    @Json(name = "id") var reportId: String = IdGenerator.generateId()
) {

    /**
     * Equality ignores every field but reportId: two reports with different types but the same id
     * are equal, and two identical payloads with different ids are not.
     */
    override fun equals(other: Any?): Boolean {
        return other is Report && reportId == other.reportId
    }

    /**
     * Matches equals; since reportId is a var, changing it after a report is put in a hashed set
     * or map leaves it under the old hash and lookups miss it.
     */
    override fun hashCode(): Int {
        return reportId.hashCode()
    }

    /**
     * Reports revenue for one waterfall with type REVENUE. Its constructor lists deviceTimeInfo
     * and privacySettings last, unlike Report's order, so the super call reorders them; positional
     * callers must follow this class's order.
     */
    @JsonClass(generateAdapter = true)
    class Revenue(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: NetworkType2,
        adNetwork: Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        @Json(name = "waterfallId") val waterfallId: String,
        @Json(name = "revenue") val revenue: AdRevenue,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
    ) : Report(
        ReportType.REVENUE,
        requestId,
        zoneId,
        configId,
        connectionType,
        deviceTimeInfo,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency
    )

    /**
     * Base for all impression reports, each sent with type IMPRESSION and carrying a waterfallId.
     * Its own parameter order puts privacySettings before adNetwork and waterfallId near the end,
     * while every subclass takes waterfallId second, right after requestId, so the forwarding
     * calls must keep each argument in its slot.
     */
    sealed class Impression(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: NetworkType2,
        privacySettings: PrivacySettings,
        adNetwork: Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        @Json(name = "waterfallId") val waterfallId: String,
        @Json(name = "state") state: AdStatus,
        deviceTimeInfo: DeviceTimeInfo
    ) : Report(
        ReportType.IMPRESSION,
        requestId,
        zoneId,
        configId,
        connectionType,
        deviceTimeInfo,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency
    ) {
        /**
         * Impression report with no fields beyond the shared ones; callers that omit
         * privacySettings get a freshly created default object per report.
         */
        @JsonClass(generateAdapter = true)
        class Initial(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.INITIAL,
            deviceTimeInfo
        )

        /**
         * Failed impression, the only kind that adds a message string, serialized under "message".
         */
        @JsonClass(generateAdapter = true)
        class Failed(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            @Json(name = "message") val message: String,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.FAILED,
            deviceTimeInfo
        )

        /**
         * Clicked impression with the same fields as Initial; only the class tells them apart when
         * building.
         */
        @JsonClass(generateAdapter = true)
        class Clicked(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.CLICKED,
            deviceTimeInfo
        )

        /**
         * Closed impression, adding the completion state reached when the ad closed, under
         * "completionState".
         */
        @JsonClass(generateAdapter = true)
        class Closed(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            @Json(name = "completionState") val completionState: AdShowCompletionState,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.CLOSED,
            deviceTimeInfo
        )

        /**
         * Verified impression, again with only the shared impression fields.
         */
        @JsonClass(generateAdapter = true)
        class Verified(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.VERIFIED,
            deviceTimeInfo
        )

        /**
         * Rewarded impression, with only the shared impression fields.
         */
        @JsonClass(generateAdapter = true)
        class Rewarded(
            requestId: String,
            waterfallId: String,
            zoneId: String,
            configId: String,
            connectionType: NetworkType2,
            adNetwork: Name?,
            subNetwork: String?,
            requestResponseLatency: Time,
            deviceTimeInfo: DeviceTimeInfo,
            privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
        ) : Impression(
            requestId,
            zoneId,
            configId,
            connectionType,
            privacySettings,
            adNetwork,
            subNetwork,
            requestResponseLatency,
            waterfallId,
            AdStatus.REWARDED,
            deviceTimeInfo
        )
    }

    /**
     * Fill report of type FILL for one waterfall, carrying the list of per-network fill responses
     * under "response" and the overall outcome under "result"; an empty list is accepted as is.
     */
    @JsonClass(generateAdapter = true)
    class Fill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: NetworkType2,
        adNetwork: Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        @Json(name = "waterfallId") val waterfallId: String,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        @Json(name = "result") val result: AdFillStatus,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
    ) : Report(
        ReportType.FILL,
        requestId,
        zoneId,
        configId,
        connectionType,
        deviceTimeInfo,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency
    )

    /**
     * Refill report of type REFILL; it has the same response list and result as Fill but no
     * waterfallId field.
     */
    @JsonClass(generateAdapter = true)
    class Refill(
        requestId: String,
        zoneId: String,
        configId: String,
        connectionType: NetworkType2,
        adNetwork: Name?,
        subNetwork: String?,
        requestResponseLatency: Time,
        @Json(name = "response") val fillResponse: List<AdNetworkFillResponse>,
        @Json(name = "result") val result: AdFillStatus,
        deviceTimeInfo: DeviceTimeInfo,
        privacySettings: PrivacySettings = PrivacySettings.DefaultSettingsFactory.create()
    ) : Report(
        ReportType.REFILL,
        requestId,
        zoneId,
        configId,
        connectionType,
        deviceTimeInfo,
        privacySettings,
        adNetwork,
        subNetwork,
        requestResponseLatency
    )
}
