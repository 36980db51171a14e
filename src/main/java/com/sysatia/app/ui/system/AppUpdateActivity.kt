package com.sysatia.app.ui.system

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import com.sysatia.app.ui.base.BaseActivity
import com.sysatia.app.util.AppUpdateManager

/** Drawer "Check Updates": asks the server and says whether a newer build exists (its dialog offers it). */
class AppUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_update)
        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvCurrentVersion).text = "Installed: v1.0.8 (build 8)"
        findViewById<View>(R.id.btnCheckAgain).setOnClickListener { check() }
        check()
    }

    private fun check() {
        val available = findViewById<View>(R.id.cardUpdateAvailable)
        val upToDate = findViewById<View>(R.id.cardUpToDate)
        AppUpdateManager.checkAppUpdate(this) { found ->
            available.visibility = if (found) View.VISIBLE else View.GONE
            upToDate.visibility = if (found) View.GONE else View.VISIBLE
        }
    }
}
