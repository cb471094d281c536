/*
 * Wraps a Context and exposes it unchanged as appContext.
 */
package ir.tapsell

import android.content.Context

internal class AppContextProvider(
    context: Context,
) {
    val appContext = context
}
