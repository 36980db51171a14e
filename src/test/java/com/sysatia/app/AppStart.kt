package com.sysatia.app

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.sysatia.stub.State
import com.sysatia.stub.StubServer
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The start command (not part of the normal test run; surefire's default includes skip it):
 *
 *     mvn -B -ntp test -Dtest=AppStart -Dapi.base=http://127.0.0.1:8765/ [-Dstart.login=true]
 *
 * Runs the stub API server and does the host's part: boots the app from its manifest (the
 * Application class and the LAUNCHER activity), follows the activities the app starts itself,
 * prints the visible texts of the screen it ends on and writes a PNG of it to
 * target/start-screen.png. With -Dstart.login=true the seeded user logs in through the login
 * screen first, so Home shows.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppStart : AppTest() {

    @Test
    fun start() {
        println("Stub API server on ${StubServer.baseUrl} (seeded user ${State.SEED_MOBILE} / MPIN ${State.SEED_MPIN})")
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("no LAUNCHER activity in the manifest")
        var screen = follow(launch)
        if (System.getProperty("start.login") == "true") {
            screen.findViewById<EditText>(R.id.etMobile).setText(State.SEED_MOBILE)
            screen.findViewById<View>(R.id.btnContinue).performClick()
            waitUntil { screen.findViewById<View>(R.id.panelLogin).isShown }
            screen.findViewById<EditText>(R.id.etPassword).setText(State.SEED_MPIN)
            screen.findViewById<View>(R.id.btnLogin).performClick()
            waitUntil { screen.isFinishing }
            screen = follow(shadowOf(screen).nextStartedActivity)
        }
        settle(1500)
        val dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
        println("Screen: ${screen.javaClass.name}")
        texts(screen.window.decorView).forEach { println("  $it") }
        if (dialog != null) {
            println("Dialog on top:")
            texts(dialog.window!!.decorView).forEach { println("  $it") }
        }
        val png = File("target/start-screen.png")
        png.outputStream().use { snapshot(screen, dialog).compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${png.absolutePath}")
    }

    /** Starts [intent]'s activity and, while it finishes at once, the one it started instead. */
    private fun follow(intent: Intent): Activity {
        var next = intent
        while (true) {
            val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
            val a = Robolectric.buildActivity(cls, next).setup().get()
            settle(300)
            // The app's own next screen (a permission prompt is the host's, not the app's).
            val started = generateSequence { shadowOf(a).nextStartedActivity }
                .firstOrNull { it.component?.packageName == app.packageName }
            if (!a.isFinishing || started == null) return a
            next = started
        }
    }

    private fun texts(v: View): List<String> {
        if (!v.isShown) return emptyList()
        val own = when {
            v is EditText -> listOfNotNull(v.text?.toString()?.ifBlank { null }
                ?.let { if (v.inputType and 0xFF0 == 0x10 || v.inputType and 0xFF0 == 0x80) "•".repeat(it.length) else it }
                ?: v.hint?.let { "[$it]" })
            v is TextView -> listOfNotNull(v.text?.toString()?.ifBlank { null })
            else -> emptyList()
        }
        val kids = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()
        return own + kids
    }

    private fun snapshot(a: Activity, dialog: Dialog?): Bitmap {
        val dm = a.resources.displayMetrics
        val root = a.window.decorView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY),
        )
        root.layout(0, 0, dm.widthPixels, dm.heightPixels)
        val bmp = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        root.draw(canvas)
        if (dialog != null) {
            canvas.drawColor(Color.argb(120, 0, 0, 0))
            val d = dialog.window!!.decorView
            val w = (dm.widthPixels * 0.88f).toInt()
            d.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST),
            )
            d.layout(0, 0, w, d.measuredHeight)
            canvas.save()
            canvas.translate(((dm.widthPixels - w) / 2).toFloat(), ((dm.heightPixels - d.measuredHeight) / 2).toFloat())
            d.draw(canvas)
            canvas.restore()
        }
        return bmp
    }
}
