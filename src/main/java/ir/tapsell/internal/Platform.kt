/*
 * Host frameworks the SDK may run under, plus Invalid and Unknown; the empty companion allows
 * companion extensions.
 */
package ir.tapsell.internal

enum class Platform {
  Android,
  Unity,
  ReactNative,
  Flutter,
  Cordova,
  Invalid,
  Unknown,
  ;

  companion object
}
