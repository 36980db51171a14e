/*
 * Shows the stored user name, mobile number and balance, and keeps the balance current while the
 * view exists. reload reads prefs into the views, and the balance observer keeps updating tvBal
 * after that.
 */
package com.sysatia.app.ui.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sysatia.app.IndiZone567App
import com.sysatia.app.databinding.FragmentProfileBinding
import com.sysatia.app.util.WalletBalance

/** The saved user's name, mobile and balance; [reload] shows them afresh. */
class ProfileFragment : Fragment() {
    /**
     * This is null outside the span from onCreateView to onDestroyView, so any code running
     * outside that span has to check it.
     */
    private var _binding: FragmentProfileBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return _binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reload()
        WalletBalance.observe(viewLifecycleOwner) { _binding?.tvBal?.text = WalletBalance.formatRupee(it) }
    }

    fun reload() {
        // Does nothing when no view exists, so a reload call before creation or after destruction
        // is ignored.
        val b = _binding ?: return
        val prefs = IndiZone567App.instance.prefs
        val name = prefs.userName.orEmpty()
        b.tvName.text = name
        // The avatar is the name's first letter in upper case, so a name starting with "a" shows
        // "A". An empty name leaves the avatar blank.
        b.tvAvatar.text = name.take(1).uppercase()
        b.tvMobile.text = prefs.userMobile.orEmpty()
        b.tvBal.text = WalletBalance.formatRupee(WalletBalance.current(prefs))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
