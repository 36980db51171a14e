package com.sysatia.stub

import com.google.gson.reflect.TypeToken
import com.google.gson.annotations.SerializedName
import java.time.LocalTime

/** Reads the plain seed files under stubs/server/resources/stub/. */
object Seed {
    fun <T> load(name: String, type: TypeToken<T>): T {
        val stream = Seed::class.java.getResourceAsStream("/stub/$name") ?: error("seed file $name missing")
        return stream.reader().use { StubServer.gson.fromJson(it, type.type) }
    }

    val markets: List<Market> by lazy { load("markets.json", object : TypeToken<List<Market>>() {}) }
}

/** A main market: open bets close at [openTime], close bets at [closeTime] (HH:mm, server clock). */
class Market(
    val id: Int,
    val name: String,
    val initials: String,
    @SerializedName("open_time") val openTime: String,
    @SerializedName("close_time") val closeTime: String,
) {
    fun openSessionRunning(now: LocalTime): Boolean = now.isBefore(LocalTime.parse(openTime))
    fun closeSessionRunning(now: LocalTime): Boolean = now.isBefore(LocalTime.parse(closeTime))
}
