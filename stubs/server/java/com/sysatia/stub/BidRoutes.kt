package com.sysatia.stub

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Bid history (the bids placement recorded, by day and tab), declared results and the result
 * charts. [declareResult] (called in-process by a test or run) settles a game's bids of a day.
 */
object BidRoutes {
    private val DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    private val DAY_LABEL = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
    private val TIME_LABEL = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH)

    /** A declared result per tab: main "123-60-578" (open panna, jodi, close panna), starline "128-1" (panna, digit), gali "27" (jodi). */
    private val RESULT_SHAPES = mapOf(
        "main" to Regex("\\d{3}-\\d{2}-\\d{3}"), "starline" to Regex("\\d{3}-\\d"), "gali" to Regex("\\d{2}"),
    )

    /** Payout per point staked, by kind of bid (single digit 10 -> 95). */
    private val RATES = mapOf(
        "digit" to 9.5, "jodi" to 95.0, "single_pana" to 150.0, "double_pana" to 300.0,
        "triple_pana" to 1000.0, "half_sangam" to 1000.0, "full_sangam" to 10000.0,
    )

    /** A past result from results.json, dated [daysAgo] before the server clock's day. */
    class PastResult(
        val tab: String,
        @SerializedName("game_id") val gameId: Int,
        @SerializedName("days_ago") val daysAgo: Long,
        val result: String,
    )

    private val past: List<PastResult> by lazy { Seed.load("results.json", object : TypeToken<List<PastResult>>() {}) }

    /** The state with the seeded past results in its results map (once per state). */
    private fun state(): State = StubServer.state.also { st ->
        st.area("bids.seeded") {
            val today = st.clock().toLocalDate()
            past.forEach { st.results[State.resultKey(it.tab, it.gameId, today.minusDays(it.daysAgo).format(DAY))] = it.result }
            true
        }
    }

    /** The games of a tab, id to name: the markets for main; else the starline or jackpot games served. */
    private fun games(tab: String): Map<Int, String> =
        if (tab == "main") Seed.markets.associate { it.id to it.name }
        else SpecialRoutes.seed.getValue(tab).games.associate { it.id to it.name }

    /** (date, result) of a game, newest first. */
    private fun resultsOf(st: State, tab: String, gameId: Int): List<Pair<String, String>> {
        val prefix = State.resultKey(tab, gameId, "")
        return st.results.filterKeys { it.startsWith(prefix) }.map { it.key.removePrefix(prefix) to it.value }
            .sortedByDescending { it.first }
    }

    private fun dayLabel(date: String) = LocalDate.parse(date, DAY).format(DAY_LABEL)

    /** The kind of bid its number shows, or null when no result can match it. */
    private fun kind(number: String): String? = when {
        number.contains('-') -> if (number.split('-').all { it.length == 3 }) "full_sangam" else "half_sangam"
        !number.all { it.isDigit() } -> null
        number.length == 1 -> "digit"
        number.length == 2 -> "jodi"
        number.length == 3 -> when (number.toSet().size) { 3 -> "single_pana"; 2 -> "double_pana"; else -> "triple_pana" }
        else -> null
    }

    /**
     * Whether a bid wins on a result. A digit or panna bid plays its session's side (close side
     * for bet_on "close", else open side), a jodi the jodi, a sangam "a-b" open side a and close
     * side b. Starline has one side (panna and its digit); gali has the jodi and its two digits.
     */
    fun wins(tab: String, bid: State.Bid, result: String): Boolean {
        val p = result.split('-')
        val (openPana, jodi, closePana) = when (tab) {
            "main" -> Triple(p[0], p[1], p[2])
            "starline" -> Triple(p[0], p[1] + p[1], p[0])
            else -> Triple("", p[0], "")
        }
        val openSide = setOf(openPana, jodi.take(1))
        val closeSide = setOf(closePana, jodi.takeLast(1))
        val n = bid.number
        return when (kind(n)) {
            null -> false
            "jodi" -> tab != "starline" && n == jodi
            "half_sangam", "full_sangam" -> n.substringBefore('-') in openSide && n.substringAfter('-') in closeSide
            else -> n in (if (bid.betOn.equals("close", true)) closeSide else openSide)
        }
    }

    /**
     * Declares [result] for a game on [date] (yyyy-MM-dd) and settles that game's pending bids of
     * that date: a winning bid becomes won with amount x rate credited to its user, the others lost.
     */
    fun declareResult(tab: String, gameId: Int, date: String, result: String) {
        require(RESULT_SHAPES[tab]?.matches(result) == true) { "Bad result $result for $tab" }
        val st = state()
        st.results[State.resultKey(tab, gameId, date)] = result
        st.bids.filter { it.tab == tab && it.gameId == gameId && it.date == date && it.status == "pending" }.forEach { b ->
            if (wins(tab, b, result)) {
                b.status = "won"
                b.winAmount = b.amount * RATES.getValue(kind(b.number)!!)
                st.users.first { it.id == b.userId }.let { st.credit(it, b.winAmount, "Win: ${b.gameName} ${b.subGameName} (${b.number})") }
            } else {
                b.status = "lost"
            }
        }
    }

    private fun bidData(b: State.Bid): Map<String, Any?> {
        val time = LocalTime.parse(b.time).format(TIME_LABEL)
        return mapOf(
            "game_name" to b.gameName, "sub_game_name" to b.subGameName, "number" to b.number,
            "amount" to b.amount, "bet_on" to b.betOn, "status" to b.status,
            // A market bid's game type carries its session ("SINGLE DIGIT OPEN"), as the bid filter reads it.
            "game_type" to if (b.tab == "main") "${b.gameType.replace('_', ' ')} ${b.betOn}".uppercase() else b.gameType,
            "status_label" to when (b.status) { "won" -> "Won ₹${State.money(b.winAmount)}"; "lost" -> "Lost"; else -> "Pending" },
            "win_amount" to b.winAmount, "date_label" to dayLabel(b.date), "time_label" to time,
            "datetime_label" to "${dayLabel(b.date)} $time",
        )
    }

    fun register(s: StubServer) {
        s.route("GET", "api/bids/history") { r ->
            val tab = r.str("tab")
            val date = r.str("date")
            when {
                tab !in RESULT_SHAPES -> fail("Unknown tab")
                runCatching { LocalDate.parse(date, DAY) }.isFailure -> fail("Invalid date")
                else -> {
                    val u = r.user!!
                    val bids = state().bids.filter { it.userId == u.id && it.tab == tab && it.date == date }.reversed()
                    ok(mapOf("bids" to bids.map { bidData(it) }, "formatted_balance" to State.money(u.balance)))
                }
            }
        }
        s.route("GET", "api/bids/chart-games") { r ->
            val tab = r.str("tab")
            if (tab !in RESULT_SHAPES) return@route fail("Unknown tab")
            val st = state()
            ok(games(tab).map { (id, name) ->
                val latest = resultsOf(st, tab, id).firstOrNull()
                mapOf("game_id" to id, "game_name" to name, "result" to latest?.second.orEmpty(),
                    "date_label" to latest?.first?.let { dayLabel(it) }.orEmpty())
            })
        }
        s.route("GET", "api/bids/chart") { r ->
            val tab = r.str("type")
            val gameId = r.int("game_id")
            val st = state()
            when {
                tab !in RESULT_SHAPES -> fail("Unknown tab")
                gameId == null || gameId !in games(tab) -> fail("Unknown game")
                else -> ok(resultsOf(st, tab, gameId).map { mapOf("date_label" to dayLabel(it.first), "result" to it.second) })
            }
        }
    }
}
