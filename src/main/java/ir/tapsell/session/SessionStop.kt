/*
 * Emitted when a session ends, with its activity flow and duration.
 */
package ir.tapsell.session

data class SessionStop(
    val sessionId: String,
    val sessionNum: Int,
    val activityFlow: List<String>,
    val duration: Long
)
