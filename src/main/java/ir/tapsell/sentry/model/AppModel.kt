/*
 * Serializable app description with every field nullable and defaulting to null; the Json names
 * map appName to "name", appVersion to "appVersionName" and appPackageName to "packageName".
 */
package ir.tapsell.sentry.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppModel
constructor(@Json(name = "name") val appName: String? = null,
            @Json(name = "appVersionName") val appVersion: String? = null,
            @Json(name = "appVersionCode") val appVersionCode: Long? = null,
            @Json(name = "appId") val appId: String? = null,
            @Json(name = "packageName") val appPackageName: String? = null,
            @Json(name = "targetSdkVersion") val targetSdkVersion: Int? = null,
            @Json(name = "minSdkVersion") val minSdkVersion: Int? = null)
