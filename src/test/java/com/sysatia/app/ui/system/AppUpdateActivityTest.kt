/*
 * Checks the update screen against the stub's update info. When the served build is newer, the
 * update dialog opens, and Update now downloads the APK into the cache and starts an installer
 * intent. A served build that is not newer shows the up-to-date card and no dialog.
 */
package com.sysatia.app.ui.system

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.app.util.ApkInstaller
import com.sysatia.stub.ContentRoutes
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

class AppUpdateActivityTest : AppTest() {

    @Test
    fun aNewerBuildShowsTheDialogAndUpdateDownloadsTheApkAndStartsTheInstaller() {
        login()
        val a = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        waitUntil { a.findViewById<View>(R.id.cardUpdateAvailable).visibility == View.VISIBLE }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.tvUpdateVersion).text.startsWith("Latest: v1.0.9 (build 9)"))

        dialog.findViewById<View>(R.id.btnUpdateNow).performClick()
        var started: Intent? = null
        // Polls until an activity has been started, popping the pending intent on each check.
        waitUntil { started = shadowOf(a).nextStartedActivity; started != null }
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertEquals(ApkInstaller.APK_TYPE, started!!.type)
        assertEquals("com.sysatia.app.fileprovider", started!!.data!!.authority)
        // The file named by the content URI's last segment must sit in cacheDir/updates and hold
        // exactly the served bytes.
        val apk = File(File(a.cacheDir, "updates"), started!!.data!!.lastPathSegment!!)
        assertArrayEquals(ContentRoutes.apkBytes, apk.readBytes())
    }

    @Test
    fun theInstalledBuildBeingLatestSaysUpToDateWithoutADialog() {
        login()
        // A served versionCode of 8 is not newer than the installed build, so no update is
        // offered.
        ContentRoutes.content().update.versionCode = 8
        val a = Robolectric.buildActivity(AppUpdateActivity::class.java).setup().get()
        waitUntil { a.findViewById<View>(R.id.cardUpToDate).visibility == View.VISIBLE }
        assertEquals(View.GONE, a.findViewById<View>(R.id.cardUpdateAvailable).visibility)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
