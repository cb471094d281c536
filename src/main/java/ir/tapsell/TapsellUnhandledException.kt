package ir.tapsell

/**
 * Wraps an unexpected error, carrying over its message and cause.
 */
public class TapsellUnhandledException(cause: Throwable) : Exception(cause.message, cause)
