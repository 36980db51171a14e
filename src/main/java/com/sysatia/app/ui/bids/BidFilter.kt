/*
 * BidFilter holds the checked options of a bid list filter and tests a BidModel against them;
 * within a group any checked option may match, but every active group must pass.
 */
package com.sysatia.app.ui.bids

import com.sysatia.app.data.model.BidModel

data class BidFilter(
    val openChecked: Boolean = false,
    val closeChecked: Boolean = false,
    val winChecked: Boolean = false,
    val looseChecked: Boolean = false,
    val pendingChecked: Boolean = false,
    val selectedGames: Set<String> = emptySet()
) {
    /**
     * When this is false, matches skips every group and lets each bid through.
     */
    val isActive: Boolean
        get() = openChecked || closeChecked || winChecked || looseChecked || pendingChecked || selectedGames.isNotEmpty()

    fun matches(item: BidModel): Boolean {
        // 1. Open / Close Filter
        if (openChecked || closeChecked) {
            // Session is gameType, or betOn when gameType is null or blank; for example "open "
            // becomes "OPEN".
            val session = (item.gameType?.takeIf { it.isNotBlank() } ?: item.betOn)
                .uppercase()
                .trim()
            val matchesOpen = openChecked && (session == "OPEN" || session.contains("OPEN"))
            val matchesClose = closeChecked && (session == "CLOSE" || session.contains("CLOSE"))
            if (!matchesOpen && !matchesClose) return false
        }

        // 2. Win / Loss / Pending Filter
        if (winChecked || looseChecked || pendingChecked) {
            val st = item.status.lowercase()
            val isWin = st.contains("won") || st.contains("win")
            val isLoss = st.contains("lost") || st.contains("loss") || st.contains("loose")
            // A status read as neither win nor loss, such as an empty one, counts as pending.
            val isPending = !isWin && !isLoss

            val matchesWin = winChecked && isWin
            val matchesLoss = looseChecked && isLoss
            val matchesPending = pendingChecked && isPending
            if (!matchesWin && !matchesLoss && !matchesPending) return false
        }

        // 3. Specific Games Filter
        if (selectedGames.isNotEmpty()) {
            val gName = item.gameName.trim()
            // The bid's name is trimmed and compared ignoring case, so "Main " matches a selected
            // "main".
            val matchesGame = selectedGames.any { it.equals(gName, ignoreCase = true) }
            if (!matchesGame) return false
        }

        return true
    }
}
