/*
 * Static entry points that Java callers can reach through @JvmStatic. They turn native-ad click,
 * impression and impression-failure reports, keyed by request id, into actions run on the CPU
 * executor. A call with a null request id schedules nothing.
 */
package ir.tapsell.mediation.adapter.legacy.unity

import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.adapter.legacy.LegacyNativeAdFailureNotifier
import ir.tapsell.mediation.adapter.legacy.NativeAdClickedAction
import ir.tapsell.mediation.adapter.legacy.NativeAdImpressionAction

object Legacy {
   @JvmStatic
   fun onNativeAdClick(requestId: String?) {
       if (requestId != null)
           cpuExecutor(NativeAdClickedAction(requestId))
   }

   @JvmStatic
   fun onNativeAdImpression(requestId: String?) {
      if (requestId != null)
         cpuExecutor(NativeAdImpressionAction(requestId))
   }

   @JvmStatic
   fun onNativeAdImpressionFailure(requestId: String?, errorMessage: String?) {
      if (requestId != null)
         // The error message may be null and is handed on unchanged with the request id.
         cpuExecutor(LegacyNativeAdFailureNotifier(requestId, errorMessage))
   }
}
