/*
 * Reads facts about installed packages through PackageManager: SDK levels, version name and code,
 * installer, manifest meta-data, and whether a fixed set of packages is present. Most methods go
 * through getPackageInfo, which returns null for an unknown package, so their results are
 * nullable. Branches on Build.VERSION.SDK_INT pick the newer or deprecated platform call for the
 * running device. Package names default to the host app's own.
 */
package ir.tapsell.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle

class ApplicationInfoHelper(private val context: Context) {

    /**
     * ApplicationInfo.minSdkVersion exists only from API 24, so older devices get null, as does an
     * unknown package.
     */
    fun getApplicationMinSDKVersion(packageName: String = context.packageName): Int? {
        val packageInfo = getPackageInfo(packageName)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            packageInfo?.applicationInfo?.minSdkVersion
        } else {
            null
        }
    }

    fun getApplicationTargetSDKVersion(packageName: String = context.packageName): Int? {
        val packageInfo = getPackageInfo(packageName)
        return packageInfo?.applicationInfo?.targetSdkVersion
    }

    fun getApplicationVersion(packageName: String = context.packageName): String? {
        val packageInfo = getPackageInfo(packageName)
        return packageInfo?.versionName
    }

    /**
     * On API 26 and 27 longVersionCode is absent, so the NoSuchMethodError catch falls back to the
     * int versionCode widened to Long; below API 26 that fallback is used directly.
     */
    fun getApplicationVersionCode(packageName: String = context.packageName): Long? {
        val packageInfo = getPackageInfo(packageName)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                packageInfo?.longVersionCode
            } catch (e: NoSuchMethodError) {
                packageInfo?.versionCode?.toLong()
            }
        } else {
            packageInfo?.versionCode?.toLong()
        }
    }

    /**
     * Maps each listed package name to whether getPackageInfo finds it; a missing package yields
     * false rather than being left out of the map.
     */
    fun getAppsInstallationStatus(): Map<String, Boolean> = buildMap {
        listOf(
            "com.android.vending",
            "com.farsitel.bazaar",
            "ir.mservices.market",
            "ir.divar",
            "cab.snapp.passenger",
            "com.dotin.wepod"
        ).forEach {
            this[it] = getPackageInfo(it) != null
        }
    }

    /**
     * getInstallSourceInfo exists from API 30, and the older call serves earlier devices. Any
     * exception, including an unknown package, gives null, and so does an app with no recorded
     * installer.
     */
    fun getInstallerPackageName(packageName: String = context.packageName): String? = try {
        val packageManager = context.packageManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            packageManager.getInstallSourceInfo(packageName).installingPackageName
        } else {
            packageManager.getInstallerPackageName(packageName)
        }
    } catch (e: Exception) {
        null
    }

    /**
     * A null packageName means the host app. API 33 needs the ApplicationInfoFlags form.
     * NameNotFoundException is swallowed and null is returned; null also results when the app
     * declares no meta-data.
     */
    fun getManifestMetaData(packageName: String? = null): Bundle? {
        val packageManager = context.packageManager
        try {
            val info = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager?.getApplicationInfo(
                    packageName ?: context.packageName, PackageManager.ApplicationInfoFlags.of(
                        PackageManager.GET_META_DATA.toLong()
                    )
                )
            } else {
                @Suppress("DEPRECATION") packageManager?.getApplicationInfo(
                    packageName ?: context.packageName, PackageManager.GET_META_DATA
                )
            }
            return info?.metaData
        } catch (ignore: PackageManager.NameNotFoundException) {
        }
        return null
    }


    /**
     * Flags of zero request basic package info only; NameNotFoundException becomes null, which
     * getAppsInstallationStatus reads as not installed.
     */
    fun getPackageInfo(packageName: String = context.packageName): PackageInfo? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                packageName, PackageManager.PackageInfoFlags.of(0L)
            )
        } else {
            @Suppress("DEPRECATION") context.packageManager.getPackageInfo(packageName, 0)
        }
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /**
     * Compares the installer with the Play Store package name; an unknown installer gives false.
     */
    fun isAppInstalledFromGooglePlay(packageName: String = context.packageName): Boolean {
        return getInstallerPackageName(packageName) == "com.android.vending"
    }
}
