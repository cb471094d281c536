/*
 * Holds the current host platform in file-private state, starting as Unknown. The state is exposed
 * through platform() and one boolean check per framework.
 */
@file:JvmName("PlatformKt")

package ir.tapsell.internal

private var currentPlatform: Platform = Platform.Unknown

fun platform(): Platform = currentPlatform

val isAndroidNative: Boolean get() = platform() == Platform.Android

val isUnity: Boolean get() = platform() == Platform.Unity

val isReactNative: Boolean get() = platform() == Platform.ReactNative

val isFlutter: Boolean get() = platform() == Platform.Flutter

val isCordova: Boolean get() = platform() == Platform.Cordova

internal fun setPlatform(value: String) {
  // Matching ignores case, so "unity" gives Unity; an unmatched string gives Invalid, which stays
  // separate from the never-set Unknown.
  currentPlatform = Platform.entries.firstOrNull { value.equals(it.name, true) } ?: Platform.Invalid
}
