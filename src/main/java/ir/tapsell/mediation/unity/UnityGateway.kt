/*
 * Connects to the Unity player. currentActivity returns the player's current Activity, and
 * sendMessageToUnity hands uiExecutor a task that sends a named message to one fixed game object.
 */
package ir.tapsell.mediation.unity

import android.app.Activity
import com.unity3d.player.UnityPlayer
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.uiExecutor

internal class UnityGateway {
    fun currentActivity(): Activity {
        return UnityPlayer.currentActivity
    }

    fun sendMessageToUnity(messageName: String, message: String) {
        val unityMessageSender = fun() {
            try {
                UnityPlayer.UnitySendMessage(gameObject, messageName, message)
            } catch (exception: Exception) {
                cpuExecutor(UnitySendErrorReport(exception, messageName, message))
            }
        }
        uiExecutor(unityMessageSender)
    }

    /**
     * Name of the game object that receives every message; Unity finds the target by this exact
     * name.
     */
    private val gameObject = "TapsellMediationGameObject"
}
