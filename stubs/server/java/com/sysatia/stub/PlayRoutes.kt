package com.sysatia.stub

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.time.LocalTime

/**
 * Market play: a market's subgames with the session meta computed from the server clock, and bet
 * placement (checks session, number format, min/max and balance; records bids and one debit).
 * Every market offers the subgames of subgames.json; "hidden" ones take bets but are not listed.
 */
object PlayRoutes {
    class Subgame(
        val id: Int, val name: String,
        @SerializedName("tile_key") val tileKey: String?, val mode: String?,
        val bulk: Boolean, @SerializedName("open_only") val openOnly: Boolean,
        val hidden: Boolean, val format: String,
        @SerializedName("min_bet") val minBet: Double, @SerializedName("max_bet") val maxBet: Double,
    )

    val subgames: List<Subgame> by lazy { Seed.load("subgames.json", object : TypeToken<List<Subgame>>() {}) }

    fun session(m: Market, now: LocalTime): Map<String, Any?> {
        val open = m.openSessionRunning(now)
        val close = m.closeSessionRunning(now)
        return mapOf(
            "open_enabled" to open, "close_enabled" to close, "is_market_open" to close,
            "default_bet_on" to if (open) "open" else "close",
            "status_note" to when {
                !close -> "Market closed for today"
                !open -> "Open session closed; close session running"
                else -> ""
            },
        )
    }

    /** A panna of the chart: three digits ascending, 0 counted as 10. */
    private fun panna(s: String) = s.matches(Regex("\\d{3}")) &&
        s.map { if (it == '0') 10 else it - '0' }.zipWithNext().all { (a, b) -> a <= b }

    private fun kinds(s: String) = s.toSet().size

    /** The number as the subgame's format wants it, or null when it does not fit. */
    fun checkNumber(format: String, n: String, d2: String): String? {
        val ok = when (format) {
            "digit" -> n.matches(Regex("\\d"))
            "jodi" -> n.matches(Regex("\\d{2}"))
            "sp" -> panna(n) && kinds(n) == 3
            "dp" -> panna(n) && kinds(n) == 2
            "tp" -> panna(n) && kinds(n) == 1
            "panna" -> panna(n)
            "full" -> panna(n) && panna(d2)
            "half_a" -> n.matches(Regex("\\d{3}\\|\\d")) && panna(n.take(3))
            "half_b" -> n.matches(Regex("\\d\\|\\d{3}")) && panna(n.takeLast(3))
            else -> false
        }
        return if (!ok) null else if (format == "full") "$n-$d2" else n
    }

    fun register(s: StubServer) {
        s.route("GET", "api/play/subgames") { r ->
            val m = Seed.markets.firstOrNull { it.id == r.int("game_id") } ?: return@route fail("Unknown market")
            ok(mapOf(
                "game" to mapOf("id" to m.id, "name" to m.name),
                "subgames" to subgames.filter { !it.hidden }.map {
                    mapOf("id" to it.id, "name" to it.name, "tile_key" to it.tileKey, "mode" to it.mode, "bulk" to it.bulk,
                        "open_only" to it.openOnly, "min_bet" to it.minBet, "max_bet" to it.maxBet)
                },
                "session" to session(m, s.state.clock().toLocalTime()),
                "formatted_balance" to State.money(r.user!!.balance),
            ))
        }
        s.route("POST", "api/play/place_bets_multiple") { r -> place(s.state, r) }
    }

    private fun place(st: State, r: Req): Reply {
        val u = r.user!!
        val m = Seed.markets.firstOrNull { it.id == r.int("game_id") } ?: return fail("Unknown market")
        val sub = subgames.firstOrNull { it.id == r.int("sub_game_id") } ?: return fail("Unknown game type")
        val arr = try { JsonParser.parseString(r.str("bets")).asJsonArray } catch (e: Exception) { null }
        if (arr == null || arr.size() == 0) return fail("No bets")
        fun JsonObject.s(k: String) = get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty()
        val now = st.clock().toLocalTime()
        val bets = ArrayList<Triple<String, Double, String>>()
        for (e in arr) {
            val o = e.asJsonObject
            val raw = o.s("value").ifEmpty { o.s("number") }.ifEmpty { o.s("ank") }
            val betOn = o.s("bet_on").ifEmpty { o.s("type") }.lowercase()
            val amount = o.s("amount").toDoubleOrNull() ?: return fail("Bad amount for $raw")
            val number = checkNumber(sub.format, raw, o.s("digit2")) ?: return fail("Invalid number $raw for ${sub.name}")
            if (betOn != "open" && betOn != "close") return fail("Choose open or close session")
            if (betOn == "close" && sub.openOnly) return fail("${sub.name} is played in the open session only")
            val running = if (betOn == "open") m.openSessionRunning(now) else m.closeSessionRunning(now)
            if (!running) return fail("${m.name} ${betOn.uppercase()} session is closed")
            if (amount < sub.minBet || amount > sub.maxBet) {
                return fail("Points for ${sub.name} must be between ${sub.minBet.toInt()} and ${sub.maxBet.toInt()}")
            }
            bets += Triple(number, amount, betOn)
        }
        val total = bets.sumOf { it.second }
        if (!st.debit(u, total, "Bet: ${m.name} - ${sub.name} (${bets.size})")) {
            return fail("Insufficient balance: need ${State.money(total)}, have ${State.money(u.balance)}")
        }
        for ((n, a, on) in bets) st.addBid(u, "main", m.id, m.name, sub.name, sub.tileKey ?: sub.format, n, a, on)
        return ok(CoreRoutes.balanceData(u) + ("placed" to bets.size), "${bets.size} bid(s) placed")
    }
}
