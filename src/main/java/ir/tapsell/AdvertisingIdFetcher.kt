/*
 * Collects the Google advertising id and limit-ad-tracking flag by binding to the advertising-id
 * service, then reads the app set id and scope through reflection. It merges both results into the
 * advertisingInfo field. Any failing lookup falls back to AdvertisingInfo() instead of throwing.
 * Once the field is set, later calls do nothing, so a run that ended with fallback values is not
 * repeated.
 */
package ir.tapsell

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Looper

import ir.tapsell.internal.log.Tlog
import ir.tapsell.utils.AdvertisingInfo

import java.lang.reflect.InvocationTargetException

class AdvertisingIdFetcher(private val context: Context) {

    /**
     * Null until fetchAdvertisingId completes. After that it holds the merged result, with
     * AdvertisingInfo() defaults for any lookup that failed.
     */
    var advertisingInfo: AdvertisingInfo? = null

    fun fetchAdvertisingId() {
        if (advertisingInfo == null) {
            // takeBinder blocks until onServiceConnected runs, and Android delivers that callback
            // on the main thread. A call from the main thread would therefore hang, so check
            // throws IllegalStateException instead.
            check(Looper.myLooper() != Looper.getMainLooper()) { "fetchAdvertisingId Cannot be called from the main thread" }

            // The advertising id is only looked up when the Play Store is installed
            val playServiceInfo = try {
                // The PackageInfoFlags overload exists only from API 33, so older releases use the
                // int-flag form. Either form throws NameNotFoundException for an absent package,
                // which reaches the outer catch.
                if (Build.VERSION.SDK_INT >= 33) {
                    context.packageManager.getPackageInfo(
                        "com.android.vending",
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    context.packageManager.getPackageInfo("com.android.vending", 0)
                }

                val connection = BlockingServiceConnection()
                val intent = Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms")

                try {
                    // A false return means no matching service was found, and the result becomes
                    // an empty AdvertisingInfo.
                    if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                        // Waits until the connection hands over the binder, then reads the id and
                        // the flag through it.
                        val adInfo = AdvertisingIdBinder(connection.takeBinder())
                        AdvertisingInfo(adInfo.advertisingId(), adInfo.isLimitAdTrackingEnabled)
                    } else {
                        AdvertisingInfo()
                    }
                } catch (exception: Exception) {
                    // Any error while talking to the service is absorbed here, so only
                    // NameNotFoundException reaches the outer catch.
                    AdvertisingInfo()
                } finally {
                    context.unbindService(connection)
                }
            } catch (exception: PackageManager.NameNotFoundException) {
                AdvertisingInfo()
            }

            val appSetInfo = try {
                // The class is looked up by name so this code still runs when the app set library
                // is absent. In that case the ClassNotFoundException branch handles it.
                val appSetClass = Class.forName("com.google.android.gms.appset.AppSet")
                val getClient = appSetClass.getMethod("getClient", Context::class.java)
                val client = getClient.invoke(null, context)

                val getAppSetIdInfo = client.javaClass.getMethod("getAppSetIdInfo")
                val task = getAppSetIdInfo.invoke(client)

                val tasksClass = Class.forName("com.google.android.gms.tasks.Tasks")
                val await = tasksClass.getMethod("await", Class.forName("com.google.android.gms.tasks.Task"))
                // await blocks this thread until the task finishes. A failed task comes out of
                // invoke wrapped in InvocationTargetException.
                val appSetIdInfo = await.invoke(null, task)

                val getId = appSetIdInfo.javaClass.getMethod("getId")
                val getScope = appSetIdInfo.javaClass.getMethod("getScope")

                // Only appSetId and appSetScope of this object are read below; the ad fields come
                // from playServiceInfo.
                AdvertisingInfo(
                    advertisingInfo?.advertisingId,
                    advertisingInfo?.isLimitAdTrackingEnabled,
                    getId.invoke(appSetIdInfo) as String,
                    getScope.invoke(appSetIdInfo) as Int
                )
            } catch (exception: ClassNotFoundException) {
                // Each failure branch returns the current field, and the trailing elvis turns a
                // null there into AdvertisingInfo(), so appSetInfo is never null.
                Tlog.warn("Utils", "Google Play Services SDK not found for app set id!")
                advertisingInfo
            } catch (exception: InvocationTargetException) {
                Tlog.warn("Utils", "Google Play Services not available for app set id")
                advertisingInfo
            } catch (exception: Exception) {
                Tlog.error("Utils", "Encountered an error getting app set id: $exception")
                advertisingInfo
            } ?: AdvertisingInfo()


            // Takes the ad id and tracking flag from the service bind, and the app set id and
            // scope from the reflection path.
            advertisingInfo = AdvertisingInfo(
                playServiceInfo.advertisingId,
                playServiceInfo.isLimitAdTrackingEnabled,
                appSetInfo.appSetId,
                appSetInfo.appSetScope
            )
        }
    }
}
