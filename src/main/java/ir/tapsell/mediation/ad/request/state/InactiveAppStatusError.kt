/*
 * Single shared exception instance carrying a fixed inactive-app-status message.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.internal.TapsellException

object InactiveAppStatusError : TapsellException("AppStatus is Inactive. Contact support to activate your app.")
