/*
 * Carries one bid row for the confirmation dialog: its digit, points and type label.
 */
package com.sysatia.app.ui.play

data class BetConfirmItem(
    val digit: String,
    val points: Double,
    val type: String
)
