/*
 * Groups device info and user info with a TapsellApi client, which is built once at construction
 * from the configured base URL, the Moshi wrapper and the context.
 */
package ir.tapsell

import android.content.Context
import ir.tapsell.internal.TapsellConfig
import ir.tapsell.moshi.TapsellMoshi
import ir.tapsell.network.ServiceGenerator
import ir.tapsell.network.model.DeviceInfoModelProvider
import ir.tapsell.user.UserInfoHolder

class NetworkCourier(
    val deviceInfoModelProvider: DeviceInfoModelProvider,
    context: Context,
    val userInfoHolder: UserInfoHolder,
    tapsellConfig: TapsellConfig,
    moshi: TapsellMoshi
) {
    val service: TapsellApi = ServiceGenerator.createService(
        tapsellConfig.apiBaseUrl,
        TapsellApi::class.java, moshi,
        context
    )
}
