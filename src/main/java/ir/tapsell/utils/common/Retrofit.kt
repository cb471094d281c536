/*
 * Adds two ways to enqueue a Retrofit call asynchronously. justCall logs failures through Tlog
 * with the given tags. callBy passes both transport errors and non-2xx responses to the caller as
 * throwables.
 */
package ir.tapsell.utils.common

import ir.tapsell.internal.log.Tlog
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Shared no-op default. It is typed on Any, so it fits any (T) -> Unit, which is why justCall
 * bounds T to Any.
 */
private val onResponseStub: (Any) -> Unit = {}
private val onFailureStub: (Throwable) -> Unit = {}

fun <T : Any> Call<T>.justCall(
    errorLogTags: Array<String>,
    onResponse: (T) -> Unit = onResponseStub
) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            Tlog.error
                .withTag(*errorLogTags)
                .withError(t)
                .log()
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful)
                // A successful response with a null body calls nothing and logs nothing.
                response.body()?.let(onResponse)
            else
                Tlog.error
                    .withTag(*errorLogTags)
                    .withError(
                        NetworkFailureResponseException(
                            response.code(),
                            response.message()
                        )
                    )
                    .log()
        }
    })
}


fun <T> Call<T>.callBy(
    onResponse: (T) -> Unit,
    onFailure: ((Throwable) -> Unit)
) {
    enqueue(object : Callback<T> {
        override fun onFailure(call: Call<T>, t: Throwable) {
            onFailure.invoke(t)
        }

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful)
                // Non-2xx codes become a NetworkFailureResponseException, and a successful null
                // body reaches neither callback.
                response.body()?.let(onResponse)
            else
                onFailure.invoke(
                    NetworkFailureResponseException(
                        response.code(),
                        response.message()
                    )
                )
        }
    })
}
