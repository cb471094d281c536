/*
 * Reports a request's outcome: the ad id on success, and no details on failure.
 */
package ir.tapsell.mediation.ad.request

interface RequestResultListener{
    fun onSuccess(adId:String)
    fun onFailure()
}
