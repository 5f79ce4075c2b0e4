/*
 * Starts a headless Chromium process on a given URL and drives it over the DevTools protocol for
 * tests. The constructor waits for the debugging port file, looks up the page target over HTTP and
 * opens a WebSocket to it. The Listener queues every reply, and eval sends a Runtime.evaluate
 * command and takes the reply with its id from that queue. Each startup wait has a 20-second
 * limit, and close kills the process tree and deletes the temporary directory.
 */
package word.text.editor.wordpad

import java.io.File
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.net.http.WebSocket
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.CompletionStage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject

/**
 * Opens a page in headless Chromium and runs JavaScript in it over the DevTools protocol, for tests.
 * Its proxy is a closed port on this machine, so a page reaches no outside host (loopback bypasses it).
 */
class HeadlessChromium(url: String) : AutoCloseable {
    private val dir = Files.createTempDirectory("chromium").toFile()
    /**
     * --remote-debugging-port=0 lets Chromium pick a free port, which it writes to
     * DevToolsActivePort in the profile directory.
     */
    private val process = ProcessBuilder(
        "chromium-headless-shell", "--no-sandbox", "--headless", "--disable-gpu",
        "--proxy-server=127.0.0.1:9", "--remote-debugging-port=0", "--user-data-dir=" + File(dir, "profile"), url,
    ).redirectErrorStream(true).redirectOutput(File(dir, "log")).start()
    /**
     * Filled by the Listener on the WebSocket's thread and drained by eval on the caller's thread.
     */
    private val replies = LinkedBlockingQueue<JSONObject>()
    private val socket: WebSocket
    private var nextId = 0

    init {
        try {
            val portFile = File(dir, "profile/DevToolsActivePort")
            // The file's first line is the port; an empty or missing file counts as not ready yet.
            val port = poll("DevToolsActivePort") { portFile.takeIf { it.length() > 0 }?.readLines()?.firstOrNull() }
            val http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
            // Retried because the HTTP endpoint may not answer yet, or may list no page target
            // yet; any exception counts as not ready.
            val page = poll("the page target") {
                val list = http.send(
                    HttpRequest.newBuilder(URI("http://127.0.0.1:$port/json")).timeout(Duration.ofSeconds(5)).build(),
                    HttpResponse.BodyHandlers.ofString(),
                ).body()
                JSONArray(list).let { targets ->
                    (0 until targets.length()).map { targets.getJSONObject(it) }.firstOrNull { it.optString("type") == "page" }
                }
            }
            socket = http.newWebSocketBuilder().connectTimeout(Duration.ofSeconds(5))
                .buildAsync(URI(page.getString("webSocketDebuggerUrl")), Listener()).get(10, TimeUnit.SECONDS)
        } catch (e: Throwable) {
            // The caller never gets an object to close, so the process and temp directory are
            // cleaned up here before the error propagates.
            close()
            throw e
        }
    }

    /** The value of [expression] (awaited when it is a promise), as JSON text. */
    fun eval(expression: String): String {
        val id = ++nextId
        // JSON.stringify makes every result come back as a string; a value it cannot encode, such
        // as undefined, leaves no value, so optString gives "undefined".
        val params = JSONObject().put("expression", "JSON.stringify(($expression))").put("awaitPromise", true).put("returnByValue", true)
        socket.sendText(JSONObject().put("id", id).put("method", "Runtime.evaluate").put("params", params).toString(), true)
            .get(5, TimeUnit.SECONDS)
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            val reply = replies.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS) ?: error("no reply to $expression")
            // Skips replies to other ids, such as from earlier evals that timed out; a message
            // without an id reads as 0, which no command uses since ids start at 1.
            if (reply.optInt("id") != id) continue
            val result = reply.getJSONObject("result")
            // A thrown error or a rejected promise shows up as exceptionDetails.
            check(!result.has("exceptionDetails")) { "$expression threw: ${result.getJSONObject("exceptionDetails")}" }
            return result.getJSONObject("result").optString("value", "undefined")
        }
    }

    /** Waits until [expression] is true in the page. */
    fun waitFor(expression: String) = poll(expression) { eval("!!($expression)").takeIf { it == "true" } }

    override fun close() {
        // Child processes are killed first, then the main process, which is waited on for up to 10
        // seconds.
        process.descendants().forEach { it.destroyForcibly() }
        process.destroyForcibly().waitFor(10, TimeUnit.SECONDS)
        dir.deleteRecursively()
    }

    private fun <T : Any> poll(what: String, get: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            runCatching(get).getOrNull()?.let { return it }
            // A dead process ends the wait at once, with its log as the message.
            check(process.isAlive) { "chromium ended: " + File(dir, "log").readText() }
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(50)
        }
    }

    private inner class Listener : WebSocket.Listener {
        private val text = StringBuilder()

        override fun onText(webSocket: WebSocket, data: CharSequence, last: Boolean): CompletionStage<*>? {
            text.append(data)
            if (last) {
                replies.add(JSONObject(text.toString()))
                text.setLength(0)
            }
            // The JDK WebSocket delivers only as many messages as requested, so each one asks for
            // the next.
            webSocket.request(1)
            return null
        }
    }
}
