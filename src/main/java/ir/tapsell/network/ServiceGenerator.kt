/*
 * Builds a Retrofit implementation of the given API interface for one base URL, converting bodies
 * with the supplied TapsellMoshi and delivering callbacks on cpuExecutor. The HTTP client comes
 * from UserAgentHttpClient.builder, and only in the development environment does it gain full-body
 * logging and a Chucker recorder before it is built and attached.
 */
package ir.tapsell.network

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.chuckerteam.chucker.api.RetentionManager

import ir.tapsell.UserAgentHttpClient
import ir.tapsell.internal.Environment
import ir.tapsell.internal.cpuExecutor
import ir.tapsell.internal.environment
import ir.tapsell.moshi.TapsellMoshi

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

internal object ServiceGenerator {
    fun <T> createService(baseUrl: String, api: Class<T>, moshi: TapsellMoshi, context: Context): T {
        val builder = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(moshi.moshi))
            .callbackExecutor(cpuExecutor())
        val httpClient = UserAgentHttpClient.builder
        if (environment() == Environment.DEVELOPMENT) {
            httpClient.addInterceptor(
                HttpLoggingInterceptor()
                    .setLevel(HttpLoggingInterceptor.Level.BODY)
            )
            // Chucker records each exchange for in-app viewing, keeps records for one hour, and
            // reads response bodies even when the caller does not consume them.
            httpClient.addInterceptor(
                ChuckerInterceptor.Builder(context)
                    .collector(ChuckerCollector(context, true, RetentionManager.Period.ONE_HOUR))
                    .alwaysReadResponseBody(true)
                    .build()
            )
        }
        return builder.client(httpClient.build())
            .build()
            .create(api)
    }
}
