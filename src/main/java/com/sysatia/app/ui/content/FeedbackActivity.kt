/*
 * Collects a rating of one to five stars and a text and sends both to the server. A star tap sets
 * rating and recolours the whole row. submit checks both inputs, sends them in a coroutine, and
 * closes the screen only on a success reply.
 */
package com.sysatia.app.ui.content

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.databinding.ActivityFeedbackBinding
import com.sysatia.app.ui.base.BaseActivity
import kotlinx.coroutines.launch

/** Drawer "Feedback": a rating of one to five stars and a text, sent to the server. */
class FeedbackActivity : BaseActivity() {
    private lateinit var binding: ActivityFeedbackBinding
    /**
     * 0 means no star has been chosen yet. Otherwise it holds the 1-based position of the last
     * tapped star.
     */
    private var rating = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        val stars = listOf(binding.star1, binding.star2, binding.star3, binding.star4, binding.star5)
        stars.forEachIndexed { i, star ->
            star.setOnClickListener {
                rating = i + 1
                // Every star is recoloured on each tap, so choosing a lower rating greys the
                // higher stars again. Tapping the third star sets rating 3 and colours indices 0
                // to 2.
                stars.forEachIndexed { j, s ->
                    s.setTextColor(ContextCompat.getColor(this, if (j < rating) R.color.amber else R.color.text_muted))
                }
            }
        }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    private fun submit() {
        val text = binding.etFeedback.text?.toString()?.trim().orEmpty()
        // The rating is checked before the text, so when both are missing only the rating message
        // shows.
        val refusal = when {
            rating == 0 -> "Please choose a rating"
            text.isEmpty() -> "Please write your feedback"
            else -> null
        }
        if (refusal != null) {
            Toast.makeText(this, refusal, Toast.LENGTH_SHORT).show()
            return
        }
        // The button stays disabled while the request runs, so repeated taps cannot send the same
        // feedback twice.
        binding.btnSubmit.isEnabled = false
        lifecycleScope.launch {
            // A thrown error and a missing body both give null, which takes the failure branch
            // with the default message.
            val res = try {
                RetrofitClient.api(IndiZone567App.instance.prefs).sendFeedback(rating, text).body()
            } catch (_: Exception) {
                null
            }
            binding.btnSubmit.isEnabled = true
            if (res?.success == true) {
                Toast.makeText(this@FeedbackActivity, res.message ?: "Thank you for your feedback!", Toast.LENGTH_SHORT).show()
                finish()
            } else {
                Toast.makeText(this@FeedbackActivity, res?.message ?: "Could not send feedback", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
