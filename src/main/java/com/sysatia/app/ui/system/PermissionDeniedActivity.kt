package com.sysatia.app.ui.system

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.sysatia.app.R
import com.sysatia.app.ui.base.BaseActivity

/** Explains a permission the user turned off for good (extra "body") and opens the app's settings. */
class PermissionDeniedActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_permission_denied)
        findViewById<TextView>(R.id.tvBody).text =
            intent.getStringExtra("body") ?: getString(R.string.permission_denied_body)
        findViewById<View>(R.id.btnOpenSettings).setOnClickListener {
            startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
            )
            finish()
        }
        findViewById<View>(R.id.btnNotNow).setOnClickListener { finish() }
    }
}
