/*
 * Declares every HTTP call the app makes to its server, grouped by area: wallet and config,
 * content and support chat, market, starline and gali bets, deposits and withdrawals, bid history
 * and charts, and login and MPIN reset. Each method is a suspend function returning a Retrofit
 * Response around ApiResponse, so a caller sees the HTTP status as well as the envelope's success
 * flag and message. @FormUrlEncoded calls send their @Field values as a form body, and the GET
 * calls put their parameters in the query string. Several calls take an id or cursor another call
 * works with: chat_id with after_id for support, order_id for a deposit, mobile plus OTP for a
 * reset.
 */
package com.sysatia.app.data.api

import com.sysatia.app.data.model.AppConfigData
import com.sysatia.app.data.model.AuthData
import com.sysatia.app.data.model.CheckMobileData
import com.sysatia.app.data.model.BidHistoryData
import com.sysatia.app.data.model.ChartGameModel
import com.sysatia.app.data.model.ChartRowModel
import com.sysatia.app.data.model.AppUpdatePayload
import com.sysatia.app.data.model.DashboardData
import com.sysatia.app.data.model.NoticeItem
import com.sysatia.app.data.model.NotificationItem
import com.sysatia.app.data.model.RateItem
import com.sysatia.app.data.model.SupportPollData
import com.sysatia.app.data.model.SupportStartData
import com.sysatia.app.data.model.VideoItem
import com.sysatia.app.data.model.BankLookupData
import com.sysatia.app.data.model.DepositCreatePayload
import com.sysatia.app.data.model.DepositMeta
import com.sysatia.app.data.model.DepositStatusPayload
import com.sysatia.app.data.model.TxListData
import com.sysatia.app.data.model.SpecialGamesData
import com.sysatia.app.data.model.SpecialSubgamesData
import com.sysatia.app.data.model.SubgamesData
import com.sysatia.app.data.model.WalletBalanceData
import com.sysatia.app.data.model.WithdrawMeta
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

    /**
     * This GET takes no parameters and decodes the support contacts into AppConfigData.
     */
    @GET("api/app/config")
    suspend fun appConfig(): Response<ApiResponse<AppConfigData>>

    /**
     * The token goes as a form field. The data is typed Any, so callers get no structured payload
     * beyond success and message.
     */
    @FormUrlEncoded
    @POST("api/push/token")
    suspend fun savePushToken(@Field("token") token: String): Response<ApiResponse<Any>>

    // ── content, support, app update ────────────────────────────────

    @POST("api/support/start")
    suspend fun supportStart(): Response<ApiResponse<SupportStartData>>

    /**
     * chatId and afterId go as query parameters. A caller that passes the last message id it
     * already holds asks only for messages after that id.
     */
    @GET("api/support/poll")
    suspend fun supportPoll(
        @Query("chat_id") chatId: Int,
        @Query("after_id") afterId: Int,
    ): Response<ApiResponse<SupportPollData>>

    /**
     * Both values go as form fields, and the text is sent exactly as passed.
     */
    @FormUrlEncoded
    @POST("api/support/send")
    suspend fun supportSend(@Field("chat_id") chatId: Int, @Field("text") text: String): Response<ApiResponse<Any>>

    /**
     * This call and the next three take no parameters and decode the data field, a JSON array,
     * straight into a List.
     */
    @GET("api/content/notices")
    suspend fun notices(): Response<ApiResponse<List<NoticeItem>>>

    @GET("api/content/notifications")
    suspend fun notifications(): Response<ApiResponse<List<NotificationItem>>>

    @GET("api/content/rates")
    suspend fun rates(): Response<ApiResponse<List<RateItem>>>

    @GET("api/content/videos")
    suspend fun videos(): Response<ApiResponse<List<VideoItem>>>

    /**
     * rating and message are sent as form fields exactly as passed.
     */
    @FormUrlEncoded
    @POST("api/content/feedback")
    suspend fun sendFeedback(@Field("rating") rating: Int, @Field("message") message: String): Response<ApiResponse<Any>>

    /**
     * The installed build's version code goes as a query parameter, and the update fields of the
     * answer describe that build.
     */
    @GET("api/content/app-update")
    suspend fun checkAppUpdate(@Query("version_code") versionCode: Int): Response<ApiResponse<AppUpdatePayload>>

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

    /**
     * The answer has the same shape as starlineGames, so one SpecialGamesData type covers both
     * game lists.
     */
    @GET("api/special/gali_games")
    suspend fun galiGames(): Response<ApiResponse<SpecialGamesData>>

    /**
     * Fetches the bet types of one starline game, chosen by its game id in the query string.
     */
    @GET("api/special/starline_subgames")
    suspend fun starlineSubgames(@Query("game_id") gameId: Int): Response<ApiResponse<SpecialSubgamesData>>

    /**
     * The answer has the same SpecialSubgamesData shape as starlineSubgames, here for a jackpot
     * game id.
     */
    @GET("api/special/jackpot_subgames")
    suspend fun jackpotSubgames(@Query("game_id") gameId: Int): Response<ApiResponse<SpecialSubgamesData>>

    /**
     * betType, number and amount all go as strings, so any numeric parsing happens on the server.
     * The answer is an untyped key-value map.
     */
    @FormUrlEncoded
    @POST("api/special/place_starline")
    suspend fun placeStarline(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Map<String, Any?>>>

    /**
     * Takes the same fields and gives the same answer as placeStarline, but posts to the gali
     * endpoint.
     */
    @FormUrlEncoded
    @POST("api/special/place_gali")
    suspend fun placeGali(
        @Field("game_id") gameId: Int,
        @Field("bet_type") betType: String,
        @Field("number") number: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Map<String, Any?>>>

    // ── wallet: deposit, withdraw, bank, history ────────────────────

    @GET("api/wallet/deposit_meta")
    suspend fun depositMeta(): Response<ApiResponse<DepositMeta>>

    /**
     * amount is a String, so its formatting, such as decimals, is whatever the caller passes.
     */
    @FormUrlEncoded
    @POST("api/wallet/deposit_create")
    suspend fun depositCreate(
        @Field("amount") amount: String,
        @Field("method") method: String,
    ): Response<ApiResponse<DepositCreatePayload>>

    /**
     * Sends the UTR for an order and repeats the amount alongside the order id.
     */
    @FormUrlEncoded
    @POST("api/wallet/deposit_utr")
    suspend fun depositSubmitUtr(
        @Field("order_id") orderId: String,
        @Field("utr") utr: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Any>>

    /**
     * The order id goes as a query parameter, and DepositStatusPayload reports that order's state.
     */
    @GET("api/wallet/deposit_status")
    suspend fun depositCheckStatus(@Query("order_id") orderId: String): Response<ApiResponse<DepositStatusPayload>>

    /**
     * Loads the withdraw screen setup as WithdrawMeta.
     */
    @GET("api/wallet/withdraw_meta")
    suspend fun withdrawMeta(): Response<ApiResponse<WithdrawMeta>>

    /**
     * Sends only the amount; this request carries no bank details.
     */
    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    suspend fun withdrawSubmit(@Field("amount") amount: String): Response<ApiResponse<Map<String, Any?>>>

    /**
     * Posts the four bank fields as form data under the same JSON names BankModel uses.
     */
    @FormUrlEncoded
    @POST("api/wallet/bank_save")
    suspend fun saveBank(
        @Field("holder") holder: String,
        @Field("account") account: String,
        @Field("ifsc") ifsc: String,
        @Field("bank_name") bankName: String,
    ): Response<ApiResponse<Any>>

    /**
     * Looks up bank details for an IFSC code passed as a query parameter.
     */
    @GET("api/wallet/ifsc")
    suspend fun ifscLookup(@Query("ifsc") ifsc: String): Response<ApiResponse<BankLookupData>>

    /**
     * This call and the next two all decode into TxListData, a list of TxModel rows.
     */
    @GET("api/wallet/deposit_history")
    suspend fun depositHistory(): Response<ApiResponse<TxListData>>

    @GET("api/wallet/withdraw_history")
    suspend fun withdrawHistory(): Response<ApiResponse<TxListData>>

    @GET("api/wallet/transactions")
    suspend fun walletTransactions(): Response<ApiResponse<TxListData>>

    // ── bids and results ────────────────────────────────────────────

    @GET("api/bids/history")
    suspend fun bidHistory(@Query("date") date: String, @Query("tab") tab: String): Response<ApiResponse<BidHistoryData>>

    /**
     * tab goes as a query string, and the answer is a bare JSON array of ChartGameModel.
     */
    @GET("api/bids/chart-games")
    suspend fun chartGames(@Query("tab") tab: String): Response<ApiResponse<List<ChartGameModel>>>

    /**
     * type and game_id together select one chart, and each array element becomes a ChartRowModel.
     */
    @GET("api/bids/chart")
    suspend fun chart(@Query("type") type: String, @Query("game_id") gameId: Int): Response<ApiResponse<List<ChartRowModel>>>

    // ── login, registration, home ───────────────────────────────────

    @FormUrlEncoded
    @POST("api/auth/check-mobile")
    suspend fun checkMobile(@Field("mobile") mobile: String): Response<ApiResponse<CheckMobileData>>

    /**
     * The mobile and MPIN travel in the POST body, not the URL. The token in AuthData becomes the
     * bearer header once it is stored in AppPrefs, which RetrofitClient reads.
     */
    @FormUrlEncoded
    @POST("api/auth/login")
    suspend fun login(
        @Field("mobile") mobile: String,
        @Field("mpin") mpin: String,
    ): Response<ApiResponse<AuthData>>

    /**
     * Every field is a non-null String, so an optional email or referral code is still sent as
     * some value.
     */
    @FormUrlEncoded
    @POST("api/auth/register")
    suspend fun register(
        @Field("name") name: String,
        @Field("mobile") mobile: String,
        @Field("mpin") mpin: String,
        @Field("email") email: String,
        @Field("referral_code") referralCode: String,
    ): Response<ApiResponse<AuthData>>

    /**
     * A POST with no fields; the request still carries the bearer header of the current session.
     */
    @POST("api/auth/logout")
    suspend fun logout(): Response<ApiResponse<Any>>

    /**
     * Loads all Home screen data in one call.
     */
    @GET("api/home/dashboard")
    suspend fun dashboard(): Response<ApiResponse<DashboardData>>

    /** A number that changes whenever a result is declared (RealtimeResultsWatcher polls it). */
    @GET("api/home/results-version")
    suspend fun resultsVersion(): Response<ApiResponse<Map<String, Any?>>>

    // ── forgot MPIN ─────────────────────────────────────────────────

    @FormUrlEncoded
    @POST("api/forgot/forgot")
    suspend fun forgot(@Field("mobile") mobile: String): Response<ApiResponse<Any>>

    /**
     * Sends the mobile, OTP, new MPIN and a token as form fields, following the forgot call for
     * the same mobile.
     */
    @FormUrlEncoded
    @POST("api/forgot/reset-password")
    suspend fun resetPassword(
        @Field("mobile") mobile: String,
        @Field("otp") otp: String,
        @Field("mpin") mpin: String,
        @Field("firebase_token") token: String,
    ): Response<ApiResponse<Any>>
}
