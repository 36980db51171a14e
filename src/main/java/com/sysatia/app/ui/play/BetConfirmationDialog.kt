/*
 * Builds and shows a confirmation dialog that sums up a list of bids before they are placed, and
 * runs a callback only when the user submits. show fills a header from the market, the game type
 * and the date, totals the points, works out the balance left after the bids, and lists each
 * BetConfirmItem through a private adapter. Whole-number points print without decimals and other
 * points with two, in both the total and the rows, while balances always use two decimals. Nothing
 * is kept between calls; every call inflates a fresh view and a new Dialog.
 */
package com.sysatia.app.ui.play

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.sysatia.app.R

import java.util.Locale

object BetConfirmationDialog {

    fun show(
        context: Context,
        marketName: String,
        gameType: String,
        playDate: String? = null,
        bids: List<BetConfirmItem>,
        balanceBefore: Double,
        onConfirm: () -> Unit
    ) {
        // An empty list shows nothing and never calls onConfirm, so callers cannot count on the
        // callback firing.
        if (bids.isEmpty()) return

        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Inflated with a null parent because the Dialog takes the view as its content.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_bet_confirmation, null)
        dialog.setContentView(view)

        // Transparent window at 92% of the screen width
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // On a screen 1080 px wide this gives 993 px (993.6 truncated), and the height follows
            // the content.
            setLayout((context.resources.displayMetrics.widthPixels * 0.92).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        }

        // Use the passed date, or fall back to the current date in IST
        val resolvedDate = if (!playDate.isNullOrBlank()) {
            // A null or blank playDate goes to the else branch; a non-blank one is shown exactly
            // as given, with no format check.
            playDate
        } else {
            // The fallback is formatted as yyyy-MM-dd with US-locale digits, in the Asia/Kolkata
            // zone whatever zone the device uses.
            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US)
            sdf.timeZone = java.util.TimeZone.getTimeZone("Asia/Kolkata")
            sdf.format(java.util.Date())
        }

        val tvHeaderTitle = view.findViewById<TextView>(R.id.tvHeaderTitle)
        val rvConfirmBids = view.findViewById<RecyclerView>(R.id.rvConfirmBids)
        val tvTotalBidsCount = view.findViewById<TextView>(R.id.tvTotalBidsCount)
        val tvTotalBidPoints = view.findViewById<TextView>(R.id.tvTotalBidPoints)
        val tvBalanceBefore = view.findViewById<TextView>(R.id.tvBalanceBefore)
        val tvBalanceAfter = view.findViewById<TextView>(R.id.tvBalanceAfter)
        val btnCancelConfirm = view.findViewById<AppCompatButton>(R.id.btnCancelConfirm)
        val btnSubmitConfirm = view.findViewById<AppCompatButton>(R.id.btnSubmitConfirm)

        // Header title: [Market] - [Game Type] - [Play Date]
        val cleanMarket = marketName.trim()
        // Only surrounding whitespace is trimmed, so an empty market or game name still produces
        // the dashes.
        val cleanGame = gameType.trim()
        tvHeaderTitle.text = "$cleanMarket - $cleanGame - $resolvedDate"

        // Totals
        val totalBids = bids.size
        // Points are summed as doubles, so 10, 20.5 and 5 total 35.5.
        val totalPoints = bids.sumOf { it.points }
        // The remaining balance shown is floored at zero: a balance of 50 with 80 points of bids
        // shows 0.00, not -30.00; it is for display only and does not check funds.
        val balanceAfter = (balanceBefore - totalPoints).coerceAtLeast(0.0)

        tvTotalBidsCount.text = "$totalBids"
        // A whole total such as 150.0 prints as 150, while 35.5 prints as 35.50.
        val pts = if (totalPoints % 1.0 == 0.0) "${totalPoints.toInt()}" else String.format(Locale.US, "%.2f", totalPoints)
        tvTotalBidPoints.text = "₹$pts"

        tvBalanceBefore.text = "₹${String.format(Locale.US, "%.2f", balanceBefore)}"
        tvBalanceAfter.text = "₹${String.format(Locale.US, "%.2f", balanceAfter)}"

        // List of bids
        rvConfirmBids.layoutManager = LinearLayoutManager(context)
        rvConfirmBids.adapter = ConfirmBidsAdapter(bids)

        val density = context.resources.displayMetrics.density
        val screenHeight = context.resources.displayMetrics.heightPixels
        
        // Max list height is 180dp or 28% of the screen height, whichever is smaller
        val maxHeightPx = minOf((180 * density).toInt(), (screenHeight * 0.28).toInt())
        
        // With density 2.75 on a screen 2400 px tall, 180dp is 495 px and 28% is 672 px, so the
        // list is capped at 495 px.
        val lp = rvConfirmBids.layoutParams
        // Cap the height only when there are more than 4 bids, otherwise wrap the content
        if (bids.size > 4) {
            lp.height = maxHeightPx
        } else {
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // The params are assigned back so the RecyclerView picks up the new height.
        rvConfirmBids.layoutParams = lp

        btnCancelConfirm.setOnClickListener {
            dialog.dismiss()
        }

        btnSubmitConfirm.setOnClickListener {
            // The dialog closes before onConfirm runs, so the callback finds it already dismissed;
            // Cancel closes it without calling onConfirm.
            dialog.dismiss()
            onConfirm()
        }

        dialog.show()
    }

    /**
     * Read-only adapter over the caller's list; it never adds, removes or edits rows.
     */
    private class ConfirmBidsAdapter(
        private val items: List<BetConfirmItem>
    ) : RecyclerView.Adapter<ConfirmBidsAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            val tvDigit: TextView = v.findViewById(R.id.tvDigit)
            val tvPoints: TextView = v.findViewById(R.id.tvPoints)
            val tvType: TextView = v.findViewById(R.id.tvType)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_bet_confirm_row, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            holder.tvDigit.text = item.digit
            // Uses the same whole-number rule as the total, so 25.0 shows as 25 and 12.5 as 12.50.
            val pts = if (item.points % 1.0 == 0.0) "${item.points.toInt()}" else String.format(Locale.US, "%.2f", item.points)
            holder.tvPoints.text = "$pts"
            // Uppercasing with Locale.US keeps the label the same on devices whose locale changes
            // letter casing.
            holder.tvType.text = item.type.uppercase(Locale.US)
        }

        override fun getItemCount(): Int = items.size
    }
}
