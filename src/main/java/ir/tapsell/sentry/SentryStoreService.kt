/*
 * A Retrofit call that POSTs one event to a project's store endpoint, with headers from the
 * caller, a query fixed to ir.tapsell packages, and an untyped response.
 */
package ir.tapsell.sentry

import ir.tapsell.sentry.model.SentryEventModel
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface SentryStoreService {

    @POST("api/{projectNumber}/store/?stacktrace.app.packages=ir.tapsell")
    fun sendEvent(
        @HeaderMap headers: Map<String, String>,
        @Path("projectNumber") projectNumber: Int,
        @Body eventModel: SentryEventModel
    ): Call<Any>
}
