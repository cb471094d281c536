/*
 * Lazily creates one NetworkCourier, gathering its parts from the device info factory, the
 * context, the user info and config providers and the Moshi holder, then returns the cached
 * instance on later calls.
 */
package ir.tapsell

import ir.tapsell.utils.common.di.Provider

internal object NetworkCourierProvider : Provider<NetworkCourier> {
    public override var instance: NetworkCourier? = null

    fun provideNetworkCourier(): NetworkCourier {
        if (instance == null) {
            val deviceInfoModelProvider = DeviceInfoFactory.getDeviceInfoModelProvider()
            val context = ContextProvider.get()
            // Reuses the holder cached by UserInfoHolderProvider rather than creating a separate
            // one.
            val userInfoHolder =
                UserInfoHolderProvider.getOrCreateUserInfoHolder()
            val tapsellConfig = TapsellConfigProvider.getTapsellConfig()
            instance = NetworkCourier(
                deviceInfoModelProvider,
                context,
                userInfoHolder,
                tapsellConfig,
                TapsellMoshiHolder.get()
            )
        }
        return instance!!
    }
}
