package com.sysatia.app.data.api

import com.sysatia.app.data.model.AppConfigData
import com.sysatia.app.data.model.WalletBalanceData
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The app's one HTTP API. Every call answers the envelope [ApiResponse]; paths are relative to
 * the saved base URL, and [RetrofitClient] adds the session token.
 */
interface ApiService {

    // ── core: wallet, config, push ──────────────────────────────────

    @GET("api/wallet/balance")
    suspend fun walletBalance(): Response<ApiResponse<WalletBalanceData>>

    @GET("api/app/config")
    suspend fun appConfig(): Response<ApiResponse<AppConfigData>>

    @FormUrlEncoded
    @POST("api/push/token")
    suspend fun savePushToken(@Field("token") token: String): Response<ApiResponse<Any>>

    // ── content, support, app update ────────────────────────────────

    // ── market play ─────────────────────────────────────────────────

    // ── starline and jackpot ────────────────────────────────────────

    // ── wallet: deposit, withdraw, bank, history ────────────────────

    // ── bids and results ────────────────────────────────────────────

    // ── login, registration, home ───────────────────────────────────

    // ── forgot MPIN ─────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("api/forgot/forgot")
    suspend fun forgot(@Field("mobile") mobile: String): Response<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("api/forgot/reset-password")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("otp") otp: String,
        @Field("mpin") mpin: String,
        @Field("firebase_token") token: String,
    ): Response<ApiResponse<Any>>
}
