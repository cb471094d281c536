/*
 * A nullable memory snapshot that EventPoster puts into the device context.
 */
package ir.tapsell.sentry

data class MemoryInfo(val total: Long?, val free: Long?, val lowMemory: Boolean?)
