/*
 * Checks with the server on an IO coroutine whether a newer build exists and, back on the main
 * thread, shows a custom dialog describing it. checkAppUpdate owns the network call and the shared
 * isCheckInProgress flag, then passes the payload to showUpdateDialog. showUpdateDialog fills the
 * view with server text or local fallbacks and wires the buttons either to dismiss or to start
 * ApkInstaller. A forced update makes the dialog uncancelable and hides the Later button.
 */
package com.sysatia.app.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.sysatia.app.IndiZone567App
import com.sysatia.app.R
import com.sysatia.app.data.api.RetrofitClient
import com.sysatia.app.data.model.AppUpdatePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUpdateManager {

    /**
     * Set before the request and cleared on the main thread after both success and failure, so a
     * second call made while a check runs returns at once without invoking its callback.
     */
    private var isCheckInProgress = false

    /**
     * Asks the server for an update and shows the dialog when the server reports one.
     */
    fun checkAppUpdate(activity: Activity, onComplete: ((Boolean) -> Unit)? = null) {
        if (isCheckInProgress || activity.isFinishing || activity.isDestroyed) return
        isCheckInProgress = true

        val prefs = IndiZone567App.instance.prefs
        // The server compares against this fixed code and decides updateAvailable; the dialog's
        // Installed line states the same build.
        val currentVersionCode = 8

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response = RetrofitClient.api(prefs).checkAppUpdate(currentVersionCode)

                // A null body or missing data counts as no update.
                val updateData = response.body()?.data

                withContext(Dispatchers.Main) {
                    isCheckInProgress = false
                    if (updateData != null && updateData.updateAvailable) {
                        showUpdateDialog(activity, updateData)
                        // Reports true whenever the server flags an update, even if
                        // showUpdateDialog returns early because the activity finished during the
                        // request.
                        onComplete?.invoke(true)
                    } else {
                        onComplete?.invoke(false)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isCheckInProgress = false
                    onComplete?.invoke(false)
                }
            }
        }
    }

    private fun showUpdateDialog(activity: Activity, update: AppUpdatePayload) {
        // Rechecked because the activity may have finished while the request was in flight.
        if (activity.isFinishing || activity.isDestroyed) return

        val inflater = LayoutInflater.from(activity)
        val view = inflater.inflate(R.layout.dialog_app_update, null, false)

        val tvTitle = view.findViewById<TextView>(R.id.tvUpdateTitle)
        val tvVersion = view.findViewById<TextView>(R.id.tvUpdateVersion)
        val tvNotes = view.findViewById<TextView>(R.id.tvUpdateNotes)
        val btnUpdate = view.findViewById<MaterialButton>(R.id.btnUpdateNow)
        val btnLater = view.findViewById<MaterialButton>(R.id.btnUpdateLater)

        val serverVer = update.latestVersionName?.takeIf { it.isNotBlank() } ?: "Latest"
        // A null or non-positive build is treated as unknown and left out of the version line;
        // code 9 with name 1.0.9 gives "Latest: v1.0.9 (build 9)".
        val serverBuild = update.latestVersionCode?.takeIf { it > 0 }

        tvTitle.text = update.title?.takeIf { it.isNotBlank() }
            ?: "🚀 New Update Available! — v$serverVer"

        tvVersion.text = buildString {
            append("Latest: v$serverVer")
            if (serverBuild != null) append(" (build $serverBuild)")
            append("\nInstalled: v1.0.8 (build 8)")
        }

        tvNotes.text = update.notes?.takeIf { it.isNotBlank() }
            ?: "SysaTia v$serverVer is ready. Please update for the latest features and fixes."

        val dialog = AlertDialog.Builder(activity)
            .setView(view)
            .setCancelable(!update.forceUpdate)
            .create()

        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (update.forceUpdate) btnLater.visibility = View.GONE

        btnLater.setOnClickListener { dialog.dismiss() }

        btnUpdate.setOnClickListener {
            // A null or blank URL shows a toast and leaves the dialog open. The label passed below
            // falls back to "update" only when the name is null, not when it is blank.
            val apkUrl = update.apkUrl?.takeIf { it.isNotBlank() }
            if (apkUrl != null) {
                // A forced update keeps the dialog up while the download runs
                if (!update.forceUpdate) dialog.dismiss()
                ApkInstaller.downloadAndInstall(
                    activity,
                    apkUrl,
                    update.latestVersionName ?: "update"
                )
            } else {
                Toast.makeText(activity, "Invalid update URL", Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }
}
