/*
 * Lets the user pick bid types, statuses and games, starting from a BidFilter passed in, and hands
 * a new BidFilter back through a callback. newInstance stores the starting filter, the game names
 * and the callback on the fragment. onViewCreated copies the filter into the checkboxes and the
 * selectedGames set, and the nested adapter gets that set by reference and toggles entries in
 * place as rows are tapped. Reset clears that same set and Apply reads it, so the rows, the
 * buttons and the final filter share one selection. Close dismisses without calling the callback,
 * so the caller's filter stays as it was.
 */
package com.sysatia.app.ui.bids

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sysatia.app.R
import com.sysatia.app.databinding.SheetBidFilterBinding

/**
 * Bottom sheet filter for the Bids list: type and status checkboxes, a games
 * multi-select list, and Reset / Close / Apply actions.
 */
class BidFilterBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; b throws if read outside that
     * window, so click handlers depend on the view still being alive.
     */
    private var _b: SheetBidFilterBinding? = null
    private val b get() = _b!!

    /**
     * Set by newInstance before the sheet is shown, and read once in onViewCreated to seed the
     * checkboxes and the game selection.
     */
    var initialFilter: BidFilter = BidFilter()
    /**
     * Game names listed as rows; they are matched exactly against selectedGames, so they must use
     * the same spelling and case as the names stored in the filter.
     */
    var availableGames: List<String> = emptyList()
    /**
     * Called only from Apply, with a newly built filter; Close never calls it.
     */
    var onApplyListener: ((BidFilter) -> Unit)? = null

    // Games multi-select state
    private val selectedGames = mutableSetOf<String>()
    /**
     * Built in onViewCreated over the same selectedGames instance, so Reset can redraw it after
     * clearing the set.
     */
    private lateinit var gamesAdapter: GamesFilterAdapter

    companion object {
        const val TAG = "BidFilterBottomSheet"

        fun newInstance(
            filter: BidFilter,
            games: List<String>,
            onApply: (BidFilter) -> Unit,
        ): BidFilterBottomSheetDialogFragment {
            return BidFilterBottomSheetDialogFragment().apply {
                initialFilter = filter
                availableGames = games
                onApplyListener = onApply
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _b = SheetBidFilterBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Open the sheet fully expanded and skip the collapsed state
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        // Restore initial state
        b.cbTypeOpen.isChecked = initialFilter.openChecked
        b.cbTypeClose.isChecked = initialFilter.closeChecked
        b.cbStatusWin.isChecked = initialFilter.winChecked
        b.cbStatusLoose.isChecked = initialFilter.looseChecked
        b.cbStatusPending.isChecked = initialFilter.pendingChecked
        // Clearing first replaces any selection left from an earlier view of this fragment instead
        // of merging it with the initial one.
        selectedGames.clear()
        selectedGames.addAll(initialFilter.selectedGames)

        // Setup games RecyclerView
        gamesAdapter = GamesFilterAdapter(availableGames, selectedGames)
        b.rvFilterGames.layoutManager = LinearLayoutManager(requireContext())
        b.rvFilterGames.adapter = gamesAdapter

        b.btnCloseFilter.setOnClickListener { dismiss() }

        // Reset only clears the controls on screen and reports nothing until Apply;
        // notifyDataSetChanged is needed because emptying the set alone does not redraw rows
        // already bound as checked.
        b.btnResetFilter.setOnClickListener {
            b.cbTypeOpen.isChecked = false
            b.cbTypeClose.isChecked = false
            b.cbStatusWin.isChecked = false
            b.cbStatusLoose.isChecked = false
            b.cbStatusPending.isChecked = false
            selectedGames.clear()
            gamesAdapter.notifyDataSetChanged()
        }

        b.btnApplyFilter.setOnClickListener {
            // toSet takes a separate snapshot, so later edits to selectedGames cannot change the
            // filter already handed to the listener; with every box unchecked and no games picked,
            // the result is an all-false filter with an empty game set.
            val applied = BidFilter(
                openChecked = b.cbTypeOpen.isChecked,
                closeChecked = b.cbTypeClose.isChecked,
                winChecked = b.cbStatusWin.isChecked,
                looseChecked = b.cbStatusLoose.isChecked,
                pendingChecked = b.cbStatusPending.isChecked,
                selectedGames = selectedGames.toSet(),
            )
            // The listener runs before dismiss, while the sheet is still showing.
            onApplyListener?.invoke(applied)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _b = null
    }

    // ================= Internal Games Filter Adapter =================

    private class GamesFilterAdapter(
        private val games: List<String>,
        private val selected: MutableSet<String>,
    ) : RecyclerView.Adapter<GamesFilterAdapter.VH>() {

        class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            private val cb: CheckBox = itemView.findViewById(R.id.cbGame)
            private val tv: TextView = itemView.findViewById(R.id.tvGameName)
            /**
             * The label is uppercased only for display; the original name stays the key used for
             * selection.
             */
            fun bind(name: String, isChecked: Boolean, onClick: () -> Unit) {
                tv.text = name.uppercase()
                cb.isChecked = isChecked
                itemView.setOnClickListener { onClick() }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_filter_game, parent, false)
            return VH(v)
        }

        override fun getItemCount(): Int = games.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val game = games[position]
            // A tap flips membership of the exact game string and rebinds only that row; with
            // selected {"x"}, tapping x removes it and the row redraws unchecked, and tapping it
            // again adds it back.
            holder.bind(game, selected.contains(game)) {
                if (selected.contains(game)) selected.remove(game) else selected.add(game)
                notifyItemChanged(position)
            }
        }
    }
}
