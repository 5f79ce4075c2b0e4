/*
 * Robolectric tests that drive the LAN sharing screen, run the real LanServerService and then talk
 * to its HTTP server over loopback with java.net.http or a headless Chromium page. A test writes
 * rows through the DAO helpers, turns on premium with becomePro, launches LanServerActivity, and
 * calls startSharing to pick documents and tap start. Each tap that starts, stops or restarts the
 * server must be followed by runService, which hands the queued start intent to a
 * ServiceController kept in the service field so every command reaches one instance. Results are
 * checked against the docs table through stored, and tearDown destroys the service and clears the
 * global premium flag.
 */
package word.text.editor.wordpad.ui

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.net.ConnectException
import java.net.Socket
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.HeadlessChromium
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.lan.LanServerRuntime
import word.text.editor.wordpad.service.lan.LanServerService
import word.text.editor.wordpad.ui.compose.lan.LanServerActivity
import word.text.editor.wordpad.ui.compose.lan.LanTroubleshootingActivity
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_COPY
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_DOCUMENT_PREFIX
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_PASSCODE
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_QR
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_REGENERATE
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_SELECT_ALL
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_START
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_STOP
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_TROUBLESHOOT
import word.text.editor.wordpad.ui.compose.lan.TAG_LAN_URL
import word.text.editor.wordpad.ui.compose.paywall.NotePremiumChanged
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility

/**
 * The qualifier gives each test a 411dp by 2400dp screen; rows below that still need
 * performScrollTo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class LanJobsTest {
    /**
     * An empty rule holds no activity of its own; it attaches to whichever Compose activity
     * ActivityScenario launches inside a test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so each access returns the Application of the test that
     * is running.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One client serves every request; the five-second connect timeout bounds a call when nothing
     * listens, and request adds a ten-second limit per exchange.
     */
    private val http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(5)).build()
    /**
     * Stays null until the first runService and is reused afterwards, so a stop or regenerate
     * command reaches the instance that started the server.
     */
    private var service: ServiceController<LanServerService>? = null

    @Before
    fun setUp() {
        OnboardingPreference.MarkComplete(context)
        // The shared view-model factory keeps the first test's Application; each test has its own.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory::class.java, "_instance", null)
        shadowOf(context).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() {
        // Is null when a test never started the service, as in the unpaid test; idling the main
        // looper afterwards runs anything posted during shutdown.
        service?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // The premium flag is a static global, so leaving it on would make a later unpaid test see
        // a paid app.
        Utility.PREMIUM_PURCHASE = false
    }

    /** A running server as the LAN screen shows it. */
    private class Sharing(val url: String, val passcode: String) {
        val port = Regex(":(\\d+)/").find(url)!!.groupValues[1].toInt()
        /**
         * Requests go to loopback on the same port rather than to the LAN address shown in the
         * URL.
         */
        val base = "http://127.0.0.1:$port"
    }

    @Test
    fun j54_chosenDocumentsAreSharedWithThePasscodeEditedOverHttpAndStopClosesTheServer() {
        val shared = addDocument("Trip plan", "<p>Pack the tent</p>")
        val kept = addDocument("Diary", "<p>Private words</p>")
        becomePro()
        ActivityScenario.launch<Activity>(LanServerActivity.intent(context)).use {
            val sharing = startSharing(shared)
            // The pattern allows ports 8765 through 8770 and a path of two lowercase words joined
            // by a hyphen, which the next line ties to the passcode.
            assertTrue(sharing.url, sharing.url.matches(Regex("http://[0-9.]+:87(6[5-9]|70)/[a-z]+-[a-z]+")))
            assertTrue(sharing.url.endsWith("/" + sharing.passcode))
            compose.onNodeWithTag(TAG_LAN_QR).assertExists()
            // The copy button puts the link on the system clipboard under the app's link label, as
            // the following assertions read back.
            compose.onNodeWithTag(TAG_LAN_COPY).performScrollTo().performClick()
            val clip = context.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
            assertEquals(sharing.url, clip.getItemAt(0).text.toString())
            assertEquals(context.getString(word.text.editor.wordpad.R.string.lan_clipboard_link_label), clip.description.label)

            // Only the chosen document is listed; the unchosen one returns 404, not 401, because
            // the passcode sent is correct.
            val list = JSONObject(request(sharing, "GET", "/api/documents").body()).getJSONArray("documents")
            assertEquals(1, list.length())
            assertEquals(shared, list.getJSONObject(0).getLong("id"))
            assertEquals(404, request(sharing, "GET", "/api/documents/$kept").statusCode())
            // The HTTP calls above register as a connected browser, which the screen should then
            // count.
            waitUntil("the connected device") { ScreenText.of(compose).let { "CONNECTED DEVICES (1)" in it && "Web browser" in it } }

            val doc = JSONObject(request(sharing, "GET", "/api/documents/$shared").body())
            assertTrue(doc.getString("html").contains("Pack the tent"))
            // updatedAt acts as a version token: the PUT that echoes it as expectedUpdatedAt
            // succeeds and the stored title and html change.
            val version = doc.getLong("updatedAt")
            val edit = JSONObject().put("title", "Trip plan v2").put("html", "<p>Pack the stove</p>").put("expectedUpdatedAt", version)
            val saved = request(sharing, "PUT", "/api/documents/$shared", edit.toString())
            assertEquals(200, saved.statusCode())
            assertEquals("Trip plan v2" to "<p>Pack the stove</p>", stored(shared))

            // put mutates the same object, so the second PUT still carries the now outdated
            // expectedUpdatedAt, gets 409 and leaves the row unchanged.
            val stale = edit.put("html", "<p>Old tab</p>").toString()
            assertEquals(409, request(sharing, "PUT", "/api/documents/$shared", stale).statusCode())
            assertEquals("Trip plan v2" to "<p>Pack the stove</p>", stored(shared))

            // A wrong passcode is refused; the seventh failure within a minute is rate limited, and
            // while blocked even the right passcode is refused.
            val refusals = (1..7).map { request(sharing, "GET", "/api/documents", passcode = "wrong-guess").statusCode() }
            // Six wrong guesses get 401 and the seventh gets 429.
            assertEquals(List(6) { 401 } + 429, refusals)
            assertEquals(429, request(sharing, "GET", "/api/documents").statusCode())

            // Stopping queues another service command, which runService delivers before the page
            // returns to setup and the port stops accepting connections.
            compose.onNodeWithTag(TAG_LAN_STOP).performClick()
            runService()
            waitUntil("the setup page") { compose.onNodeWithTag(TAG_LAN_START).isDisplayedSafely() }
            assertFalse(portOpen(sharing.port))
        }
    }

    @Test
    fun j54_theBrowserPageTakesThePasscodeListsOpensAndSavesADocument() {
        val shared = addDocument("Garden", "<p>Plant tulips</p>")
        val list = addChecklist("Chores", """{"v":1,"items":[{"id":"a","text":"Water","done":false,"items":[]}]}""")
        becomePro()
        ActivityScenario.launch<Activity>(LanServerActivity.intent(context)).use {
            val sharing = startSharing(shared, list)
            // Each eval string runs inside the page; dispatching an input event lets the page's
            // own listeners see values set by script.
            HeadlessChromium(sharing.base + "/").use { page ->
                page.waitFor("!document.getElementById('login').hidden")
                page.eval(
                    "(() => { const f = document.getElementById('passcode'); f.value = '${sharing.passcode}';" +
                        " f.dispatchEvent(new Event('input', {bubbles: true})); document.getElementById('login-button').click(); })()",
                )
                page.waitFor("document.querySelectorAll('#docs .doc').length === 2")
                // Titles are sorted first, so the assertion does not depend on the order the page
                // lists them.
                assertEquals("[\"Chores\",\"Garden\"]", page.eval("[...document.querySelectorAll('#docs .doc .title')].map(t => t.textContent).sort()"))
                page.eval("document.querySelector('#docs .doc[data-id=\"$shared\"]').click()")
                page.waitFor("!document.getElementById('editor').hidden && document.getElementById('prose').textContent.includes('Plant tulips')")
                page.eval(
                    "(() => { const p = document.getElementById('prose'); p.innerHTML = '<p>Plant roses</p>';" +
                        " p.dispatchEvent(new Event('input', {bubbles: true})); document.getElementById('save').click(); })()",
                )
                page.waitFor("document.getElementById('status').textContent === 'Saved'")
                assertEquals("Garden" to "<p>Plant roses</p>", stored(shared))

                page.eval("document.getElementById('back').click()")
                page.waitFor("!document.getElementById('library').hidden")
                page.eval("document.querySelector('#docs .doc[data-id=\"$list\"]').click()")
                // The optional chaining keeps the condition false rather than throwing while the
                // checklist is not yet rendered.
                page.waitFor("document.querySelector('#list-root input[type=text]')?.value === 'Water'")
                page.eval("(() => { document.querySelector('#list-root input[type=checkbox]').click(); document.getElementById('save').click(); })()")
                page.waitFor("document.getElementById('status').textContent === 'Saved'")
            }
            // Read after the browser closes; the checkbox click and save should have stored done
            // as true for the first item.
            val items = JSONObject(stored(list).second).getJSONArray("items")
            assertEquals("Water", items.getJSONObject(0).getString("text"))
            assertTrue(items.getJSONObject(0).getBoolean("done"))
        }
    }

    @Test
    fun j54_startingUnpaidOpensThePaywallAndRunsNoServer() {
        val shared = addDocument("Trip plan", "<p>Pack the tent</p>")
        // No becomePro here, so the app is unpaid when the screen opens for one document.
        ActivityScenario.launch<Activity>(LanServerActivity.forDocument(context, shared)).use { scenario ->
            var paywalls = 0
            // Reflection replaces the activity's private paywall field with a launcher whose
            // callback counts each time the paywall is requested.
            scenario.onActivity { activity ->
                activity.javaClass.getDeclaredField("paywall").apply { isAccessible = true }
                    .set(activity, PaywallLauncher(activity as ComponentActivity) { paywalls++ })
            }
            waitUntil("the document list") { ScreenText.of(compose).contains("Trip plan") }
            compose.onNodeWithTag(TAG_LAN_START).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, paywalls)
            // No service intent was queued and the shared runtime state reports the server as
            // stopped.
            assertNull(shadowOf(context).peekNextStartedService())
            assertFalse(LanServerRuntime.Observe().value!!.IsRunning)
        }
    }

    @Test
    fun j55_troubleshootingOpensFromTheLanScreenAndShowsItsSections() {
        val shared = addDocument("Trip plan", "<p>Pack the tent</p>")
        becomePro()
        ActivityScenario.launch<Activity>(LanServerActivity.intent(context)).use {
            startSharing(shared)
            compose.onNodeWithTag(TAG_LAN_TROUBLESHOOT).performScrollTo().performClick()
            // The troubleshooting intent is launched by hand with its own scenario so its Compose
            // text can be read.
            val help = ScreenText.nextStarted()!!
            assertEquals(LanTroubleshootingActivity::class.java.name, help.component?.className)
            ActivityScenario.launch<Activity>(help).use {
                val texts = ScreenText.of(compose)
                for (section in listOf("Can't connect?", "Use the same Wi-Fi", "Check your firewall or VPN")) {
                    assertTrue("$section in $texts", texts.contains(section))
                }
            }
        }
    }

    @Test
    fun serverServesItsPagesAndFontsAndKeepsImagesChecklistsAndUnsafeMarkupInCheck() {
        val photo = "content://word.text.editor.wordpad.provider/images/cat.jpg"
        val shared = addDocument("Pets", "<p>Our cat</p><img src=\"$photo\"><script>alert(1)</script>")
        val list = addChecklist("Chores", """{"v":1,"items":[{"id":"a","text":"Water","done":false,"items":[]}]}""")
        becomePro()
        ActivityScenario.launch<Activity>(LanServerActivity.intent(context)).use {
            val sharing = startSharing(shared, list)
            // An empty passcode header still gets the login page, the passcode link page, the
            // not-found page and fonts, since none of them need a passcode.
            val page = request(sharing, "GET", "/", passcode = "")
            assertEquals(200, page.statusCode())
            assertTrue(page.body().contains("id=\"login-form\""))
            assertEquals(200, request(sharing, "GET", "/" + sharing.passcode, passcode = "").statusCode())
            assertTrue(request(sharing, "GET", "/no/such/page", passcode = "").let { it.statusCode() == 404 && it.body().contains("doesn't exist") })
            val font = request(sharing, "GET", "/api/fonts/inter.ttf", passcode = "")
            assertEquals(200 to "font/ttf", font.statusCode() to font.headers().firstValue("content-type").get())
            // Only fonts the server knows are served; another name under the same path gets 404.
            assertEquals(404, request(sharing, "GET", "/api/fonts/secret.ttf", passcode = "").statusCode())

            // The phone's image Uri reaches the browser as a passcode-carrying server address and comes back on save;
            // scripts never pass, and an image address the server did not issue is dropped.
            val doc = JSONObject(request(sharing, "GET", "/api/documents/$shared").body())
            val html = doc.getString("html")
            assertFalse(html, html.contains("script") || html.contains("content://"))
            // The image comes out as a server asset path carrying the passcode as a query
            // parameter.
            assertTrue(html, Regex("src=\"/api/assets/[-0-9a-f]+\\?passcode=${sharing.passcode}\"").containsMatchIn(html))
            val edit = JSONObject().put("title", "Pets").put("expectedUpdatedAt", doc.getLong("updatedAt"))
                .put("html", html + "<img src=\"/api/assets/forged\"><p onclick=\"steal()\">Hi</p><script>x()</script>")
            assertEquals(200, request(sharing, "PUT", "/api/documents/$shared", edit.toString()).statusCode())
            val saved = stored(shared).second
            assertTrue(saved, saved.contains("src=\"$photo\"") && saved.contains("<p>Hi</p>"))
            assertFalse(saved, saved.contains("forged") || saved.contains("script") || saved.contains("onclick"))

            val checklist = JSONObject(request(sharing, "GET", "/api/documents/$list").body())
            val items = checklist.getJSONArray("items")
            assertEquals("Water", items.getJSONObject(0).getString("text"))
            items.getJSONObject(0).put("done", true)
            // A new item whose text contains a line break, stored as "Sweep floor" per the last
            // assertion.
            items.put(JSONObject().put("id", "web-1").put("text", "Sweep\nfloor").put("done", false))
            val save = JSONObject().put("title", "Chores").put("items", items).put("expectedUpdatedAt", checklist.getLong("updatedAt"))
            assertEquals(200, request(sharing, "PUT", "/api/documents/$list", save.toString()).statusCode())
            // The server also updates the summary columns: two items in total, one of them done.
            val counts = DbUtils.GetAppDb().openHelper.readableDatabase
                .query("SELECT item_total_count, item_done_count FROM docs WHERE id=?", arrayOf<Any>(list))
                .use { it.moveToFirst(); it.getInt(0) to it.getInt(1) }
            assertEquals(2 to 1, counts)
            assertEquals("Sweep floor", JSONObject(stored(list).second).getJSONArray("items").getJSONObject(1).getString("text"))
        }
    }

    @Test
    fun regeneratingThePasscodeRestartsTheServerAndRefusesTheOldOne() {
        val shared = addDocument("Trip plan", "<p>Pack the tent</p>")
        becomePro()
        ActivityScenario.launch<Activity>(LanServerActivity.intent(context)).use {
            val before = startSharing(shared)
            // Regenerating asks for confirmation, then restarts the service, which runService must
            // deliver.
            compose.onNodeWithTag(TAG_LAN_REGENERATE).performScrollTo().performClick()
            compose.onNodeWithText(context.getString(word.text.editor.wordpad.R.string.lan_passcode_regenerate_confirm)).performClick()
            runService()
            waitUntil("a new passcode") { text(TAG_LAN_PASSCODE) != before.passcode }
            val after = Sharing(text(TAG_LAN_URL), text(TAG_LAN_PASSCODE))
            assertTrue(after.url.endsWith("/" + after.passcode))
            // One refusal stays far below the rate limit, so the new passcode is still accepted
            // right after.
            assertEquals(401, request(after, "GET", "/api/documents", passcode = before.passcode).statusCode())
            assertEquals(200, request(after, "GET", "/api/documents").statusCode())
        }
    }

    /** Chooses only [documentIds] on the setup page, starts sharing and reads the running page. */
    private fun startSharing(vararg documentIds: Long): Sharing {
        waitUntil("the document list") { compose.onNodeWithTag(TAG_LAN_DOCUMENT_PREFIX + documentIds[0]).isDisplayedSafely() }
        compose.onNodeWithTag(TAG_LAN_SELECT_ALL).performClick() // all were chosen: this clears them
        // After select-all cleared every row, each click turns one chosen document back on;
        // scrolling first reaches rows below the screen.
        documentIds.forEach { compose.onNodeWithTag(TAG_LAN_DOCUMENT_PREFIX + it).performScrollTo().performClick() }
        compose.onNodeWithTag(TAG_LAN_START).performClick()
        runService()
        waitUntil("the running page") { compose.onNodeWithTag(TAG_LAN_URL).isDisplayedSafely() }
        // URL and passcode are read from the text semantics of their tagged nodes.
        return Sharing(text(TAG_LAN_URL), text(TAG_LAN_PASSCODE))
    }

    /** Delivers the service start the app asked for, as the system would. */
    private fun runService() {
        // Idling first lets the click handlers queue the start intent before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reading nextStartedService consumes the queued intent, so each start command is
        // delivered only once.
        val intent = shadowOf(context).nextStartedService ?: error("no service was started")
        assertEquals(LanServerService::class.java.name, intent.component?.className)
        // The first call builds and creates the service; later calls reuse the controller and only
        // send a new start command with the new intent.
        service = (service ?: Robolectric.buildService(LanServerService::class.java, intent).create())
            .withIntent(intent).startCommand(0, 1)
    }

    /**
     * The passcode travels in the x-wordpad-passcode header and defaults to the live one; a null
     * body sends no body, as GET needs.
     */
    private fun request(sharing: Sharing, method: String, path: String, body: String? = null, passcode: String = sharing.passcode) =
        http.send(
            HttpRequest.newBuilder(URI(sharing.base + path)).timeout(Duration.ofSeconds(10))
                .header("x-wordpad-passcode", passcode)
                .method(method, body?.let { HttpRequest.BodyPublishers.ofString(it) } ?: HttpRequest.BodyPublishers.noBody())
                .build(),
            HttpResponse.BodyHandlers.ofString(),
        )

    /**
     * True when a TCP connect succeeds, false when it is refused; other I/O errors are not caught
     * and fail the test.
     */
    private fun portOpen(port: Int) = try {
        Socket("127.0.0.1", port).close()
        true
    } catch (e: ConnectException) {
        false
    }

    /**
     * Reads the raw title and content from the docs table; moveToFirst is unchecked, so an unknown
     * id fails in getString.
     */
    private fun stored(documentId: Long): Pair<String, String> =
        DbUtils.GetAppDb().openHelper.readableDatabase.query("SELECT title, content FROM docs WHERE id=?", arrayOf<Any>(documentId)).use {
            it.moveToFirst()
            it.getString(0) to it.getString(1)
        }

    /**
     * Takes the first text value of the node with this tag and throws when the tag matches no
     * node.
     */
    private fun text(tag: String) = compose.onNodeWithTag(tag).fetchSemanticsNode().config[SemanticsProperties.Text][0].text

    /**
     * Reports whether fetching the node succeeds instead of throwing, so wait conditions can poll
     * for a node that may not exist yet.
     */
    private fun androidx.compose.ui.test.SemanticsNodeInteraction.isDisplayedSafely() =
        runCatching { fetchSemanticsNode() }.isSuccess

    /**
     * Sets the global flag and then calls NotePremiumChanged.
     */
    private fun becomePro() {
        Utility.PREMIUM_PURCHASE = true
        NotePremiumChanged()
    }

    /**
     * Creates a directory entry under the root folder with path "/title" and a STANDARD document
     * holding the html, returning its DocumentId.
     */
    private fun addDocument(title: String, html: String): Long {
        val entry = Directory(ApplicationClass.rootDirectory.id, title, "/$title", "DOCUMENT", null)
        return DbUtils.GetAppDb().documentEntryDao().Create(Document(title, html, null, "STANDARD"), entry, null).DocumentId
    }

    /**
     * Same as addDocument but stores a LIST document whose content is tagged JSON.
     */
    private fun addChecklist(title: String, json: String): Long {
        val entry = Directory(ApplicationClass.rootDirectory.id, title, "/$title", "DOCUMENT", null)
        return DbUtils.GetAppDb().documentEntryDao().Create(Document(title, json, null, "LIST", "JSON"), entry, null).DocumentId
    }

    /**
     * Hands the condition to ScreenText.settle with the label and a limit of 10.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) = ScreenText.settle(compose, what, 10, condition)
}
