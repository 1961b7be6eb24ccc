// Stand-in for the app's own server, which can't be had here: answers the version check from a
// settings file of its own and checks and keeps the feedback it receives (one JSON line each).
// Start it with `mvn -q compile exec:java -Dexec.mainClass=app.server.AppServerKt` (port 8080), or
// in-process on a free port with AppServer(settings, feedbackFile).start().
package app.server

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress

class AppServer(private val settings: File, private val feedbackFile: File, port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)

    val url: String get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.createContext("/api/version") { answer(it, version()) }
        server.createContext("/api/feedback") { answer(it, feedback(it.requestBody.reader(Charsets.UTF_8).readText())) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)

    /** The latest version's config and status, with the code and message the settings file gives. */
    private fun version(): Map<String, Any?> {
        val s = JsonParser.parseString(settings.readText(Charsets.UTF_8)).asJsonObject
        val config = s.get("configValue")
        val configValue = if (config == null || config.isJsonNull) null else if (config.isJsonPrimitive) config.asString else config.toString()
        return mapOf(
            "code" to (s.get("code")?.asInt ?: 200),
            "message" to (s.get("message")?.asString ?: "success"),
            "data" to mapOf("configValue" to configValue, "status" to (s.get("status")?.asInt ?: 0))
        )
    }

    private fun feedback(body: String): Map<String, Any?> {
        val request = runCatching { JsonParser.parseString(body).asJsonObject }.getOrNull() ?: JsonObject()
        fun text(name: String) = request.get(name)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
        val complete = text("appSource").isNotBlank() && text("content").isNotBlank() &&
            text("contactInformation").matches(Regex("1[3-9]\\d{9}")) && text("feedbackType") in setOf("1", "2", "3", "99")
        if (!complete) return mapOf("code" to 400, "message" to "反馈内容不完整")
        synchronized(this) { feedbackFile.appendText(request.toString() + "\n", Charsets.UTF_8) }
        return mapOf("code" to 200, "message" to "感谢您的反馈")
    }

    private fun answer(exchange: HttpExchange, body: Map<String, Any?>) {
        val bytes = Gson().toJson(body).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main(args: Array<String>) {
    val port = args.getOrNull(0)?.toInt() ?: 8080
    val server = AppServer(File(args.getOrNull(1) ?: "stubs/app/server/version.json"), File(args.getOrNull(2) ?: "target/feedback.jsonl"), port).start()
    println("app server at ${server.url}")
}
