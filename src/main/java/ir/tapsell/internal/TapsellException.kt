package ir.tapsell.internal

/**
 * Base of the SDK's own exceptions; TapsellCrashHandler tells them apart by this type.
 */
open class TapsellException(message: String) : Exception(message)
