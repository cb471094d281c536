package ir.tapsell.utils.common

/**
 * Lowercase in the device's default locale, as the helpers that import it expect.
 */
fun String.toLowerCase(): String = lowercase(java.util.Locale.getDefault())
