/*
 * A sealed set of per-format ad options: Native carries an autoPlay flag, and the six other
 * formats are singleton objects.
 */
package ir.tapsell.mediation.adnetwork

import com.squareup.moshi.JsonClass

sealed class AdOptions {

  @JsonClass(generateAdapter = true)
  data class Native(val autoPlay: Boolean = false) : AdOptions()

  object AppOpen : AdOptions()

  object Banner : AdOptions()

  object Fallback : AdOptions()

  object Interstitial : AdOptions()

  object PreRoll : AdOptions()

  object Rewarded : AdOptions()
}
