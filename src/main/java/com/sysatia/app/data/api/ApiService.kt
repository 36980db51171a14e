package com.sysatia.app.data.api

import com.sysatia.app.data.model.AppConfigData
import com.sysatia.app.data.model.AuthData
import com.sysatia.app.data.model.CheckMobileData
import com.sysatia.app.data.model.DashboardData
import com.sysatia.app.data.model.BidHistoryData
import com.sysatia.app.data.model.ChartGameModel
import com.sysatia.app.data.model.ChartRowModel
import com.sysatia.app.data.model.WalletBalanceData
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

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

    @GET("api/bids/history")
    suspend fun bidHistory(@Query("date") date: String, @Query("tab") tab: String): Response<ApiResponse<BidHistoryData>>

    @GET("api/bids/chart-games")
    suspend fun chartGames(@Query("tab") tab: String): Response<ApiResponse<List<ChartGameModel>>>

    @GET("api/bids/chart")
    suspend fun chart(@Query("type") type: String, @Query("game_id") gameId: Int): Response<ApiResponse<List<ChartRowModel>>>

    // ── login, registration, home ───────────────────────────────────

    @FormUrlEncoded
    @POST("api/auth/check-mobile")
    suspend fun checkMobile(@Field("mobile") mobile: String): Response<ApiResponse<CheckMobileData>>

    @FormUrlEncoded
    @POST("api/auth/login")
    suspend fun login(
        @Field("mobile") mobile: String,
        @Field("mpin") mpin: String,
    ): Response<ApiResponse<AuthData>>

    @FormUrlEncoded
    @POST("api/auth/register")
    suspend fun register(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("mpin") mpin: String,
        @Field("email") email: String,
        @Field("referral_code") referralCode: String,
    ): Response<ApiResponse<AuthData>>

    @POST("api/auth/logout")
    suspend fun logout(): Response<ApiResponse<Any>>

    @GET("api/home/dashboard")
    suspend fun dashboard(): Response<ApiResponse<DashboardData>>

    /** A number that changes whenever a result is declared (RealtimeResultsWatcher polls it). */
    @GET("api/home/results-version")
    suspend fun resultsVersion(): Response<ApiResponse<Map<String, Any?>>>

    // ── forgot MPIN ─────────────────────────────────────────────────
}
