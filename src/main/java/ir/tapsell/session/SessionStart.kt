/*
 * Emitted when a session begins, with its id and sequence number.
 */
package ir.tapsell.session

data class SessionStart(val sessionId: String, val sessionNum: Int)
