/*
 * Wraps an HTTP failure code and message into one TapsellException text. For example, 404 and Not
 * Found give "Failure response code, 404, was received on network call: Not Found".
 */
package ir.tapsell.utils.common

import ir.tapsell.internal.TapsellException

internal class NetworkFailureResponseException(responseCode: Int, message: String) :
    TapsellException(
        "Failure response code, $responseCode, was received on network call: $message"
    )
