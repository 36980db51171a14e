/*
 * Checks the fixed panna and jodi tables and the lookups built on them by counting entries,
 * testing digit sums and comparing known members. The tests share no state.
 */
package com.sysatia.app.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class PannaDataTest {

    @Test
    fun tablesHoldEveryPannaOnceUnderItsDigit() {
        // Flattening each map gives 120 distinct single and 90 distinct double pannas, at 12 and 9
        // per digit key. toSet catches any panna listed twice.
        val sp = PannaData.singlePanna.values.flatten()
        val dp = PannaData.doublePanna.values.flatten()
        assertEquals(120, sp.toSet().size)
        assertEquals(90, dp.toSet().size)
        assertEquals(10, PannaData.triplePanna.toSet().size)
        assertTrue(PannaData.singlePanna.values.all { it.size == 12 })
        assertTrue(PannaData.doublePanna.values.all { it.size == 9 })
        // digit sum ends in the key; chart order counts 0 as 10
        PannaData.singlePanna.forEach { (d, l) -> assertTrue(l.all { p -> p.sumOf { it - '0' } % 10 == d }) }
        assertTrue("120" in PannaData.singlePanna[3]!!)
        assertTrue("500" in PannaData.doublePanna[5]!!)
        // classifyPanna tells the three kinds apart, as 123, 550 and 777 show.
        assertEquals(listOf("SP", "DP", "TP"), listOf("123", "550", "777").map(PannaData::classifyPanna))
    }

    @Test
    fun jodiTables() {
        // The jodi lists for filters 0 to 9, joined in order, give every two-digit string from 00
        // to 99 exactly once.
        assertEquals((0..99).map { it.toString().padStart(2, '0') }, (0..9).flatMap { PannaData.jodisForFilter(it) })
        assertEquals(50, PannaData.redJodis.size)
        assertTrue("13" in PannaData.redJodis && "12" !in PannaData.redJodis)
    }

    @Test
    fun familyGroupsPannasByTheirPairedDigits() {
        // 1<->6, 2<->7, 3<->8
        assertEquals(listOf("123", "128", "137", "178", "236", "268", "367", "678"), PannaData.familyMembers("123"))
        // A member maps to its family's first panna, and 321 gets null.
        assertEquals("123", PannaData.familyKeyFor("678"))
        assertEquals(listOf("111", "116", "166", "666"), PannaData.familyMembers("166"))
        assertNull(PannaData.familyKeyFor("321"))
        // A two-digit input gives an empty list rather than an error.
        assertTrue(PannaData.familyMembers("12").isEmpty())
    }
}
