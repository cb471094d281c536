/*
 * Connects to the Bazaar store's referrer service through a bound Android service and exposes its
 * install referrer data. bindToService resolves the explicit intent, checks the resolved package
 * and binds. The system then calls onServiceConnected, which stores the service interface on
 * cpuExecutor and runs onConnected. Until then, getInstallReferrer returns null and
 * reportInstallBeginTime does nothing, and onServiceDisconnected clears the interface again.
 */
package ir.dorravo.referrer.bazaar

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.os.IBinder
import ir.dorravo.internal.cpuExecutor
import ir.dorravo.internal.utils.common.Time
import ir.dorravo.referrer.source.client.ReferrerClient

internal class BazaarReferrerClient(private val context: Context, private val onConnected: () -> Unit) :
    ReferrerClient,
    ServiceConnection {
    private var service: ReferrerProviderService? = null

    fun bindToService(): Boolean {
        val referrerProviderIntent = Intent(REFERRER_SERVICE_ACTION) // com.cafebazaar.referrer.BIND
        referrerProviderIntent.component =
            ComponentName(BAZAAR_PACKAGE_NAME, REFERRER_SERVICE_NAME)
        // Binding happens only when a service resolves and it belongs to the Bazaar package with a
        // non-null class name; otherwise false is returned without binding.
        queryBindableService(referrerProviderIntent)?.let { resolveInfo ->
            resolveInfo.serviceInfo?.let { serviceInfo ->
                if (isValidService(serviceInfo.packageName, serviceInfo.name)) {
                    return context.bindService(referrerProviderIntent, this, Context.BIND_AUTO_CREATE)
                }
            }
        }
        return false
    }

    fun unbindFromService() {
        context.unbindService(this)
    }

    override fun onServiceConnected(name: ComponentName, binder: IBinder?) {
        cpuExecutor {
            // Uses the in-process interface when the binder is local, else wraps the binder in the
            // generated proxy; a null binder leaves service null.
            service = binder?.let {
                (binder.queryLocalInterface("com.farsitel.bazaar.referrerprovider.ReferrerProviderService") as? ReferrerProviderService)
                    ?: ReferrerProviderService.Stub.Proxy(binder)
            }
            onConnected()
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        cpuExecutor {
            service = null
        }
    }

    override fun getInstallReferrer(): Bundle? = service?.getInstallReferrer(context.packageName)

    @SuppressLint("QueryPermissionsNeeded")
    private fun queryBindableService(intent: Intent): ResolveInfo? {
        val binders = context.packageManager.queryIntentServices(intent, 0)
        // Only the first matching service is considered.
        return if (binders.isNotEmpty()) binders.first() else null
    }

    private fun isValidService(packageName: String?, className: String?) =
        (BAZAAR_PACKAGE_NAME == packageName) and (className != null)

    override fun reportInstallBeginTime(installBeginTime: Time) {
        // The begin time is sent in milliseconds together with this app's package name.
        service?.reportInstallBeginTime(context.packageName, installBeginTime.toMillis())
    }

    companion object {
        private const val BAZAAR_PACKAGE_NAME = "com.farsitel.bazaar"
        private const val REFERRER_SERVICE_NAME =
            "com.farsitel.bazaar.referrerprovider.ReferrerProviderServiceImpl"
        private const val REFERRER_SERVICE_ACTION = "com.cafebazaar.referrer.BIND"
    }
}
