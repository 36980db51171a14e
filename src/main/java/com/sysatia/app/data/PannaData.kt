package com.sysatia.app.data

/**
 * The number tables of the game. A panna is three digits written in chart order: ascending, with
 * 0 counted as 10 (so "120", "100", "550"). Its digit is the last digit of the digit sum.
 */
object PannaData {

    private fun chartKey(c: Char): Int = if (c == '0') 10 else c - '0'

    private fun chartForm(p: String): String = p.toList().sortedBy { chartKey(it) }.joinToString("")

    /** Every panna of the chart (220): 120 single, 90 double, 10 triple. */
    private val allPannas: List<String> = (0..999)
        .map { chartForm(it.toString().padStart(3, '0')) }
        .distinct()
        .sortedWith(compareBy({ chartKey(it[0]) }, { chartKey(it[1]) }, { chartKey(it[2]) }))

    private fun digitOf(p: String): Int = p.sumOf { it - '0' } % 10

    /** SP, DP or TP by the number of distinct digits. */
    fun classifyPanna(p: String): String = when (p.toSet().size) {
        3 -> "SP"
        2 -> "DP"
        else -> "TP"
    }

    /** Digit -> its 12 single pannas (three different digits). */
    val singlePanna: Map<Int, List<String>> =
        allPannas.filter { classifyPanna(it) == "SP" }.groupBy { digitOf(it) }.toSortedMap()

    /** Digit -> its 9 double pannas (two equal digits). */
    val doublePanna: Map<Int, List<String>> =
        allPannas.filter { classifyPanna(it) == "DP" }.groupBy { digitOf(it) }.toSortedMap()

    /** The 10 triple pannas, 000 to 999. */
    val triplePanna: List<String> = (0..9).map { "$it$it$it" }

    /** The jodis of one first digit: "d0" to "d9". */
    fun jodisForFilter(d: Int): List<String> = (0..9).map { "$d$it" }

    /** Red jodis: both digits share the same parity (as the red jodi grid filters them). */
    val redJodis: List<String> = (0..9).flatMap { jodisForFilter(it) }
        .filter { (it[0] - '0') % 2 == (it[1] - '0') % 2 }

    /** Each digit's family pair is (d + 5) % 10. */
    private fun cut(c: Char): Char = '0' + ((c - '0') + 5) % 10

    /**
     * The family key of a chart panna: each digit replaced by the smaller of itself and its
     * pair, in chart order. Null when the input is not a panna of the chart.
     */
    fun familyKeyFor(raw: String): String? {
        val p = raw.trim()
        if (p !in allPannas) return null
        return chartForm(p.map { minOf(it, cut(it)) }.joinToString(""))
    }

    /** Every chart panna of the entered panna's family (each digit may take its pair). */
    fun familyMembers(raw: String): List<String> {
        val key = familyKeyFor(raw) ?: return emptyList()
        return allPannas.filter { familyKeyFor(it) == key }
    }

    /** Sub-game that takes family bids of a panna type (SP / DP / TP). */
    fun familySubGameId(type: String): Int = when (type.uppercase()) {
        "SP" -> 21
        "DP" -> 22
        else -> 23
    }
}
