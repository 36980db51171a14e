/*
 * Shows a support chat screen, with shortcuts to open WhatsApp or the phone dialer. On view
 * creation it loads the contact numbers from the dashboard, then starts a chat session. If the
 * server returns a chat id, a loop polls for new messages every 2.5 seconds. New messages go into
 * a list that the adapter shares, and a lastId cursor tracks how far the screen has read. Sending
 * posts the text, then polls at once, so the reply list only grows through pollOnce.
 */
package com.sysatia.app.ui.support

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.SupportMsg
import com.sysatia.app.databinding.FragmentSupportBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SupportFragment : Fragment() {
    private var _binding: FragmentSupportBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that span throws.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 until startChat gets a positive id, and pollOnce and send do nothing while it is 0
     * or below.
     */
    private var chatId = 0
    /**
     * Highest message id shown so far. It is sent to the server and also filters replies, so it
     * only ever grows.
     */
    private var lastId = 0
    private var pollJob: Job? = null

    private var whatsapp = ""
    private var callNumber = ""

    /**
     * The adapter holds this same list, so items added here appear after notifyDataSetChanged.
     */
    private val msgs = mutableListOf<SupportMsg>()
    private lateinit var adapter: ChatAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ChatAdapter(msgs)
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext())
        binding.rvChat.adapter = adapter

        binding.cardWa.setOnClickListener { openWhatsApp() }
        binding.cardCall.setOnClickListener { openCall() }
        binding.btnSend.setOnClickListener { send() }

        // The dashboard step runs first and its failures are ignored, leaving the numbers blank,
        // but startChat still runs either way.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                val dash = api.dashboard().body()?.data
                whatsapp = dash?.whatsappNumber ?: ""
                // A blank or missing call number falls back to the WhatsApp number, e.g.
                // callNumber "" with whatsapp "98765 43210" gives "98765 43210".
                callNumber = dash?.callNumber?.takeIf { it.isNotBlank() } ?: whatsapp
            } catch (_: Exception) {}
            startChat()
        }
    }

    private suspend fun startChat() {
        try {
            val api = RetrofitClient.api(IndiZone567App.instance.prefs)
            val res = api.supportStart()
            val id = res.body()?.data?.chatId ?: 0
            // A missing body or chat id becomes 0, so it takes this branch as well.
            if (id <= 0) {
                Toast.makeText(
                    requireContext(),
                    res.body()?.message ?: "Chat unavailable",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            chatId = id
            // Cancelling the earlier job keeps only one poll loop running.
            pollJob?.cancel()
            pollJob = viewLifecycleOwner.lifecycleScope.launch {
                // Runs until the view lifecycle scope ends or onDestroyView cancels the job.
                while (isActive) {
                    pollOnce()
                    delay(2500)
                }
            }
        } catch (e: Exception) {
            // Leaving the screen cancels the request; that is no error to show.
            if (e is CancellationException) throw e
            Toast.makeText(
                requireContext(),
                e.localizedMessage ?: "Chat error",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private suspend fun pollOnce() {
        if (chatId <= 0) return
        try {
            val api = RetrofitClient.api(IndiZone567App.instance.prefs)
            val res = api.supportPoll(chatId, lastId)
            // Messages at or below the cursor were already added by a poll that answered first.
            val incoming = res.body()?.data?.messages.orEmpty().filter { it.id > lastId }
            if (incoming.isNotEmpty()) {
                msgs.addAll(incoming)
                // Example: lastId 5 with incoming ids 6 and 8 gives lastId 8.
                lastId = maxOf(lastId, incoming.maxOf { it.id })
                adapter.notifyDataSetChanged()
                // The list is non-empty here because incoming was just added, so the index is at
                // least 0.
                binding.rvChat.scrollToPosition(msgs.size - 1)
            }
        } catch (_: Exception) {}
    }

    private fun send() {
        val text = binding.etChat.text?.toString()?.trim().orEmpty()
        if (text.isEmpty() || chatId <= 0) return
        binding.etChat.setText("")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(IndiZone567App.instance.prefs)
                api.supportSend(chatId, text)
                // The sent message is not added locally; it shows up only when this poll returns
                // it from the server.
                pollOnce()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Toast.makeText(
                    requireContext(),
                    e.localizedMessage ?: "Send failed",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    private fun openWhatsApp() {
        // Non-digits are stripped, e.g. "+91 98765-43210" becomes "919876543210", which is 12
        // digits and passes the length check.
        val num = whatsapp.filter { it.isDigit() }
        if (num.length < 10) {
            Toast.makeText(requireContext(), "WhatsApp number not configured", Toast.LENGTH_SHORT)
                .show()
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$num")))
        } catch (_: Exception) {
            Toast.makeText(requireContext(), "WhatsApp not available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCall() {
        // If callNumber has no digits, the WhatsApp digits are used instead.
        val digits = callNumber.filter { it.isDigit() }.ifBlank { whatsapp.filter { it.isDigit() } }
        if (digits.length < 10) {
            Toast.makeText(requireContext(), "Call number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        // A bare 10-digit number gets the 91 country code prefixed.
        val telNumber = if (digits.length == 10) "91$digits" else digits
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$telNumber")))
        } catch (_: Exception) {
            Toast.makeText(requireContext(), "Phone dialer not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        // The poll loop is stopped before the binding is cleared, because pollOnce reads binding.
        pollJob?.cancel()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Reads the fragment's msgs list directly and keeps no copy of it.
     */
    private class ChatAdapter(private val items: List<SupportMsg>) :
        RecyclerView.Adapter<ChatAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val row: LinearLayout = v.findViewById(R.id.rowChat)
            private val tv: TextView = v.findViewById(R.id.tvChatBubble)

            /**
             * Both branches set gravity, background and text colour, so a recycled row never keeps
             * the previous message's styling.
             */
            fun bind(m: SupportMsg) {
                tv.text = m.text ?: ""
                val mine = m.fromUser
                row.gravity = if (mine) Gravity.END else Gravity.START
                tv.background = GradientDrawable().apply {
                    // Converts 18 dp to pixels, e.g. a density of 2.0 gives a 36 px radius.
                    cornerRadius = 18 * itemView.resources.displayMetrics.density
                    setColor(Color.parseColor(if (mine) "#7A1618" else "#F3F4F6"))
                }
                tv.setTextColor(if (mine) Color.WHITE else Color.parseColor("#111111"))
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chat_msg, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size
    }
}
