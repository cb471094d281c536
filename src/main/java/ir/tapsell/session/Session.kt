/*
 * Exposes the session provider's start and stop relays so that callers can observe session
 * boundaries.
 */
package ir.tapsell.session

import ir.tapsell.utils.common.rx.Relay

class Session(private val sessionProvider: SessionProvider) {

    fun onSessionStarted(): Relay<SessionStart> {
        return sessionProvider.sessionStartRelay
    }

    fun onSessionStopped(): Relay<SessionStop> {
        return sessionProvider.sessionStopRelay
    }
}
