package com.sysatia.stub

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Content and support: the support chat (kept per user), notices, the user's notifications,
 * rates, videos, feedback, the app update check (a newer build seeded in content.json) and its
 * APK file. Tests (or a run) post a reply from the support side with [supportReply].
 */
object ContentRoutes {
    class Notice(val id: Int, val title: String, val body: String, val date: String)
    class Note(val title: String, val message: String, @SerializedName("created_at") val createdAt: String)
    class Rate(val name: String, val bet: Int, val win: Int)
    class Video(val id: Int, val title: String, val category: String, val description: String, val url: String)
    class Update(
        @SerializedName("version_code") var versionCode: Int,
        @SerializedName("version_name") val versionName: String,
        val title: String?, val notes: String?,
        @SerializedName("force_update") val forceUpdate: Boolean,
    )
    class SeedFile(
        val notices: List<Notice>, val notifications: List<Note>, val rates: List<Rate>,
        val videos: List<Video>, @SerializedName("app_update") val appUpdate: Update,
    )

    class Msg(val id: Int, val text: String, val fromUser: Boolean, val time: String)
    class Chat(val id: Int, val userId: Int) { val msgs = ArrayList<Msg>() }
    class Feedback(val userId: Int, val rating: Int, val message: String)

    /** This area's state; tests change the lists (e.g. clear them) through [content]. */
    class Content(seed: SeedFile) {
        val notices = seed.notices.toMutableList()
        val rates = seed.rates.toMutableList()
        val videos = seed.videos.toMutableList()
        val update = seed.appUpdate
        private val seedNotes = seed.notifications
        private val notes = HashMap<Int, MutableList<Note>>()
        fun notifications(userId: Int): MutableList<Note> = notes.getOrPut(userId) { seedNotes.toMutableList() }
        val chats = ArrayList<Chat>()
        val feedback = ArrayList<Feedback>()
        private var lastMsgId = 0
        fun post(chat: Chat, text: String, fromUser: Boolean) {
            chat.msgs += Msg(++lastMsgId, text, fromUser, State.now().substring(11, 16))
        }
        fun chatOf(userId: Int): Chat = chats.firstOrNull { it.userId == userId }
            ?: Chat(chats.size + 1, userId).also { chats += it }
    }

    const val APK_PATH = "files/sysatia-latest.apk"

    fun content(state: State = StubServer.state): Content =
        state.area("content") { Content(Seed.load("content.json", object : TypeToken<SeedFile>() {})) }

    /** Posts a message from the support side into the chat of [userId]. */
    fun supportReply(userId: Int, text: String) = synchronized(StubServer) {
        content().let { c -> c.post(c.chatOf(userId), text, fromUser = false) }
    }

    /** The stand-in APK: a small zip holding a manifest line (its size and bytes are all a download checks). */
    val apkBytes: ByteArray by lazy {
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { z ->
            z.putNextEntry(ZipEntry("AndroidManifest.txt"))
            z.write("package=com.sysatia.app (stand-in update build)".toByteArray())
            z.closeEntry()
        }
        out.toByteArray()
    }

    fun register(s: StubServer) {
        s.files[APK_PATH] = "application/vnd.android.package-archive" to { apkBytes }

        s.route("POST", "api/support/start") { r -> ok(mapOf("chat_id" to content().chatOf(r.user!!.id).id)) }
        s.route("GET", "api/support/poll") { r ->
            val chat = content().chats.firstOrNull { it.id == r.int("chat_id") && it.userId == r.user!!.id }
                ?: return@route fail("Chat not found")
            val after = r.int("after_id") ?: 0
            ok(mapOf("messages" to chat.msgs.filter { it.id > after }.map {
                mapOf("id" to it.id, "text" to it.text, "from_user" to it.fromUser, "time" to it.time)
            }))
        }
        s.route("POST", "api/support/send") { r ->
            val c = content()
            val chat = c.chats.firstOrNull { it.id == r.int("chat_id") && it.userId == r.user!!.id }
                ?: return@route fail("Chat not found")
            val text = r.str("text").trim()
            if (text.isEmpty()) return@route fail("Message is empty")
            c.post(chat, text, fromUser = true)
            ok(message = "Sent")
        }

        s.route("GET", "api/content/notices") { ok(content().notices) }
        s.route("GET", "api/content/notifications") { r ->
            ok(content().notifications(r.user!!.id).sortedByDescending { it.createdAt }
                .mapIndexed { i, n -> mapOf("id" to i + 1, "title" to n.title, "message" to n.message, "created_at" to n.createdAt) })
        }
        s.route("GET", "api/content/rates") { ok(content().rates) }
        s.route("GET", "api/content/videos") { ok(content().videos) }
        s.route("POST", "api/content/feedback") { r ->
            val rating = r.int("rating") ?: 0
            val msg = r.str("message").trim()
            when {
                rating !in 1..5 -> fail("Please choose a rating from 1 to 5")
                msg.isEmpty() -> fail("Please write your feedback")
                else -> { content().feedback += Feedback(r.user!!.id, rating, msg); ok(message = "Thank you for your feedback!") }
            }
        }
        s.route("GET", "api/content/app-update") { r ->
            val installed = r.int("version_code") ?: return@route fail("version_code required")
            val u = content().update
            val newer = u.versionCode > installed
            ok(mapOf(
                "update_available" to newer, "latest_version_code" to u.versionCode,
                "latest_version_name" to u.versionName, "title" to u.title?.takeIf { newer },
                "notes" to u.notes?.takeIf { newer }, "force_update" to (newer && u.forceUpdate),
                "apk_url" to if (newer) StubServer.baseUrl + APK_PATH else null,
            ))
        }
    }
}
