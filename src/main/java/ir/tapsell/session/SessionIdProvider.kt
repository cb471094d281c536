/*
 * Holds the session identity; only the session number is persisted, starting at -1.
 */
package ir.tapsell.session

import ir.tapsell.internal.TapsellStorage

class SessionIdProvider(tapsellStorage: TapsellStorage) {

  var sessionId: String = ""

  var sessionNumber by tapsellStorage.storedInt("user_session_number", -1)

  var isNewSession: Boolean = true

}
