package ir.tapsell.internal.log

/**
 * The SDK's logger: nothing is shown until a handler (logcat, Sentry) is added.
 */
object Tlog : TapsellLogger()
