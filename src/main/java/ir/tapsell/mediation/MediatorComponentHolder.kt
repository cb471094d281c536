package ir.tapsell.mediation

import android.util.Log
import ir.tapsell.internal.TapsellException
import ir.tapsell.internal.TapsellInternals
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.mediation.ad.request.RequestResultListener
import ir.tapsell.mediation.di.MediatorComponent
import ir.tapsell.mediation.unity.RequestResponse

internal class MediatorComponentHolder {

    companion object {
        val instance = MediatorComponentHolder()
    }

    /**
     * Each position carries a fixed integer code from 0 to 5.
     */
    enum class BannerPosition(val value: Int) {
        Top(0),
        Bottom(1),
        TopLeft(2),
        TopRight(3),
        BottomLeft(4),
        BottomRight(5);

        companion object
    }

    /**
     * Returns null if the component is unavailable, logging errorMessage with an exception that
     * points to failed initialization.
     */
    fun getMediatorComponent(errorMessage:String):MediatorComponent?{
        return TapsellInternals.getComponent(MediatorComponent::class.java).also {
            if(it == null) Log.e("Tapsell", errorMessage,
                TapsellException("Unable to obtain the Tapsell mediator component. This probably means that the Tapsell initialization has failed.")
            )
        }
    }

    /**
     * Sends request results to Unity as messages, echoing id in each.
     */
    class RequestListener(private val id:String) : RequestResultListener {
        override fun onSuccess(adId: String) {
            // Runs on the CPU executor. Nothing is sent if the component or its Unity communicator
            // is missing.
            cpuExecutor {
                instance.getMediatorComponent("Unable to call request listener.")?.let {mediatorComponent ->
                    val communicator = mediatorComponent.unityCommunicator()
                    communicator?.sendMessageToUnity(
                        "OnSuccessfulRequest",
                        communicator.toJson(
                            RequestResponse::class.java,
                            RequestResponse(id,adId)
                        )
                    )
                }
            }
        }

        override fun onFailure() {
            cpuExecutor {
                // On failure only the raw id is sent, not a JSON payload.
                instance.getMediatorComponent("Unable to call request listener.")?.unityCommunicator()?.sendMessageToUnity("OnFailedRequest", id)
            }
        }
    }

}
