/*
 * Shows a session-expired screen whose only exits, the login button and the back key, both call
 * goLogin, which opens login flagged SESSION_EXPIRED and closes this screen.
 */
package com.sysatia.app.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.sysatia.app.databinding.ActivitySessionExpiredBinding

class SessionExpiredActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivitySessionExpiredBinding.inflate(layoutInflater)
        setContentView(b.root)
        b.btnLoginAgain.setOnClickListener { goLogin() }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        goLogin()
    }

    private fun goLogin() {
        // NEW_TASK with CLEAR_TASK empties the whole task, so back from login cannot reach screens
        // from the expired session.
        val intent = Intent(this, LoginActivity::class.java)
            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putExtra("SESSION_EXPIRED", true)
        startActivity(intent)
        finish()
    }
}
