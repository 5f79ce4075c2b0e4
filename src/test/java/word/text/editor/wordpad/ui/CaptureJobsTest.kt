/*
 * Drives three capture flows end to end under Robolectric: saving a web article from a link,
 * importing a text or Markdown file, and recognising text in an image. Each flow starts on
 * MainActivity's Create sheet through openSheet. Started intents are followed with ScreenText,
 * pickers are answered through Robolectric shadows, and results are checked by reading the app
 * database directly through query. In the article flow, extractorView must find a WebView that
 * already holds the prepared page before runReadability answers it, and the answers come from
 * headless Chromium running the same script. The local web server starts only when a test first
 * uses it, and tearDown resets the global premium flag.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import org.json.JSONObject
import org.json.JSONTokener
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import word.text.editor.wordpad.LocalWeb
import word.text.editor.wordpad.HeadlessChromium
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.ui.compose.article.ArticleImportActivity
import word.text.editor.wordpad.ui.compose.article.TAG_ARTICLE_CREATE
import word.text.editor.wordpad.ui.compose.article.TAG_ARTICLE_DESTINATION
import word.text.editor.wordpad.ui.compose.article.TAG_ARTICLE_SAVE
import word.text.editor.wordpad.ui.compose.article.TAG_ARTICLE_URL
import word.text.editor.wordpad.ui.compose.creation.TAG_ARTICLE
import word.text.editor.wordpad.ui.compose.creation.TAG_CHOOSE_FILE
import word.text.editor.wordpad.ui.compose.creation.TAG_IMPORT
import word.text.editor.wordpad.ui.compose.creation.TAG_OCR
import word.text.editor.wordpad.ui.compose.creation.TAG_OCR_GALLERY
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.ArticleImportViewModel
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** J48 save a web article from a link, J49 import a text or Markdown file, J50 scan an image into a document. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS serves and fetches the local site
class CaptureJobsTest {
    /**
     * The rule owns no activity; each test launches its own with ActivityScenario, and the rule
     * works on whichever one is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use reads the application of the test that is running now.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Held as a Lazy so tearDown can ask isInitialized and avoid starting a server only to close
     * it.
     */
    private val webServer = lazy { LocalWeb.start() }
    private val web by webServer

    /**
     * Each test expects to reach the library screen on launch, so onboarding is recorded as
     * complete first.
     */
    @Before
    fun setUp() = OnboardingPreference.MarkComplete(context)

    @After
    fun tearDown() {
        // Tests that never touch web leave the Lazy unstarted, and nothing is closed.
        if (webServer.isInitialized()) web.close()
        // The premium flag is global state; j48 sets it to true, and this keeps later tests from
        // seeing it.
        Utility.PREMIUM_PURCHASE = false
    }

    /**
     * Delegates to ScreenText.settle with [what] and a timeout in seconds: 20 by default, and 60
     * in j50.
     */
    private fun waitUntil(what: String, seconds: Int = 20, condition: () -> Boolean) =
        ScreenText.settle(compose, what, seconds, condition)

    /**
     * Runs raw SQL on the Room database and returns the first column of each row as a string, so a
     * count query gives a one-element list such as ["3"]. The sequence ends at the first null, so
     * a null in the first column also ends the list there.
     */
    private fun query(sql: String): List<String?> =
        DbUtils.GetAppDb().openHelper.readableDatabase.query(sql).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /** Taps by the node's click action (robust while several windows are up). */
    private fun tap(tag: String) = compose.onNodeWithTag(tag).performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Membership in the list of screen texts, so [text] must equal a whole text node, not part of
     * one.
     */
    private fun shows(text: String) = text in ScreenText.of(compose)

    /** MainActivity → Create → the sheet's [tag] entry. */
    private fun openSheet(tag: String): ActivityScenario<Activity> {
        // Waits for the library, dismisses the optional prompt and taps Create; closing this
        // scenario afterwards leaves the sheet that Create opened.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the library") { shows("Saved pages") }
            // The prompt is checked for first because onNodeWithText fails when no such node
            // exists.
            if (compose.onAllNodesWithText("Not now").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("Not now").performClick()
            compose.onNodeWithContentDescription("Create").performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
        }
        // ScreenText.follow gives a scenario for the activity the Create tap started, so the tap
        // below lands on the sheet.
        val sheet = ScreenText.follow()
        tap(tag)
        compose.waitForIdle()
        return sheet
    }

    /** The sheet's picker answers with [uri]. */
    private fun pick(sheet: ActivityScenario<Activity>, uri: Uri): Intent {
        // The intent is kept from the same call that found it, then answered with RESULT_OK and a
        // data Uri through the sheet's shadow, as a system picker would answer.
        lateinit var request: Intent
        waitUntil("the picker") { ScreenText.nextStarted()?.also { request = it } != null }
        sheet.onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri)) }
        return request
    }

    /**
     * An empty [text] gives an empty file, which j49 uses for its refusal case.
     */
    private fun file(name: String, text: String): Uri =
        Uri.fromFile(File(context.cacheDir, name).apply { writeText(text) })

    // ---- J48 ----

    private fun <T> field(owner: Any, name: String): T? =
        owner.javaClass.getDeclaredField(name).apply { isAccessible = true }.get(owner) as T?

    /** Counts the times the import screen opens the paywall (the stand-in itself shows nothing). */
    private fun countPaywalls(scenario: ActivityScenario<Activity>): IntArray {
        // A one-element array, so the launcher's override can raise a count that the caller still
        // holds after onActivity returns.
        val opened = intArrayOf(0)
        scenario.onActivity { activity ->
            val paywall = field<Any>(activity, "paywall")!!
            // Replaces the paywall helper's launcher with one whose launch only counts, so tapping
            // Save without premium records a launch instead of starting an activity.
            paywall.javaClass.getDeclaredField("launcher").apply { isAccessible = true }
                .set(paywall, object : PaywallActivityLauncher(activity as ComponentActivity, PaywallResultHandler { }) {
                    override fun launch() {
                        opened[0]++
                    }
                })
        }
        return opened
    }

    /**
     * The activity is the ViewModelStoreOwner, so this returns the instance the screen already
     * uses, not a new one.
     */
    private fun model(scenario: ActivityScenario<Activity>): ArticleImportViewModel {
        var model: ArticleImportViewModel? = null
        scenario.onActivity { model = ViewModelProvider(it as ComponentActivity)[ArticleImportViewModel::class.java] }
        return model!!
    }

    /**
     * Asserts the sheet's Article entry starts ArticleImportActivity and launches that intent
     * here. The wait holds until a destination id above zero has been chosen, so later taps find a
     * ready screen.
     */
    private fun openArticleImport(): ActivityScenario<Activity> {
        openSheet(TAG_ARTICLE)
        val intent = ScreenText.nextStarted()!!
        assertEquals(ArticleImportActivity::class.java.name, intent.component!!.className)
        return ActivityScenario.launch<Activity>(intent).also {
            waitUntil("the destination") { model(it).GetState().value!!.SelectedDestinationId > 0 }
        }
    }

    /**
     * Clearing first matters when a loop enters several links into the same field.
     */
    private fun enterLink(url: String) {
        compose.onNodeWithTag(TAG_ARTICLE_URL).performTextClearance()
        compose.onNodeWithTag(TAG_ARTICLE_URL).performTextInput(url)
    }

    /** The extractor's off-screen WebView, once the import has handed it the prepared page. */
    private fun extractorView(model: ArticleImportViewModel): WebView {
        // The importer and its extractor exist only after Create is tapped, so the chain
        // activeImporter → extractor → webView is looked up again on every poll. The wait ends
        // once loadDataWithBaseURL has been called on the WebView.
        var view: WebView? = null
        waitUntil("the extractor's WebView") {
            view = field<Any>(model, "activeImporter")?.let { field<Any>(it, "extractor") }?.let { field<WebView>(it, "webView") }
            view?.let { shadowOf(it).lastLoadDataWithBaseURL } != null
        }
        return view!!
    }

    /**
     * Plays the WebView's part: the page finishes loading, and each script the extractor evaluates is
     * answered as the real engine does. The article itself comes from headless Chromium running the
     * same script on the prepared page.
     */
    private fun runReadability(view: WebView) {
        val shadow = shadowOf(view)
        val page = shadow.lastLoadDataWithBaseURL
        // The prepared page is loaded against the app's asset base, where Readability.js lives;
        // Chromium.run swaps that base for the assets folder on disk.
        assertEquals("file:///android_asset/", page.baseUrl)
        // Reporting the page as finished is what makes the extractor evaluate its script, so
        // lastEvaluatedJavascript is read only after this call.
        shadow.webViewClient.onPageFinished(view, page.baseUrl)
        val script = shadow.lastEvaluatedJavascript
        val result = Chromium.run(page.data, script)
        var callback: ValueCallback<String>? = shadow.lastEvaluatedJavascriptCallback
        // The first answer is the length of the article JSON, as a string.
        callback!!.onReceiveValue(result.length.toString())
        // Each answered chunk leads the extractor to evaluate another substring request. When the
        // latest callback is the same object as the one just answered, no new request was made and
        // the loop stops.
        while (true) {
            val next = shadow.lastEvaluatedJavascriptCallback
            if (next === callback) break
            callback = next
            val (start, end) = Regex("substring\\((\\d+),(\\d+)\\)").find(shadow.lastEvaluatedJavascript)!!.destructured
            // For example, a request containing substring(0,5000) gets characters 0 to 4999 of the
            // JSON. JSONObject.quote wraps them as a quoted, escaped literal, which is the form
            // evaluateJavascript delivers strings in.
            callback.onReceiveValue(JSONObject.quote(result.substring(start.toInt(), end.toInt())))
        }
    }

    /**
     * Depth-first walk that collects every WebView under [view]; j48 uses it to find the single
     * preview WebView in the window.
     */
    private fun webViews(view: android.view.View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Six paragraphs of prose; the tests look for "Paragraph 6" to show that the last one survived
     * extraction.
     */
    private val story = (1..6).joinToString("\n") {
        "<p>Paragraph $it of the lighthouse story: the keeper climbed the spiral stairs each evening, trimmed the wick, " +
            "polished the great lens and watched the ships pass safely along the rocky northern coast.</p>"
    }

    @Test
    fun j48_aLocallyServedPageBecomesASavedArticleInSavedPagesAndSavingIsForPro() {
        // A null line list gives a plain white 64×48 PNG; its bytes are compared later with the
        // saved image file.
        val png = Png.of(null, 64, 48)
        // Besides the article, the page has a nav, a footer and a script that rewrites the title;
        // the test later checks that the script and the footer are gone.
        web.serve("/story.html", "text/html; charset=utf-8", """<!doctype html><html><head><title>The Lighthouse Keeper</title>
            <script>document.title = 'scripted'</script></head><body><nav><a href="/">Home</a> <a href="/news">News</a></nav>
            <article><h1>The Lighthouse Keeper</h1>$story<figure><img src="/photo.png" alt="The lighthouse at dusk"></figure></article>
            <footer>Copyright Example News</footer></body></html>""".toByteArray())
        // The request log below expects /photo.png twice, so the first answer for the image does
        // not end its download.
        web.serve("/photo.png", "image/png", png, tooManyFirst = true)

        val scenario = openArticleImport()
        // The launcher must be replaced before the first Save tap, or the paywall would not be
        // counted.
        val paywalls = countPaywalls(scenario)
        val model = model(scenario)
        tap(TAG_ARTICLE_DESTINATION)
        // Once the destination chooser is open, more than one node can read "Saved pages"; the
        // last one is tapped.
        compose.onAllNodesWithText("Saved pages").onLast().performSemanticsAction(SemanticsActions.OnClick)
        // The link uses http, yet the tunnel assertion below expects the fetch to go through port
        // 443.
        enterLink("http://203.0.113.10/story.html")
        tap(TAG_ARTICLE_CREATE)
        val view = extractorView(model)
        val prepared = shadowOf(view).lastLoadDataWithBaseURL.data
        assertTrue(prepared.contains("third_party/readability/Readability.js"))
        // "scripted" would only appear if the page's inline script had run or survived, so the
        // prepared page carries none of the page's own scripts.
        assertFalse(prepared.contains("scripted"))
        runReadability(view)
        waitUntil("the preview") { model.GetState().value!!.Preview != null }
        assertTrue(shows("The Lighthouse Keeper"))
        scenario.onActivity { activity ->
            val previewPage = webViews(activity.window.decorView).single().let { shadowOf(it).lastLoadDataWithBaseURL.data }
            assertTrue(previewPage.contains("Paragraph 6 of the lighthouse story"))
        }
        // One tunnel host for the whole import; the page is fetched once and the image twice.
        assertEquals(setOf("203.0.113.10:443"), web.tunnels.toSet())
        assertEquals(listOf("/story.html", "/photo.png", "/photo.png"), web.requests)

        // Counted before the unpaid save, so the unchanged count shows that no document was
        // written.
        val docs = query("select count(*) from docs")
        tap(TAG_ARTICLE_SAVE)
        compose.waitForIdle()
        assertEquals(1, paywalls[0])
        assertEquals(docs, query("select count(*) from docs"))

        // With premium set, the same tap saves and opens the viewer, whose intent carries the new
        // row id as doc_id.
        Utility.PREMIUM_PURCHASE = true
        tap(TAG_ARTICLE_SAVE)
        lateinit var viewer: Intent
        waitUntil("the viewer") { ScreenText.nextStarted()?.also { viewer = it } != null }
        val id = viewer.getLongExtra("doc_id", -1)
        val row = "from docs where id = $id"
        assertEquals(listOf("The Lighthouse Keeper"), query("select title $row"))
        assertEquals(listOf("ARTICLE"), query("select doc_type $row"))
        // Joins the document's folder row to its parent and checks that the parent has the role of
        // the Saved pages destination chosen above.
        assertEquals(listOf("SAVED_PAGES_ROOT"), query("select p.role from dirs d join dirs p on p.id = d.parent_id where d.doc_id = $id"))
        val html = Jsoup.parse(query("select content $row")[0]!!)
        assertTrue(html.text().contains("Paragraph 6 of the lighthouse story"))
        assertFalse(html.text().contains("Copyright Example News"))
        val image = html.selectFirst("img")!!.attr("src")
        // The saved img src names a file under filesDir/images, and its bytes must equal the PNG
        // the server sent.
        val saved = File(File(context.filesDir, "images"), Uri.parse(image).lastPathSegment!!)
        assertArrayEquals(png, saved.readBytes())
    }

    @Test
    fun linksThatAreNotWebAddressesAreRefusedBeforeFetching() {
        web.serve("/story", "text/html", story.toByteArray())
        openArticleImport()
        // Covers a non-web scheme, a local host name and a link with no scheme; each must be
        // refused on the IME action alone.
        for (link in listOf("ftp://example.com/story", "https://localhost/story", "example.com/story")) {
            enterLink(link)
            compose.onNodeWithTag(TAG_ARTICLE_URL).performImeAction()
            assertTrue(link, shows("Enter a valid web address."))
        }
        // No tunnel was opened, so each link was refused before any connection.
        assertEquals(emptyList<String>(), web.tunnels)
    }

    @Test
    fun fetchFailuresShowTheirMessagesAndCancelStopsTheDownload() {
        web.serve("/data.json", "application/json", "{\"a\":1}".toByteArray())
        // 6 MiB of the letter a, sent chunked, so the size is not known from a header; this is the
        // too-large case.
        web.serve("/huge.html", "text/html", ByteArray(6 * 1024 * 1024) { 'a'.code.toByte() }, chunked = true)
        web.serve("/busy.html", "text/html", ByteArray(0), status = 429)
        web.serve("/slow.html", "text/html", "<p>late</p>".toByteArray(), delayMillis = 1500)
        val model = model(openArticleImport())
        // The first address never appears in web.requests below, so it is refused before any
        // request.
        val cases = listOf(
            "https://10.0.0.1/story" to "This page isn't publicly available.",
            "https://203.0.113.10/data.json" to "This link doesn't point to a web page.",
            "https://203.0.113.10/huge.html" to "The page is too large to download.",
            "https://203.0.113.10/busy.html" to "Couldn't download the page. Check your connection and try again.",
        )
        for ((link, message) in cases) {
            enterLink(link)
            tap(TAG_ARTICLE_CREATE)
            // Both conditions are needed: the import must have stopped and the message for this
            // case must be showing.
            waitUntil(message) { !model.GetState().value!!.IsImporting && shows(message) }
        }
        assertEquals(listOf("/data.json", "/huge.html", "/busy.html"), web.requests)

        enterLink("https://203.0.113.10/slow.html")
        tap(TAG_ARTICLE_CREATE)
        // The fourth request has reached the server, so the cancel tap lands while the slow answer
        // is still delayed.
        waitUntil("the request") { web.requests.size == 4 }
        // Taken before cancelling, so its extractor field can still be checked after the model
        // lets go of the importer.
        val importer = field<Any>(model, "activeImporter")!!
        tap("article_cancel_extraction")
        // The server has now sent the late body; a download that kept running after cancel would
        // have it by now.
        waitUntil("the slow answer") { web.answered.get() == 4 }
        Thread.sleep(300) // time enough for a download that went on to reach the extractor
        // Runs anything posted to the main thread, so a late handoff to an extractor would already
        // have happened.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(field<Any>(importer, "extractor"))
        val state = model.GetState().value!!
        assertFalse(state.IsImporting)
        // Zero error resource: a cancel shows no error message.
        assertEquals(0, state.ErrorRes)
        assertNull(state.Preview)
    }

    // ---- J49 ----

    /** Create → Import file → Choose file → the picker answers with a file [name] holding [text]; [done] runs on the open sheet. */
    private fun importFile(name: String, text: String, done: () -> Unit) = openSheet(TAG_IMPORT).use { sheet ->
        tap(TAG_CHOOSE_FILE)
        // The file picker must be started with ACTION_OPEN_DOCUMENT.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick(sheet, file(name, text)).action)
        done()
    }

    /**
     * Takes the newest document to be the one with the highest id.
     */
    private fun newestContent() = Jsoup.parse(query("select content from docs where id = (select max(id) from docs)")[0]!!)

    @Test
    fun j49_markdownAndTextFilesBecomeDocumentsAndAnEmptyFileIsRefused() {
        // Markdown headings, a bullet list and bold text are expected back as h1, h2, ul > li and
        // strong elements.
        importFile("trip.md", "# Trip plan\n\nPack **light**.\n\n## Stops\n\n- Lisbon\n- Porto\n") {
            waitUntil("the editor") { ScreenText.nextStarted() != null }
        }
        val md = newestContent()
        assertEquals("Trip plan", md.selectFirst("h1")!!.text())
        assertEquals("Stops", md.selectFirst("h2")!!.text())
        assertEquals(listOf("Lisbon", "Porto"), md.select("ul > li").map { it.text() })
        assertEquals("light", md.selectFirst("strong")!!.text())

        importFile("letter.txt", "Dear Ana,\nthanks for the book.\n\nSee you soon <3") {
            waitUntil("the editor") { ScreenText.nextStarted() != null }
        }
        // Lines split by a single newline join into one paragraph, and the blank line starts a
        // second one; "<3" comes back as text, not as markup.
        assertEquals(listOf("Dear Ana, thanks for the book.", "See you soon <3"), newestContent().select("p").map { it.text() })

        val count = query("select count(*) from docs")
        // An empty file shows the refusal, and the document count stays the same.
        importFile("empty.txt", "") { waitUntil("the refusal") { shows("This text file is empty.") } }
        assertEquals(count, query("select count(*) from docs"))
    }

    // ---- J50 ----

    @Test
    fun j50_textRecognisedInAnImageBecomesANewDocumentTitledByItsFirstLine() {
        // 1200×360, with two lines drawn at baselines 110 and 250.
        val image = File(context.cacheDir, "note.png").apply { writeBytes(Png.of(listOf("Shopping list", "Fresh bread and milk"), 1200, 360)) }
        val sheet = openSheet(TAG_OCR)
        tap(TAG_OCR_GALLERY)
        pick(sheet, Uri.fromFile(image))
        // A longer wait than the default, for text recognition to finish.
        waitUntil("the editor", seconds = 60) { ScreenText.nextStarted() != null }
        val row = "from docs where id = (select max(id) from docs)"
        // The first recognised line becomes the title; the second must appear in the content.
        assertEquals(listOf("Shopping list"), query("select title $row"))
        assertTrue(Jsoup.parse(query("select content $row")[0]!!).text().contains("Fresh bread and milk"))
    }
}

/** Images made here: white, with black lines of text. */
internal object Png {
    fun of(lines: List<String>?, width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, width, height)
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
        g.color = java.awt.Color.BLACK
        g.font = Font(Font.SANS_SERIF, Font.PLAIN, 64)
        lines?.forEachIndexed { i, line -> g.drawString(line, 40, 110 + i * 140) }
        g.dispose()
        // Encodes the image as PNG in memory and returns its bytes.
        return java.io.ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}

/** Headless Chromium running the extractor's script on a prepared page; returns the article JSON. */
internal object Chromium {
    /**
     * Writes the prepared page to a temporary folder and points its asset base at src/main/assets,
     * so the page's scripts load from disk. That relative path resolves against the working
     * directory, which must be the module root. Returns the article JSON, checked against the
     * length the script reported.
     */
    fun run(preparedPage: String, extractorScript: String): String {
        val dir = kotlin.io.path.createTempDirectory("readability").toFile()
        try {
            val assets = File("src/main/assets").absoluteFile.toURI().toString() // file:/…/assets/
            val page = File(dir, "page.html")
            page.writeText(preparedPage.replace("file:///android_asset/", "file://" + assets.removePrefix("file:")))
            HeadlessChromium(page.toURI().toString()).use { chromium ->
                // As in the app: the script runs once the page has finished loading.
                chromium.waitFor("document.readyState == 'complete'")
                // With whitespace and a trailing semicolon trimmed, the script's value is the
                // article JSON's length, the same number the app receives first.
                val length = chromium.eval(extractorScript.trimEnd().removeSuffix(";")).toInt()
                // eval returns its result JSON-encoded; JSONTokener decodes it back to the raw
                // article JSON. The fallback of '' covers an article that was never set.
                val json = JSONTokener(chromium.eval("window.__wordpadArticle || ''")).nextValue() as String
                // The test fails unless the script found an article and the reported length
                // matches the JSON read back.
                check(length == json.length && json.isNotEmpty()) { "Readability found no article" }
                return json
            }
        } finally {
            // The temporary folder is removed even if Chromium or the check fails.
            dir.deleteRecursively()
        }
    }
}
