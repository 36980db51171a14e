/*
 * Shows five coloured navigation tiles for deposit, withdraw, bank details and two history
 * screens, and fetches the wallet balance from the API. The balance is not drawn here; on success
 * it goes to WalletBalance.publish for whoever observes it. A fetch runs when the view is created
 * and again on each resume, and reload can also be called from outside with showFeedback to show
 * toasts. The nullable binding is set in onCreateView and cleared in onDestroyView, and reload
 * checks it before and after the network call.
 */
package com.sysatia.app.ui.wallet

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.prefs.AppPrefs
import com.sysatia.app.databinding.FragmentWalletBinding
import com.sysatia.app.databinding.ItemWalletTileBinding
import com.sysatia.app.ui.account.BankDetailsActivity
import com.sysatia.app.ui.main.MainActivity
import com.sysatia.app.util.WalletBalance
import kotlinx.coroutines.launch

/** Wallet hub. */
class WalletFragment : Fragment() {

    /**
     * Holds the view binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentWalletBinding? = null
    /**
     * Throws if read while the view is gone, so async code must check _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Read from the application instance on each access rather than cached.
     */
    private val prefs: AppPrefs get() = IndiZone567App.instance.prefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTile(binding.tileDeposit, R.drawable.ic_rupee, "Add Fund", "You can add fund to your wallet", "#43A047") {
            startActivity(Intent(requireContext(), DepositActivity::class.java))
        }
        setupTile(binding.tileWithdraw, R.drawable.ic_fund_cash, "Withdraw Fund", "You can withdraw winnings", "#F44336") {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        }
        setupTile(binding.tileTx, R.drawable.ic_bank, "Bank Detail", "Add your bank detail for withdrawals", "#2196F3") {
            startActivity(Intent(requireContext(), BankDetailsActivity::class.java))
        }
        // Both history tiles open the same activity and differ only by the "type" extra, "deposit"
        // or "withdraw".
        setupTile(binding.tileDepHist, R.drawable.ic_lucide_clock, "Add Fund History", "You can check your add point history", "#1A237E") {
            startActivity(Intent(requireContext(), HistoryActivity::class.java).putExtra("type", "deposit"))
        }
        setupTile(binding.tileWdHist, R.drawable.ic_lucide_history, "Withdraw Fund History", "You can check your withdraw point history", "#FFA726") {
            startActivity(Intent(requireContext(), HistoryActivity::class.java).putExtra("type", "withdraw"))
        }
        reload()
    }

    /**
     * The icon is tinted white over an oval filled with the accent, and the side stripe uses the
     * same colour; parseColor throws on a malformed hex string.
     */
    private fun setupTile(tile: ItemWalletTileBinding, iconRes: Int, title: String, sub: String, accentHex: String, click: () -> Unit) {
        val accent = Color.parseColor(accentHex)
        tile.ivTileIcon.setImageResource(iconRes)
        tile.ivTileIcon.setColorFilter(Color.WHITE)
        tile.vTileStripe.setBackgroundColor(accent)
        tile.flTileIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(accent)
        }
        tile.tvTileTitle.text = title
        tile.tvTileSub.text = sub
        tile.root.setOnClickListener { click() }
    }

    fun reload(showFeedback: Boolean = false) {
        // reload is public, and viewLifecycleOwner throws when there is no view, so this guard
        // must come before the launch.
        if (_binding == null || !isAdded) return
        // The view lifecycle scope cancels this coroutine when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                if (_binding == null || !isAdded) return@launch
                val res = RetrofitClient.api(prefs).walletBalance()
                // The view may have been destroyed while the request was suspended.
                if (_binding == null) return@launch
                // Both an HTTP success code and a true success flag in the body are needed; a 200
                // with success false falls through to the failure toast.
                if (res.isSuccessful && res.body()?.success == true) {
                    WalletBalance.publish(res.body()?.data?.formattedBalance)
                    if (showFeedback && isAdded) {
                        Toast.makeText(requireContext(), "Balance updated", Toast.LENGTH_SHORT).show()
                    }
                    return@launch
                }
                // Only a MainActivity host can force the logout; under any other host a 401 is
                // silently ignored.
                if (res.code() == 401) {
                    (activity as? MainActivity)?.forceLogout(sessionExpired = true)
                    return@launch
                }
                if (showFeedback && isAdded) {
                    Toast.makeText(
                        requireContext(),
                        res.body()?.message ?: "Refresh failed",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } catch (e: Exception) {
                // Any exception from the request or parsing is shown as a network error only when
                // feedback was asked for, and is otherwise dropped.
                if (showFeedback && isAdded) {
                    Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches after returning from the deposit or withdraw screens, since starting them
        // pauses this fragment.
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The null checks in reload depend on this reset.
        _binding = null
    }
}
