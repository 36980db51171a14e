package com.sysatia.stub

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The stub server's in-memory state: users and their sessions, wallets, the ledger behind the
 * passbook, and the bids that placement records (bid history reads them). Areas keep further
 * state of their own through [area], which a reset drops with everything else.
 */
class State {
    class User(val id: Int, var name: String, val mobile: String, var mpin: String) {
        var balance: Double = 0.0
        var pushToken: String? = null
    }

    /** One ledger line of a user's wallet (credit or debit). */
    class Tx(val userId: Int, val description: String, val type: String, val amount: Double, val createdAt: String)

    /** One placed bid. [tab] is main, starline or gali; [status] pending, won or lost. */
    class Bid(
        val id: Int, val userId: Int, val tab: String, val gameId: Int, val gameName: String,
        val subGameName: String, val gameType: String, val number: String, val amount: Double,
        val betOn: String, val date: String, val time: String,
    ) {
        var status: String = "pending"
        var winAmount: Double = 0.0
    }

    /** The server clock; a test or run may set it (see [clock]) so that sessions open or close. */
    var fixedNow: LocalDateTime? = null
    fun clock(): LocalDateTime = fixedNow ?: LocalDateTime.now()

    /** Declared results: key "tab:gameId:yyyy-MM-dd" (tab main, starline or gali) to the result text. */
    val results = LinkedHashMap<String, String>()

    val users = ArrayList<User>()
    private val tokens = HashMap<String, Int>()
    val ledger = ArrayList<Tx>()
    val bids = ArrayList<Bid>()
    private val areas = HashMap<String, Any>()

    init {
        val u = addUser(SEED_NAME, SEED_MOBILE, SEED_MPIN)
        u.balance = SEED_BALANCE
        ledger += Tx(u.id, "Opening balance", "credit", SEED_BALANCE, now())
    }

    fun addUser(name: String, mobile: String, mpin: String): User =
        User(users.size + 1, name, mobile, mpin).also { users += it }

    fun userByMobile(mobile: String): User? = users.firstOrNull { it.mobile == mobile }
    fun userByToken(token: String): User? = tokens[token]?.let { id -> users.firstOrNull { it.id == id } }

    fun newToken(user: User): String = UUID.randomUUID().toString().also { tokens[it] = user.id }
    fun dropToken(token: String) { tokens.remove(token) }

    fun credit(user: User, amount: Double, description: String) {
        user.balance += amount
        ledger += Tx(user.id, description, "credit", amount, now())
    }

    /** Debits the wallet; false (and nothing changes) when the balance is short. */
    fun debit(user: User, amount: Double, description: String): Boolean {
        if (amount > user.balance + 1e-9) return false
        user.balance -= amount
        ledger += Tx(user.id, description, "debit", amount, now())
        return true
    }

    fun addBid(
        user: User, tab: String, gameId: Int, gameName: String, subGameName: String,
        gameType: String, number: String, amount: Double, betOn: String,
    ): Bid {
        val d = Date.from(clock().atZone(ZoneId.systemDefault()).toInstant())
        return Bid(
            bids.size + 1, user.id, tab, gameId, gameName, subGameName, gameType, number, amount, betOn,
            SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d), SimpleDateFormat("HH:mm:ss", Locale.US).format(d),
        ).also { bids += it }
    }

    /** Per-area state, created on first use and dropped on reset. */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T : Any> area(key: String, create: () -> T): T = areas.getOrPut(key, create) as T

    companion object {
        const val SEED_NAME = "Test Player"
        const val SEED_MOBILE = "9876543210"
        const val SEED_MPIN = "1234"
        const val SEED_BALANCE = 5000.0

        fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        fun resultKey(tab: String, gameId: Int, date: String) = "$tab:$gameId:$date"
        fun money(v: Double): String = String.format(Locale.US, "%,.2f", v)
    }
}
