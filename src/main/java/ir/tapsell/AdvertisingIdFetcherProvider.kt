/*
 * Holds one shared AdvertisingIdFetcher in a mutable field, null until assigned.
 */
package ir.tapsell

import ir.tapsell.utils.common.di.Provider

object AdvertisingIdFetcherProvider : Provider<AdvertisingIdFetcher> {
    override var instance: AdvertisingIdFetcher? = null
}
