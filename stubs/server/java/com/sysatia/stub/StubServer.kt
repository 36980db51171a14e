/*
 * STAND-IN for the app's backend API server, which cannot be had here. A small HTTP server on
 * 127.0.0.1 (port from the system property stub.port, default 8765) that keeps its state in
 * memory and answers every endpoint the app calls by computing from the request, with the JSON
 * envelope {success, message, data}. Seed data is plain JSON under stubs/server/resources/stub/.
 * Tests start it in-process (StubServer.start()); `StubServer main` runs it alone.
 */
package com.sysatia.stub

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.charset.StandardCharsets

/** One request as a route sees it: path, form / query parameters and the calling user. */
class Req(val method: String, val path: String, val params: Map<String, String>, val user: State.User?, val token: String? = null) {
    fun str(name: String): String = params[name].orEmpty()
    fun int(name: String): Int? = params[name]?.trim()?.toIntOrNull()
    fun double(name: String): Double? = params[name]?.trim()?.toDoubleOrNull()
}

/** A route's answer: HTTP status + envelope. */
class Reply(val status: Int, val success: Boolean, val message: String?, val data: Any?)

fun ok(data: Any? = null, message: String? = "OK") = Reply(200, true, message, data)
fun fail(message: String, status: Int = 200) = Reply(status, false, message, null)

object StubServer {
    val gson: Gson = GsonBuilder().serializeNulls().create()

    /** The in-memory state; [reset] starts it afresh from the seed files. */
    @Volatile
    var state = State()
        private set

    private var server: HttpServer? = null
    private val routes = HashMap<String, (Req) -> Reply>()
    private val publicRoutes = HashSet<String>()

    val port: Int get() = System.getProperty("stub.port", "8765").toInt()
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    /** Registers a route; [public] routes need no session token. */
    fun route(method: String, path: String, public: Boolean = false, handler: (Req) -> Reply) {
        routes["$method $path"] = handler
        if (public) publicRoutes += "$method $path"
    }

    /** Raw byte answers (images, APK files) registered by path. */
    val files = HashMap<String, Pair<String, () -> ByteArray>>()

    @Synchronized
    fun start(): StubServer {
        if (server != null) return this
        Routes.registerAll(this)
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        s.createContext("/") { ex -> handle(ex) }
        s.executor = java.util.concurrent.Executors.newFixedThreadPool(4)
        s.start()
        server = s
        return this
    }

    /** Milliseconds to hold an answer back by path and parameters, so tests can make one arrive late. */
    @Volatile
    var holdBack: (String, Map<String, String>) -> Long = { _, _ -> 0L }

    @Synchronized
    fun reset() {
        state = State()
        holdBack = { _, _ -> 0L }
    }

    private fun handle(ex: HttpExchange) {
        // one request per connection: the JDK server may stall a client's reused connection
        ex.responseHeaders.add("Connection", "close")
        try {
            val path = ex.requestURI.path.trimStart('/')
            files[path]?.let { (type, bytes) ->
                val b = bytes()
                ex.responseHeaders.add("Content-Type", type)
                ex.sendResponseHeaders(200, b.size.toLong())
                ex.responseBody.use { it.write(b) }
                return
            }
            val params = HashMap<String, String>()
            parseForm(ex.requestURI.rawQuery, params)
            if (ex.requestMethod == "POST") {
                parseForm(String(ex.requestBody.readBytes(), StandardCharsets.UTF_8), params)
            }
            val key = "${ex.requestMethod} $path"
            val handler = routes[key]
            val reply = synchronized(this) {
                val token = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim()
                val user = token?.let { state.userByToken(it) }
                when {
                    handler == null -> fail("Not found: $key", 404)
                    user == null && key !in publicRoutes -> fail("Unauthorized", 401)
                    else -> handler(Req(ex.requestMethod, path, params, user, token))
                }
            }
            Thread.sleep(holdBack(path, params))
            val body = gson.toJson(mapOf("success" to reply.success, "message" to reply.message, "data" to reply.data))
                .toByteArray(StandardCharsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(reply.status, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        } catch (e: Exception) {
            e.printStackTrace()
            val b = "{\"success\":false,\"message\":\"${e.javaClass.simpleName}\"}".toByteArray()
            ex.sendResponseHeaders(500, b.size.toLong())
            ex.responseBody.use { it.write(b) }
        } finally {
            ex.close()
        }
    }

    private fun parseForm(raw: String?, into: MutableMap<String, String>) {
        if (raw.isNullOrEmpty()) return
        for (pair in raw.split('&')) {
            if (pair.isEmpty()) continue
            val i = pair.indexOf('=')
            val k = URLDecoder.decode(if (i < 0) pair else pair.substring(0, i), "UTF-8")
            val v = if (i < 0) "" else URLDecoder.decode(pair.substring(i + 1), "UTF-8")
            into[k] = v
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        start()
        println("Stub API server on $baseUrl (seeded user ${State.SEED_MOBILE} / MPIN ${State.SEED_MPIN})")
        Thread.currentThread().join()
    }
}
