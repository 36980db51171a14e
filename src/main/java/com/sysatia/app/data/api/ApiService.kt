package com.sysatia.app.data.api

import com.sysatia.app.data.model.AppConfigData
import com.sysatia.app.data.model.BankLookupData
import com.sysatia.app.data.model.DepositCreatePayload
import com.sysatia.app.data.model.DepositMeta
import com.sysatia.app.data.model.DepositStatusPayload
import com.sysatia.app.data.model.TxListData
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

    @GET("api/app/config")
    suspend fun appConfig(): Response<ApiResponse<AppConfigData>>

    @FormUrlEncoded
    @POST("api/push/token")
    suspend fun savePushToken(@Field("token") token: String): Response<ApiResponse<Any>>

    // ── content, support, app update ────────────────────────────────

    // ── market play ─────────────────────────────────────────────────

    // ── starline and jackpot ────────────────────────────────────────

    // ── wallet: deposit, withdraw, bank, history ────────────────────

    @GET("api/wallet/deposit_meta")
    suspend fun depositMeta(): Response<ApiResponse<DepositMeta>>

    @FormUrlEncoded
    @POST("api/wallet/deposit_create")
    suspend fun depositCreate(
        @Field("amount") amount: String,
        @Field("method") method: String,
    ): Response<ApiResponse<DepositCreatePayload>>

    @FormUrlEncoded
    @POST("api/wallet/deposit_utr")
    suspend fun depositSubmitUtr(
        @Field("order_id") orderId: String,
        @Field("utr") utr: String,
        @Field("amount") amount: String,
    ): Response<ApiResponse<Any>>

    @GET("api/wallet/deposit_status")
    suspend fun depositCheckStatus(@Query("order_id") orderId: String): Response<ApiResponse<DepositStatusPayload>>

    @GET("api/wallet/withdraw_meta")
    suspend fun withdrawMeta(): Response<ApiResponse<WithdrawMeta>>

    @FormUrlEncoded
    @POST("api/wallet/withdraw")
    suspend fun withdrawSubmit(@Field("amount") amount: String): Response<ApiResponse<Map<String, Any?>>>

    @FormUrlEncoded
    @POST("api/wallet/bank_save")
    suspend fun saveBank(
        @Field("holder") holder: String,
        @Field("account") account: String,
        @Field("ifsc") ifsc: String,
        @Field("bank_name") bankName: String,
    ): Response<ApiResponse<Any>>

    @GET("api/wallet/ifsc")
    suspend fun ifscLookup(@Query("ifsc") ifsc: String): Response<ApiResponse<BankLookupData>>

    @GET("api/wallet/deposit_history")
    suspend fun depositHistory(): Response<ApiResponse<TxListData>>

    @GET("api/wallet/withdraw_history")
    suspend fun withdrawHistory(): Response<ApiResponse<TxListData>>

    @GET("api/wallet/transactions")
    suspend fun walletTransactions(): Response<ApiResponse<TxListData>>

    // ── bids and results ────────────────────────────────────────────

    // ── login, registration, home ───────────────────────────────────

    // ── forgot MPIN ─────────────────────────────────────────────────
}
