package com.sysatia.stub

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.time.LocalTime

/**
 * Starline and jackpot (gali): today's timed games of each kind (special.json), their bet types,
 * and bet placement. A game takes bets until its time by the server clock.
 */
object SpecialRoutes {
    class Game(
        val id: Int,
        val name: String,
        val time: String,
        @SerializedName("time_label") val timeLabel: String,
    ) {
        fun isOpen(now: LocalTime): Boolean = now.isBefore(LocalTime.parse(time))
    }

    class Type(
        val key: String,
        val name: String,
        @SerializedName("bet_type") val betType: String,
        val mode: String,
        @SerializedName("tile_key") val tileKey: String?,
        val bulk: Boolean,
    )

    class Kind(val rates: Map<String, Double>, val games: List<Game>, val types: List<Type>)

    /** "starline" and "gali" (the bid tabs) to their seed. */
    val seed: Map<String, Kind> by lazy { Seed.load("special.json", object : TypeToken<Map<String, Kind>>() {}) }

    private fun gameData(tab: String, g: Game): Map<String, Any?> {
        val st = StubServer.state
        val now = st.clock()
        return mapOf(
            "id" to g.id, "name" to g.name, "time" to g.time, "time_label" to g.timeLabel,
            "display_time" to g.timeLabel, "is_open" to g.isOpen(now.toLocalTime()),
            "result_display" to st.results[State.resultKey(tab, g.id, now.toLocalDate().toString())],
        )
    }

    private fun typeData(t: Type) = mapOf(
        "key" to t.key, "name" to t.name, "bet_type" to t.betType, "mode" to t.mode,
        "tile_key" to t.tileKey, "bulk" to t.bulk,
    )

    /** Whether [number] is a bet of [betType]: a digit, a jodi, or a panna of the right kind. */
    fun validNumber(betType: String, number: String): Boolean {
        val distinct = number.toSet().size
        return number.all { it in '0'..'9' } && when (betType) {
            "SINGLE" -> number.length == 1
            "JODI" -> number.length == 2
            "SP" -> number.length == 3 && distinct == 3
            "DP" -> number.length == 3 && distinct == 2
            "TP" -> number.length == 3 && distinct == 1
            else -> false
        }
    }

    private fun place(tab: String, r: Req): Reply {
        val kind = seed.getValue(tab)
        val u = r.user!!
        val g = kind.games.firstOrNull { it.id == r.int("game_id") } ?: return fail("Game not found")
        val betType = r.str("bet_type").uppercase()
        val type = kind.types.firstOrNull { it.betType == betType } ?: return fail("Unknown bet type $betType")
        val number = r.str("number").trim()
        val amount = r.int("amount") ?: 0
        if (!g.isOpen(StubServer.state.clock().toLocalTime())) return fail("${g.name} is closed for today")
        if (!validNumber(betType, number)) return fail("Invalid number $number for ${type.name}")
        if (amount <= 0) return fail("Enter valid points")
        if (!StubServer.state.debit(u, amount.toDouble(), "${g.name} ${type.name} $number")) {
            return fail("Insufficient balance")
        }
        StubServer.state.addBid(u, tab, g.id, g.name, type.name, betType, number, amount.toDouble(), g.timeLabel)
        return ok(CoreRoutes.balanceData(u), "Bid placed")
    }

    fun register(s: StubServer) {
        for ((tab, list, sub) in listOf(
            Triple("starline", "starline_games", "starline_subgames"),
            Triple("gali", "gali_games", "jackpot_subgames"),
        )) {
            s.route("GET", "api/special/$list") {
                val kind = seed.getValue(tab)
                ok(mapOf("games" to kind.games.map { gameData(tab, it) }, "rates" to kind.rates))
            }
            s.route("GET", "api/special/$sub") { r ->
                val kind = seed.getValue(tab)
                val g = kind.games.firstOrNull { it.id == r.int("game_id") }
                if (g == null) fail("Game not found")
                else ok(mapOf("game" to gameData(tab, g), "subgames" to kind.types.map(::typeData)))
            }
        }
        s.route("POST", "api/special/place_starline") { r -> place("starline", r) }
        s.route("POST", "api/special/place_gali") { r -> place("gali", r) }
    }
}
