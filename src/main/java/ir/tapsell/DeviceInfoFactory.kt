/*
 * Builds the shared DeviceInfoModelProvider on the first request and caches it in instance. Each
 * ingredient is taken from its holder when present; otherwise it is created and stored there.
 * Because of this, this path and AppCoreComponent's getters end up with the same objects.
 */
package ir.tapsell

import ir.tapsell.network.model.DeviceInfoModelProvider
import ir.tapsell.utils.ApplicationInfoHelper
import ir.tapsell.utils.DeviceIdHelper
import ir.tapsell.utils.DeviceInfoHelper
import ir.tapsell.utils.common.di.Provider

internal object DeviceInfoFactory : Provider<DeviceInfoModelProvider> {
    override var instance: DeviceInfoModelProvider? = null

    fun getDeviceInfoModelProvider(): DeviceInfoModelProvider {
        if (instance == null) {
            // Each block repeats the same Context fallback: ContextProvider first, otherwise the
            // Context from AppContextHolder. AppContextHolder must already be set, and its Context
            // is then cached into ContextProvider.
            val deviceInfoHelper = DeviceInfoHelperProvider.instance ?: run {
                val context = ContextProvider.instance
                    ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }
                DeviceInfoHelper(context).also { DeviceInfoHelperProvider.instance = it }
            }

            val deviceIdHelper = DeviceIdHelperProvider.instance ?: run {
                val context = ContextProvider.instance
                    ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }
                // The fetcher is resolved only when DeviceIdHelper itself has to be created.
                val advertisingIdFetcher = AdvertisingIdFetcherProvider.instance
                    ?: AdvertisingIdFetcher(context).also { AdvertisingIdFetcherProvider.instance = it }
                DeviceIdHelper(context, advertisingIdFetcher).also { DeviceIdHelperProvider.instance = it }
            }

            val applicationInfoHelper = ApplicationInfoHelperProvider.instance ?: run {
                val context = ContextProvider.instance
                    ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }
                ApplicationInfoHelper(context).also { ApplicationInfoHelperProvider.instance = it }
            }

            val context = ContextProvider.instance
                ?: AppContextHolder.instance!!.appContext.also { ContextProvider.instance = it }

            // Once set, instance is kept; later changes to the holders do not reach it.
            instance = DeviceInfoModelProvider(
                deviceInfoHelper,
                deviceIdHelper,
                applicationInfoHelper,
                context,
            )
        }
        return instance!!
    }
}
