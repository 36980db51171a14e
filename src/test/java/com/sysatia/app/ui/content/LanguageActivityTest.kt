/*
 * Checks the language picker end to end. Picking the second row saves hi, sets the
 * language-selected flag and closes the screen. Screens created afterwards carry a Hindi
 * configuration. A reopened picker shows the check only on the saved language, and a separate
 * screen takes its title from Hindi resources.
 */
package com.sysatia.app.ui.content

import android.content.res.Configuration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import java.util.Locale

class LanguageActivityTest : AppTest() {

    private fun rows(a: LanguageActivity): RecyclerView =
        a.findViewById<RecyclerView>(R.id.rvList).also { it.measure(0, 0); it.layout(0, 0, 1080, 1920) }

    @Test
    fun pickingHindiSavesItAndTheScreenThenCarriesTheHindiLocale() {
        val first = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // Position 1 is the Hindi entry, as the saved code confirms.
        rows(first).findViewHolderForAdapterPosition(1)!!.itemView.performClick()

        assertEquals("hi", app.prefs.appLanguage)
        assertTrue(app.prefs.languageSelected)
        assertTrue(first.isFinishing)

        val again = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // A newly created activity already reports Hindi, so the saved choice is applied at
        // creation.
        assertEquals("hi", again.resources.configuration.locales[0].language)
        val list = rows(again)
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.tvCheck).visibility)
        // Unchosen rows keep their check INVISIBLE rather than removed.
        assertEquals(View.INVISIBLE, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.tvCheck).visibility)

        // A screen built on BaseActivity, opened as the drawer opens it, shows its title in Hindi.
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        // The expected title is resolved through a Hindi configuration context.
        val hindi = app.createConfigurationContext(Configuration().apply { setLocale(Locale("hi")) })
            .getString(R.string.menu_feedback)
        // This guards against a Hindi string equal to the default one, which would let the next
        // check pass with no locale change.
        assertNotEquals(app.getString(R.string.menu_feedback), hindi)
        assertEquals(hindi, feedback.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
