/*
 * Exception whose message embeds the request params string it is given.
 */
package ir.tapsell.mediation.ad.request.state

import ir.tapsell.internal.TapsellException

class InvalidRequestParamsError(params: String) :
  TapsellException("Request Params format is invalid: $params")
