/*
 * Provides a shared OkHttp builder whose calls run on the IO executor. Every request it sends
 * carries a User-Agent header derived from the system http.agent property.
 */
package ir.tapsell

import ir.tapsell.internal.ioExecutor

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

object UserAgentHttpClient {

    val builder: OkHttpClient.Builder = OkHttpClient.Builder()
        .dispatcher(
            Dispatcher(ioExecutor())
        )
        .addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                // header replaces any existing User-Agent. If the property is missing, or nothing
                // is left after stripping, "Android-Agent" is sent; for example, "agent (é)"
                // becomes "agent ()".
                val request = chain.request()
                    .newBuilder()
                    .header(
                        "User-Agent",
                        // Non-ASCII characters are not allowed in header values
                        System.getProperty("http.agent")
                            ?.replace("[^\\x00-\\x7F]".toRegex(), "")
                            ?.ifEmpty { null }
                            ?: "Android-Agent"
                    )
                    .build()
                return chain.proceed(request)
            }
        })
}
