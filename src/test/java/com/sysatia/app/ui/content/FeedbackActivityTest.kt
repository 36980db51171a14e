/*
 * Exercises the feedback form, which needs both a star rating and text. A valid submission reaches
 * the stub's feedback list and closes the screen with a thank-you toast. A form missing either
 * part is refused with its own toast and nothing is stored.
 */
package com.sysatia.app.ui.content

import android.view.View
import android.widget.EditText
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.stub.ContentRoutes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class FeedbackActivityTest : AppTest() {

    private fun open(): FeedbackActivity {
        login()
        return Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
    }

    @Test
    fun fourStarsAndATextAreSent() {
        val a = open()
        // star4 sets a rating of 4, which the stub records alongside the message.
        a.findViewById<View>(R.id.star4).performClick()
        a.findViewById<EditText>(R.id.etFeedback).setText("Quick results, thanks")
        a.findViewById<View>(R.id.btnSubmit).performClick()

        // The toast and the single stored entry are checked only once the screen is finishing.
        waitUntil { a.isFinishing }
        assertEquals("Thank you for your feedback!", ShadowToast.getTextOfLatestToast())
        val sent = ContentRoutes.content().feedback.single()
        assertEquals(4, sent.rating)
        assertEquals("Quick results, thanks", sent.message)
    }

    @Test
    fun noTextOrNoStarIsRefusedBeforeSending() {
        val a = open()
        a.findViewById<View>(R.id.star4).performClick()
        a.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast())

        // A second form with text but no star is refused for the rating instead; it reuses the
        // login done by open.
        val b = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        b.findViewById<EditText>(R.id.etFeedback).setText("No stars given")
        b.findViewById<View>(R.id.btnSubmit).performClick()
        assertEquals("Please choose a rating", ShadowToast.getTextOfLatestToast())

        // settle gives any stray request time to land before the test checks that neither screen
        // finished and nothing was stored.
        settle()
        assertFalse(a.isFinishing || b.isFinishing)
        assertTrue(ContentRoutes.content().feedback.isEmpty())
    }
}
