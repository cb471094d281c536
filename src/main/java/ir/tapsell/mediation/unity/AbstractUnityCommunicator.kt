/*
 * Base for Unity-facing classes: subclasses turn a payload into a JSON string with toJson, then
 * pass it with a message name to sendMessageToUnity, which hands both to the gateway.
 */
package ir.tapsell.mediation.unity

import ir.tapsell.moshi.TapsellMoshi

internal abstract class AbstractUnityCommunicator(
    private val gateway: UnityGateway,
    private val moshi: TapsellMoshi
) {
    fun sendMessageToUnity(messageName: String, message: String) {
        gateway.sendMessageToUnity(messageName, message)
    }

    fun <T> toJson(type: Class<T>, value: T): String {
        return moshi.toJson(type, value)
    }
}
