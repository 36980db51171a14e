/*
 * Keeps one ApiService per base URL and rebuilds OkHttp and Retrofit when prefs.baseUrl changes or
 * after reset. Both functions are synchronized, so cached and cachedBase always change together.
 * The interceptor reads prefs.token on each request, so a new token takes effect without a
 * rebuild.
 */
package com.sysatia.app.data.api

import com.sysatia.app.data.prefs.AppPrefs
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Builds the one [ApiService] for the saved base URL; every request carries the session token. */
object RetrofitClient {
    private var cached: ApiService? = null
    private var cachedBase: String? = null

    @Synchronized
    fun api(prefs: AppPrefs): ApiService {
        val base = prefs.baseUrl
        // Reuses the cached service only when it was built for this exact base URL.
        cached?.takeIf { cachedBase == base }?.let { return it }
        val http = OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val req = chain.request().newBuilder().header("Accept", "application/json")
                // A null or blank token means no Authorization header is sent.
                prefs.token?.takeIf { it.isNotBlank() }?.let { req.header("Authorization", "Bearer $it") }
                chain.proceed(req.build())
            }
            .build()
        val service = Retrofit.Builder()
            .baseUrl(base)
            .client(http)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
        cached = service
        cachedBase = base
        return service
    }

    /** Drops the cached client, e.g. after logout or a base URL change. */
    @Synchronized
    fun reset() {
        cached = null
        cachedBase = null
    }
}
