package com.sysatia.app.ui.play

/** Treat subgames only available in Open session (openOnly flag, Jodi, Sangam). */
private fun com.sysatia.app.data.model.SubgameModel.isOpenSessionOnly(): Boolean {
    // The flag wins; otherwise Jodi or Sangam names, excluding pana family.
    if (openOnly) return true
    val n = name.lowercase()
    return "pana family" !in n && (n.contains("jodi") || n.contains("sangam"))
}
