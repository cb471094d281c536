/*
 * Guesses whether the app runs on an emulator, using android.os.Build properties first and then
 * the presence of known files. One exact combination of Google SDK-image properties is accepted
 * first. Otherwise a chain of alternatives is tested, and any single match gives true. The result
 * is false only when no property or file test matches.
 */
package ir.tapsell.sentry

import android.os.Build
import java.io.File
import java.util.Locale

/**
 * Holds no state, so each call reads the Build fields and the file system afresh and nothing is
 * cached.
 */
object EmulatorDetector {
    fun isEmulator(): Boolean {
        val buildFingerprint = Build.FINGERPRINT

        // All six conditions must hold together. An example is a fingerprint like
        // "google/sdk_gphone_x86/...:user/release-keys" with manufacturer "Google", brand
        // "google", and product and model starting with "sdk_gphone_". A device that matches only
        // some of these falls through to the checks below.
        if (buildFingerprint.startsWith("google/sdk_gphone_") &&
            buildFingerprint.endsWith(":user/release-keys") &&
            Build.MANUFACTURER == "Google" && Build.PRODUCT.startsWith("sdk_gphone_") && Build.BRAND == "google" &&
            Build.MODEL.startsWith("sdk_gphone_")
        ) {
            return true
        }

        // Because && binds tighter than ||, the Xiaomi exclusion applies only to the
        // QC_Reference_Phone board test. A Xiaomi with that board is not flagged by that test, but
        // every other alternative ignores the manufacturer. The || chain short-circuits, so the
        // file lookups run only after every property test has failed.
        return buildFingerprint.startsWith("generic") ||
                buildFingerprint.startsWith("unknown") ||
                Build.MODEL.contains("google_sdk") ||
                Build.MODEL.contains("Emulator") ||
                Build.MODEL.contains("Android SDK built for x86") || Build.BOARD == "QC_Reference_Phone"

                && !"Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
                ||

                Build.MANUFACTURER.contains("Genymotion") ||
                Build.HOST == "Build2"
                ||
                Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
                ||
                "google_sdk" == Build.PRODUCT || buildFingerprint.startsWith("generic") ||
                Build.MODEL.lowercase(Locale.getDefault())
            .contains("droid4x")
                ||
                Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.BOARD.lowercase(Locale.getDefault()).contains("nox")
                || Build.BOOTLOADER.lowercase(Locale.getDefault()).contains("nox")
                || Build.HARDWARE.lowercase(Locale.getDefault()).contains("nox")
                || Build.PRODUCT.lowercase(Locale.getDefault()).contains("nox")
                ||
                listOf(
                    "/dev/socket/genyd",
                    "/dev/socket/baseband_genyd",
                    "/dev/socket/qemud",
                    "/dev/qemu_pipe",
                    "ueventd.android_x86.rc",
                    "x86.prop",
                    "ueventd.ttVM_x86.rc",
                    "init.ttVM_x86.rc",
                    "fstab.ttVM_x86",
                    "fstab.vbox86",
                    "init.vbox86.rc",
                    "ueventd.vbox86.rc",
                    "fstab.andy",
                    "ueventd.andy.rc",
                    "fstab.nox",
                    "init.nox.rc",
                    "ueventd.nox.rc",
                    "/system/app/IME/IME.apk",
                    "/system/app/AmazeFileManager/AmazeFileManager.apk",
                    "/system/app/Launcher/launcher_3.6.1_en_signed.apk",
                    "/system/app/Launcher/lib/x86/libmaa.so"
                ).any {
                    // A file that cannot be checked counts as absent
                    try {
                        File(it).exists()
                    } catch (e: Exception) {
                        false
                    }
                }
    }
}
