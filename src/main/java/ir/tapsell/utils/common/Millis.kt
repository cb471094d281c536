/*
 * Declares a Moshi JSON qualifier that is kept at runtime, so adapters can look it up.
 */
package ir.tapsell.utils.common

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
@JsonQualifier
annotation class Millis
