/*
 * Runs the Support tab in a bare host activity against the stub's chat routes. Each sent message
 * must appear exactly once. A reply added on the stub side must arrive through the fragment's
 * timed polling, which the tests drive by idling the main looper.
 */
package com.sysatia.app.ui.support

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.sysatia.app.AppTest
import com.sysatia.app.R
import com.sysatia.stub.ContentRoutes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SupportFragmentTest : AppTest() {

    /** Hosts the Support tab as the main screen's container does. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.Theme_SysaTia)
            super.onCreate(savedInstanceState)
            // commitNow adds the fragment synchronously, so its views exist once setup() returns.
            // The theme is set before super.onCreate so that it applies to those views.
            supportFragmentManager.beginTransaction().add(android.R.id.content, SupportFragment()).commitNow()
        }
    }

    @Test
    fun twoSentMessagesAppearAndASupportReplyArrivesByPolling() {
        val u = login()
        val a = Robolectric.buildActivity(Host::class.java).setup().get()
        // A chat for this user on the stub shows the fragment has opened it before any message is
        // sent.
        waitUntil { ContentRoutes.content().chats.any { it.userId == u.id } }
        settle()
        val rv = a.findViewById<RecyclerView>(R.id.rvChat)
        val input = a.findViewById<EditText>(R.id.etChat)
        for ((i, msg) in listOf("Hello", "My deposit is pending").withIndex()) {
            input.setText(msg)
            a.findViewById<View>(R.id.btnSend).performClick()
            // Each send waits for its own bubble, so the two messages are counted one at a time.
            waitUntil { rv.adapter!!.itemCount == i + 1 }
        }
        assertEquals("", input.text.toString())

        ContentRoutes.supportReply(u.id, "We are checking it")
        waitUntil {
            // Advances the main looper by 500 ms on each check, so the timed poll can fire and
            // fetch the reply.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            rv.adapter!!.itemCount == 3
        }
        // The list is laid out so that holders for positions 0 to 2 exist.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        val bubbles = (0..2).map { rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvChatBubble).text.toString() }
        assertEquals(listOf("Hello", "My deposit is pending", "We are checking it"), bubbles)
        assertEquals(listOf(true, true, false), ContentRoutes.content().chats.single().msgs.map { it.fromUser })
    }

    @Test
    fun aMessageSentWhileTheTimedPollAsksShowsOnce() {
        val u = login()
        val a = Robolectric.buildActivity(Host::class.java).setup().get()
        waitUntil { ContentRoutes.content().chats.any { it.userId == u.id } }
        settle()
        a.findViewById<EditText>(R.id.etChat).setText("Hello")
        a.findViewById<View>(R.id.btnSend).performClick()
        // Real time passes so the send's background request can run before the looper is advanced.
        Thread.sleep(500)
        // The send's own poll starts, then the timed poll asks with the same cursor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500))
        settle(1000)
        // One bubble means the message fetched by both polls is shown only once.
        assertEquals(1, a.findViewById<RecyclerView>(R.id.rvChat).adapter!!.itemCount)
    }
}
