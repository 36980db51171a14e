package com.sysatia.app.data.api

import com.sysatia.app.data.model.AppConfigData
import com.sysatia.app.data.model.SpecialGamesData
import com.sysatia.app.data.model.SpecialSubgamesData
import com.sysatia.app.data.model.SubgamesData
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

    @GET("api/play/subgames")
    suspend fun subgames(@Query("game_id") gameId: Int): Response<ApiResponse<SubgamesData>>

    /** [bets] is a JSON array of the bets; the answer carries the new balance. */
    @FormUrlEncoded
    @POST("api/play/place_bets_multiple")
    suspend fun placeBetsMultiple(
        @Field("game_id") gameId: Int,
        @Field("sub_game_id") subGameId: Int,
        @Field("bets") bets: String,
    ): Response<ApiResponse<Map<String, Any?>>>

    // ── starline and jackpot ────────────────────────────────────────

    @GET("api/special/starline_games")
    suspend fun starlineGames(): Response<ApiResponse<SpecialGamesData>>

    @GET("api/special/gali_games")
    suspend fun galiGames(): Response<ApiResponse<SpecialGamesData>>

    @GET("api/special/starline_subgames")
    suspend fun starlineSubgames(@Query("game_id") gameId: Int): Response<ApiResponse<SpecialSubgamesData>>

    @GET("api/special/jackpot_subgames")
    suspend fun jackpotSubgames(@Query("game_id") gameId: Int): Response<ApiResponse<SpecialSubgamesData>>

    @FormUrlEncoded
    @POST("api/special/place_starline")
    suspend fun placeStarline(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Map<String, Any?>>>

    @FormUrlEncoded
    @POST("api/special/place_gali")
    suspend fun placeGali(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Map<String, Any?>>>

    // ── wallet: deposit, withdraw, bank, history ────────────────────

    // ── bids and results ────────────────────────────────────────────

    // ── login, registration, home ───────────────────────────────────

    // ── forgot MPIN ─────────────────────────────────────────────────
}
