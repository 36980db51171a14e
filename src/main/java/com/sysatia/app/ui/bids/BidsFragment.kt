/*
 * Builds the bids hub by binding six rows of one item layout with fixed text, colour, icon and a
 * tap action. Each action starts one of two activities and passes a "tab" extra of "main",
 * "starline" or "gali". The view binding is valid only between onCreateView and onDestroyView.
 */
package com.sysatia.app.ui.bids

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import com.sysatia.app.R
import com.sysatia.app.databinding.FragmentBidsBinding
import com.sysatia.app.databinding.ItemBidHubRowBinding
import com.sysatia.app.ui.content.ChartsActivity

/**
 * Bids landing: six hub rows, each with a coloured accent slab, a white
 * glyph, a title and a subtitle line. Tapping a row routes to either the
 * bid-history list for that tab or the shared result
 * [com.sysatia.app.ui.content.ChartsActivity].
 */
class BidsFragment : Fragment() {

    /**
     * Set to null in onDestroyView so the fragment does not keep the destroyed view hierarchy
     * alive.
     */
    private var _binding: FragmentBidsBinding? = null
    /**
     * The !! throws if this is read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentBidsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each row opens BidHistoryActivity or ChartsActivity on the section
        // named by the "tab" intent extra.
        binding.rowBidHistory.bindRow(
            title = "Bid History",
            subtitle = "You can view your market bid history",
            accentHex = "#3F51B5",
            iconRes = R.drawable.ic_hub_calendar,
        ) { openHistory("main") }

        binding.rowGameResults.bindRow(
            title = "Game Results",
            subtitle = "You can view your market result history",
            accentHex = "#FFA726",
            iconRes = R.drawable.ic_lucide_clock,
        ) { openCharts("main") }

        binding.rowStarlineBid.bindRow(
            title = "ID Starline Bid History",
            subtitle = "You can view starline history",
            accentHex = "#EF5350",
            iconRes = R.drawable.ic_hub_link,
        ) { openHistory("starline") }

        binding.rowStarlineResult.bindRow(
            title = "ID Starline Result History",
            subtitle = "You can view starline result",
            accentHex = "#4CAF50",
            iconRes = R.drawable.ic_lucide_clock,
        ) { openCharts("starline") }

        // The jackpot rows send the tab value "gali", so the row title and the tab extra use
        // different words.
        binding.rowJackpotBid.bindRow(
            title = "ID Jackpot Bid History",
            subtitle = "You can view Jackpot history",
            accentHex = "#EC407A",
            iconRes = R.drawable.ic_hub_link,
        ) { openHistory("gali") }

        binding.rowJackpotResult.bindRow(
            title = "ID Jackpot Result History",
            subtitle = "You can view Jackpot result",
            accentHex = "#42A5F5",
            iconRes = R.drawable.ic_lucide_clock,
        ) { openCharts("gali") }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun reload(soft: Boolean = false) {
        // Nothing to refresh on this page.
    }

    /**
     * openHistory and openCharts differ only in the target activity, and both put tabHint under
     * the "tab" key.
     */
    private fun openHistory(tabHint: String) {
        startActivity(Intent(requireContext(), BidHistoryActivity::class.java).putExtra("tab", tabHint))
    }

    private fun openCharts(tabHint: String) {
        startActivity(Intent(requireContext(), ChartsActivity::class.java).putExtra("tab", tabHint))
    }

    private fun ItemBidHubRowBinding.bindRow(
        title: String,
        subtitle: String,
        accentHex: String,
        @DrawableRes iconRes: Int,
        onClick: () -> Unit,
    ) {
        // Color.parseColor throws IllegalArgumentException on a malformed string, and all six
        // accents here are #RRGGBB.
        flSlab.setBackgroundColor(Color.parseColor(accentHex))
        ivGlyph.setImageResource(iconRes)
        // The white filter recolours the glyph whatever colours its drawable has, so it shows
        // against every slab colour.
        ivGlyph.setColorFilter(Color.WHITE)
        tvHubTitle.text = title
        tvHubSub.text = subtitle
        // The listener sits on the row root, so the whole row is the tap target, and binding again
        // replaces the previous listener.
        root.setOnClickListener { onClick() }
    }
}
