/*
 * Retrofit contract for the mediation backend: event reports, enabled ad-network config, the
 * default waterfall and per-zone waterfalls. Each method only returns a Call, which the caller
 * must execute or enqueue. Most endpoints put the app id in the path and identify the SDK through
 * headers. The zone endpoint moves the app id into a header and adds a request-id.
 */
package ir.tapsell.mediation

import ir.tapsell.mediation.network.model.AdNetworksConfigResponse
import ir.tapsell.mediation.network.model.WaterfallRequest
import ir.tapsell.mediation.network.model.WaterfallResponse
import ir.tapsell.mediation.report.Report
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface MediationApi {

    @POST("api/v1/report/{appId}")
    fun reportEvents(
        @Header("user-id") userId: String?,
        @Header("platform") platform: String,
        @Header("sdk-version-name") versionName: String,
        @Header("sdk-version-code") versionCode: String,
        @Header("ntp-time") ntpTime: Long?,
        @Header("timezone") timezone: String,
        @Header("auto-timezone") autoTimezone: Boolean?,
        @Header("auto-time") autoTime: Boolean?,

        @Path("appId") appId: String,
        @Body reports: List<@JvmSuppressWildcards Report>
    ): Call<ResponseBody>

    /**
     * Returns the ad networks enabled for the app.
     */
    @GET("api/v1/ad-network-app/enabled/{appId}")
    fun fetchAdNetworksConfig(

        @Header("user-id") userId: String?,
        @Header("platform") platform: String,
        @Header("sdk-version-name") versionName: String,
        @Header("sdk-version-code") versionCode: String,

        @Path("appId") appId: String
    ): Call<AdNetworksConfigResponse>

    /**
     * The response maps string keys to one WaterfallResponse each, so a single call returns
     * several waterfalls.
     */
    @POST("api/v1/waterfall/default/{appId}")
    fun fetchDefaultWaterfall(
        @Header("user-id") userId: String?,
        @Header("platform") platform: String,
        @Header("sdk-version-name") versionName: String,
        @Header("sdk-version-code") versionCode: String,

        @Path("appId") appId: String,
        @Body request: WaterfallRequest
    ): Call<Map<String, WaterfallResponse>>

    /**
     * The zone id is in the path, so the app id and the request-id go in headers.
     */
    @POST("api/v1/waterfall/zone/{zoneId}")
    fun fetchZoneWaterfall(
        @Header("app-id") appId: String,
        @Header("user-id") userId: String?,
        @Header("request-id") requestId: String,
        @Header("platform") platform: String,
        @Header("sdk-version-name") versionName: String,
        @Header("sdk-version-code") versionCode: String,

        @Path("zoneId") zoneId: String,
        @Body request: WaterfallRequest
    ): Call<WaterfallResponse>
}
