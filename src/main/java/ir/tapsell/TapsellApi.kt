package ir.tapsell

import ir.tapsell.network.model.UserIdRequest
import ir.tapsell.network.model.UserIdResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * SDK API
 */
interface TapsellApi {

    /**
     * Sends the user info request to the API
     */
    @POST("api/v1/user/info")
    fun postUserInfo(
        @Header("app-id") appId: String,
        @Header("user-id") userId: String?,
        @Header("platform") platform: String,
        @Header("sdk-version-name") sdkVersionName: String,
        @Header("sdk-version-code") sdkVersionCode: String,
        @Body userIdRequest: UserIdRequest
    ): Call<UserIdResponse>


    /**
     * Get configurable values from the API
     */
    @GET("/api/v1/sdk-config/{appId}")
    fun getSdkConfig(
        @Header("user-id") userId: String?,
        @Header("sdk-version-name") sdkVersionName: String,
        @Header("sdk-version-code") sdkVersionCode: String,
        @Path("appId") appId: String,
    ): Call<Map<String, Any>>

}
