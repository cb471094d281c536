/*
 * Reads device, OS and screen details from build fields, system properties and the context's
 * resources. Brand, manufacturer, model and release string pass through the imported toLowerCase
 * helper. Screen queries that read resources return null instead of throwing. isRooted checks
 * build tags and then a fixed list of file paths. Nothing beyond the context is kept, so the
 * methods can be called in any order.
 */
package ir.tapsell.utils

import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.os.Build
import ir.tapsell.utils.common.toLowerCase
import java.io.File
import java.util.Locale

class DeviceInfoHelper(private val context: Context) {

    fun getDeviceBrand(): String {
        return Build.BRAND.toLowerCase()
    }

    /**
     * Gives the language's display name, not its code.
     */
    fun getDeviceLanguage(): String? =  Locale.getDefault().displayLanguage

    fun getDeviceManufacturer(): String {
        return Build.MANUFACTURER.toLowerCase()
    }

    fun getDeviceModel(): String {
        return Build.MODEL.toLowerCase()
    }


    fun getProcessorArchitecture(): String? {
        return System.getProperty("os.arch")
    }

    fun getOSVersion(): String {
        return Build.VERSION.RELEASE.toLowerCase()
    }

    fun getOSVersionCode(): Int {
        return Build.VERSION.SDK_INT
    }

    /**
     * Returns a new Point each call, holding width and height in pixels from the resources'
     * display metrics.
     */
    fun getScreenSize() = Point().apply {
        val dm = context.resources.displayMetrics
        set(dm.widthPixels, dm.heightPixels)
    }

    fun getScreenDensity(): Int? =
        try {
            context.resources.displayMetrics.densityDpi
        } catch (e: Throwable) {
            null
        }

    /**
     * refer to available constants below:
     * [Configuration.SCREENLAYOUT_SIZE_XLARGE]
     * [Configuration.SCREENLAYOUT_SIZE_LARGE]
     * [Configuration.SCREENLAYOUT_SIZE_NORMAL]
     * [Configuration.SCREENLAYOUT_SIZE_SMALL]
     * [Configuration.SCREENLAYOUT_SIZE_UNDEFINED]
     */
    fun getScreenLayoutSize(): Int? =
        try {
            // Masking keeps only the size bits of screenLayout, so the result can be compared
            // directly with the SCREENLAYOUT_SIZE constants listed above.
            context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        } catch (e: Throwable) {
            null
        }

    fun getScreenOrientation(): String? =
        try {
            context.resources.configuration.orientation.run {
                // Any other value, including undefined, maps to unknown.
                when (this) {
                    Configuration.ORIENTATION_LANDSCAPE -> "landscape"
                    Configuration.ORIENTATION_PORTRAIT -> "portrait"
                    else -> "unknown"
                }
            }
        } catch (e: Throwable) {
            null
        }

    fun isRooted(): Boolean {
        // A null TAGS field counts as having no test keys.
        val hasTestKeys = Build.TAGS?.contains("test-keys") ?: false
        if (hasTestKeys) {
            return true
        }
        // Known locations of su binaries and superuser apps
        val paths = arrayOf(
            "/data/local/bin/su",
            "/data/local/su",
            "/data/local/xbin/su",
            "/sbin/su",
            "/su/bin",
            "/su/bin/su",
            "/system/app/SuperSU",
            "/system/app/SuperSU.apk",
            "/system/app/Superuser",
            "/system/app/Superuser.apk",
            "/system/bin/failsafe/su",
            "/system/bin/su",
            "/system/sd/xbin/su",
            "/system/xbin/daemonsu",
            "/system/xbin/su"
        )
        // Returns true on the first path that exists. A path whose check throws is skipped, and
        // false comes only after every path has been tried.
        for (path in paths) {
            try {
                val file = File(path)
                if (file.exists()) {
                    return true
                }
            } catch (e: Exception) {
                continue
            }
        }
        return false
    }

}
