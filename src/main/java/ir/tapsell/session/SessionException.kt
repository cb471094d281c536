/*
 * Tapsell exception that carries optional key-value pairs as context.
 */
package ir.tapsell.session

import ir.tapsell.internal.TapsellException

class SessionException(
    message: String,
    vararg val data: Pair<String, Any?>
) : TapsellException(message)
