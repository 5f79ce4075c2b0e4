/*
 * Runs the app's document viewer end to end under Robolectric. Most tests create a document
 * through the creation coordinator, open Home, tap the document and follow the screen it starts.
 * They then check viewing, editing, moving to the bin, PDF and TXT export to a picked file,
 * sharing, printing and statistics. Two shadows replace platform pieces: a WebView whose page load
 * finishes at once and whose print adapter writes the loaded HTML, and a PrintManager that records
 * jobs. The later tests launch the export screen directly with HTML placed in ContentSingleton,
 * and the last one calls the statistics service with no screen.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.time.LocalDateTime
import java.time.ZoneId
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.CreatedDocumentEntry
import word.text.editor.wordpad.models.DocumentDraft
import word.text.editor.wordpad.service.BinService
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.DocumentCreationCoordinator
import word.text.editor.wordpad.service.DocumentStatsService
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.stats.StatsActivity
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.utils.DbUtils

/** J30 viewer and edit, J31 delete, J32 PDF, J33 TXT, J34 share text, J35 print, J36 statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ViewerJobsTest.PageWebView::class, ViewerJobsTest.PrintSpooler::class])
class ViewerJobsTest {
    /**
     * The empty rule owns no activity; it finds the Compose content of whatever ActivityScenario
     * the test launches, so the compose finders below only work while such a scenario is open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter, so each use fetches the application context at call time rather than once when the
     * test class is built.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * The web engine the host lacks: a page load finishes at once, and the print adapter writes
     * the loaded page, as it was handed over, where the print framework asks (no PDF rendering).
     */
    @Implements(WebView::class)
    class PageWebView : ShadowWebView() {
        @Implementation
        override fun loadDataWithBaseURL(base: String?, data: String?, mime: String?, encoding: String?, history: String?) {
            // The success callbacks fire before the data is recorded, so code waiting for
            // page-finished goes on in the same call; the super call then stores the arguments in
            // lastLoadDataWithBaseURL, which the adapter and the viewer test read.
            performSuccessfulPageLoadClientCallbacks()
            super.loadDataWithBaseURL(base, data, mime, encoding, history)
        }

        @Implementation
        protected fun createPrintDocumentAdapter(name: String): PrintDocumentAdapter {
            // Read once when the adapter is created, so a later load into the same WebView does
            // not change what this adapter writes.
            val page = lastLoadDataWithBaseURL.data
            return object : PrintDocumentAdapter() {
                /**
                 * Layout reports a document with only a name and passes true for changed, so the
                 * framework goes on to onWrite.
                 */
                override fun onLayout(old: PrintAttributes?, new: PrintAttributes?, cancel: android.os.CancellationSignal?,
                                      callback: LayoutResultCallback, extras: android.os.Bundle?) =
                    callback.onLayoutFinished(PrintDocumentInfo.Builder(name).build(), true)

                override fun onWrite(pages: Array<out PageRange>?, out: ParcelFileDescriptor, cancel: android.os.CancellationSignal?,
                                     callback: WriteResultCallback) {
                    // Writes the page's HTML bytes in the default charset, with no PDF rendering,
                    // which is why the PDF export test can search the saved file for body markup.
                    FileOutputStream(out.fileDescriptor).write(page.toByteArray())
                    // Reports the requested ranges back as the pages written.
                    callback.onWriteFinished(pages)
                }
            }
        }
    }

    /** The system print spooler: keeps the jobs it is given. */
    @Implements(PrintManager::class)
    class PrintSpooler {
        /**
         * Job names paired with their adapters, in the order print was called; tests read them by
         * extracting this shadow from the activity's PrintManager.
         */
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()

        @Implementation
        fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
            jobs += name to adapter
            // Returns null in place of a PrintJob, so the caller gets no job object back.
            return null
        }
    }

    @Before
    fun setUp() {
        // Marks onboarding as done so Home can list the library, which the title lookups in
        // inViewer wait for.
        OnboardingPreference.MarkComplete(context)
        // The system's document picker, for both file types.
        val picker = ComponentName("com.android.documentsui", "Picker")
        // The activity is registered before its filter, so a create-document request for either
        // MIME type resolves to an activity when the export screen asks for a file.
        shadowOf(context.packageManager).addActivityIfNotPresent(picker)
        shadowOf(context.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_CREATE_DOCUMENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType("application/pdf")
            addDataType("text/plain")
        })
    }

    /**
     * Runs every task already due on the main looper without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls because creation and loading finish through callbacks. The condition is tested before
     * any sleep, so a condition that is already true returns at once. Otherwise each round sleeps
     * 10 ms and drains the main looper. After 5000 ms of wall time, check throws
     * IllegalStateException naming what.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(10)
            idle()
        }
    }

    /** A document made the way the creation sheet makes one, in the library's root. */
    private fun create(title: String, html: String): CreatedDocumentEntry {
        var result: DocumentCreationCoordinator.Result? = null
        // The callback only stores the result; waitUntil keeps draining the main looper until it
        // has run.
        DocumentCreationCoordinator.CreateAsync(DocumentDraft.Standard(title, html), ApplicationClass.rootDirectory.id) { result = it }
        waitUntil("document created") { result != null }
        // The !! cannot fail here, because waitUntil returns only once result is non-null.
        return result!!.Entry
    }

    /** Home is opened, the document tapped, and the viewer the app starts for it is run. */
    private fun inViewer(title: String, block: (ActivityScenario<Activity>) -> Unit) {
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits because Home fills its list after launch; onNodeWithText then needs exactly
            // one node with this title.
            waitUntil("$title on Home") { compose.onAllNodesWithText(title).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(title).performClick()
            // block runs with the scenario returned by ScreenText.follow, which the tests treat as
            // the viewer. That scenario closes when block ends, before Home's scenario closes.
            ScreenText.follow().use(block)
        }
    }

    /** Opens the viewer's export sheet and taps a tile; returns the screen the app started. */
    private fun exportFrom(title: String, tile: String): Intent {
        // Set inside the lambda and read after it; inViewer runs block before returning, and !!
        // throws if the tile started nothing.
        var started: Intent? = null
        inViewer(title) {
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText(tile).performClick()
            // Taken while the viewer is still open; the caller launches this intent later as a
            // scenario of its own.
            started = ScreenText.nextStarted()
        }
        return started!!
    }

    /** Answers the export screen's file picker with a file of this host. */
    private fun pick(export: ActivityScenario<Activity>, file: File, type: String) = export.onActivity {
        // Takes the pending for-result request from the activity's shadow; the asserts check that
        // a document of the expected MIME type was asked for.
        val request = shadowOf(it).nextStartedActivityForResult
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
        assertEquals(type, request.intent.type)
        // Replies RESULT_OK with a file Uri in the cache directory, so the export screen writes a
        // real host file that the test can read back.
        shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private fun waitExportDelay() {
        // Moves the main looper's clock forward 3 seconds, running the delayed tasks due in that
        // span, then lets Compose settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        compose.waitForIdle()
    }

    /**
     * Depth-first walk that collects WebViews. WebView is itself a ViewGroup, so it is matched
     * first and its own children are not searched.
     */
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun viewerShowsTheDocumentAndEditOpensTheEditor() {
        val doc = create("Trip notes", "<p>Pack the <b>bags</b>.</p>")
        inViewer("Trip notes") { viewer ->
            assertTrue(ScreenText.of(compose).contains("Trip notes"))
            viewer.onActivity {
                // single() fails if the viewer holds no WebView or more than one; the shadow's
                // last loaded data is the page the viewer built.
                val page = Shadow.extract<ShadowWebView>(webViews(it.window.decorView).single()).lastLoadDataWithBaseURL.data
                assertTrue(page, page.contains("<p>Pack the <b>bags</b>.</p>"))
            }
            compose.onNodeWithContentDescription("Edit").performClick()
            val editor = ScreenText.nextStarted()!!
            assertEquals(DocumentEditorActivity::class.java.name, editor.component?.className)
            // The default of -1 makes a missing extra fail against the real id.
            assertEquals(doc.DocumentId, editor.getLongExtra("documentId", -1))
            assertTrue(editor.getBooleanExtra("isExisting", false))
            viewer.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun deleteMovesTheDocumentToTheBinAndOffHome() {
        create("Keep me", "<p>stays</p>")
        val doc = create("Old draft", "<p>goes</p>")
        inViewer("Old draft") {
            compose.onNodeWithContentDescription("Delete").performClick()
            // The first Delete is the toolbar action, found by content description; the second is
            // the confirm button, found by its text.
            compose.onNodeWithText("Delete").performClick()
            compose.waitForIdle()
            it.onActivity { viewer -> assertTrue(viewer.isFinishing) }
        }
        // The document's directory entry is flagged as deleted.
        assertTrue(DirectoryService.GetDirectoryById(doc.DirectoryId).IsDeleted)
        // The bin groups entries by age. Joining all three groups makes the check hold whichever
        // group the new deletion lands in, and shows that Keep me is not in the bin.
        assertEquals(listOf(doc.DocumentId), BinService.LoadSync().let { it.Today + it.Yesterday + it.Earlier }.map { it.DocumentId })
        ActivityScenario.launch(MainActivity::class.java).use {
            // Waits for the kept document, so the absence of Old draft is checked only after the
            // list has loaded.
            waitUntil("Home listed") { compose.onAllNodesWithText("Keep me").fetchSemanticsNodes().isNotEmpty() }
            assertFalse(ScreenText.of(compose).contains("Old draft"))
        }
    }

    @Test
    fun exportPdfWritesTheConvertedPageToThePickedFileThenSaysSaved() {
        create("Report", "<h1>Q3</h1><p>Sales rose.</p>")
        val intent = exportFrom("Report", "Export PDF")
        // The viewer's PDF tile passes action code 10, the same code the direct-launch PDF test
        // uses below.
        assertEquals(10, intent.getIntExtra("action_code", 0))
        val file = File(context.cacheDir, "Report.pdf")
        ActivityScenario.launch<Activity>(intent).use { export ->
            pick(export, file, "application/pdf")
            // Checked before the delay has run: the done message must not show until
            // waitExportDelay moves the clock.
            assertFalse(ScreenText.of(compose).contains("Done"))
            waitExportDelay()
            compose.waitForIdle()
            // The file holds HTML because the shadow adapter writes the page without rendering;
            // the stored markup is expected inside a body tag with dir set to auto.
            assertTrue(file.readText().contains("<body dir=\"auto\"><h1>Q3</h1><p>Sales rose.</p></body>"))
            assertTrue(ScreenText.of(compose).containsAll(listOf("Done", "Your file has been saved.")))
        }
    }

    @Test
    fun exportTxtWritesThePlainTextWithItsLineBreaks() {
        create("List", "<p>Milk</p><p>Eggs<br>Bread</p>")
        val intent = exportFrom("List", "Export TXT")
        val file = File(context.cacheDir, "List.txt")
        ActivityScenario.launch<Activity>(intent).use { export ->
            pick(export, file, "text/plain")
            waitExportDelay()
            // Two paragraphs and a br become three lines joined by newlines, with no trailing
            // newline: Milk, Eggs, Bread.
            assertEquals("Milk\nEggs\nBread", file.readText())
            assertTrue(ScreenText.of(compose).contains("Your file has been saved."))
        }
    }

    @Test
    fun shareTextSendsThePlainText() {
        create("Memo", "<p>Call <i>Ann</i> at 5.</p>")
        val intent = exportFrom("Memo", "Share text")
        ActivityScenario.launch<Activity>(intent).use {
            waitExportDelay()
            // Sharing needs no picker; after the delay the export screen starts a send intent
            // itself.
            val share = ScreenText.nextStarted()!!
            assertEquals(Intent.ACTION_SEND, share.action)
            assertEquals("text/plain", share.type)
            // Inline tags are dropped: Call <i>Ann</i> at 5. becomes Call Ann at 5.
            assertEquals("Call Ann at 5.", share.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    @Test
    fun printSendsAJobToThePrintManager() {
        create("Menu", "<p>Soup</p>")
        val intent = exportFrom("Menu", "Print")
        ActivityScenario.launch<Activity>(intent).use { export ->
            waitExportDelay()
            // A further idle runs work posted by the tasks the delay released.
            idle()
            export.onActivity {
                // The spooler is the shadow of the PrintManager this activity gets, so its jobs
                // hold the name the app used.
                val spooler = Shadow.extract<PrintSpooler>(it.getSystemService(PrintManager::class.java))
                assertEquals(listOf("Wordpad document"), spooler.jobs.map { job -> job.first })
            }
            assertTrue(ScreenText.of(compose).contains("Sent to the printer."))
        }
    }

    @Test
    fun statisticsCountTheDocumentAndShowItsCreationDate() {
        val doc = create("Essay", "<h2>Intro</h2><p>It was a dark night. Rain fell!</p>")
        // Noon in the system zone is used so that the epoch millis format back to the same
        // calendar day in local time.
        val createdAt = LocalDateTime.of(2024, 3, 4, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        // Written straight into the docs table, since creation stamps its own time.
        DbUtils.GetAppDb().openHelper.writableDatabase.execSQL(
            "UPDATE docs SET created_at=? WHERE id=?", arrayOf<Any>(createdAt, doc.DocumentId))
        val intent = exportFrom("Essay", "Statistics")
        assertEquals(StatsActivity::class.java.name, intent.component?.className)
        ActivityScenario.launch<Activity>(intent).use {
            // Waits for the character count, 5 for Intro plus 31 for the paragraph's text, 36 in
            // all, because the numbers appear only after counting finishes.
            waitUntil("counted") { ScreenText.of(compose).contains("36") }
            val screen = ScreenText.of(compose)
            // Words: Intro It was a dark night Rain fell; sentences: the heading and two more.
            assertTrue(screen.toString(), screen.containsAll(listOf("8", "3", "36")))
            // The date is expected in long form with the month name.
            assertTrue(screen.toString(), screen.any { text -> text.contains("March 4, 2024") })
        }
    }

    /** The export screen as the viewer starts it, for a document's HTML. */
    private fun export(action: Int, html: String): ActivityScenario<Activity> {
        // The HTML goes through the shared singleton, where the export screen reads it; no
        // document is loaded, and the title extra names the output.
        ContentSingleton.getInstance().setString(html)
        return ActivityScenario.launch(Intent(context, ExportActivity::class.java)
            .putExtra("action_code", action).putExtra("title", "Doc"))
    }

    @Test
    fun pdfIsNotReportedSavedWhenTheFileCannotBeWritten() {
        export(10, "<p>text</p>").use {
            // The parent folder does not exist, so the write cannot succeed.
            pick(it, File(context.cacheDir, "missing-folder/Doc.pdf"), "application/pdf")
            waitExportDelay()
            idle()
            val screen = ScreenText.of(compose)
            assertFalse(screen.toString(), screen.contains("Your file has been saved."))
        }
    }

    @Test
    fun cancellingThePickerClosesTheExportScreen() {
        export(20, "<p>text</p>").use {
            it.onActivity { activity ->
                val request = shadowOf(activity).nextStartedActivityForResult
                // A cancel result carries no data Intent.
                shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
                // Checked inside onActivity, right after the result has been delivered.
                assertTrue(activity.isFinishing)
            }
            assertEquals("No file chosen", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun shareRefusesADocumentOverTheLimit() {
        // The body holds 480 × 1024 = 491,520 characters plus the p tags, and the export screen
        // must start nothing and show a toast instead.
        export(30, "<p>" + "a".repeat(1024 * 480) + "</p>").use {
            waitExportDelay()
            assertNull(ScreenText.nextStarted())
            assertEquals("This document is too large to export.", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun aDocumentWithoutTextExportsNothing() {
        // A single space gives the document no text.
        create("Blank", " ")
        inViewer("Blank") {
            compose.onNodeWithContentDescription("More options").performClick()
            for (tile in listOf("Export PDF", "Statistics")) {
                compose.onNodeWithText(tile).performClick()
                // The tile name is the failure message, so a failure shows which tile started a
                // screen.
                assertNull(tile, ScreenText.nextStarted())
                assertEquals("This document has nothing to show.", ShadowToast.getTextOfLatestToast())
            }
        }
    }

    @Test
    fun statisticsFollowBlocksNotMarkup() {
        // A word split by inline tags stays one; a dash is no word; a heading ends a sentence;
        // runs of spaces count once; nothing is counted between blocks.
        val counts = DocumentStatsService.Count("<h1>Plan</h1><p>co<b>op</b>  -  now</p><ul><li>one.</li><li>two</li></ul>")
        // Words: Plan, coop, now, one, two make 5; each of the four blocks ends a sentence;
        // characters are Plan 4, coop - now 10, one. 4 and two 3, for 21.
        assertEquals(listOf("5", "4", "21"), listOf(counts.Words, counts.Sentences, counts.Characters))
        // A non-breaking space, an image and a line break count as no content.
        assertFalse(DocumentStatsService.HasContent("<p>&nbsp;</p><img src=\"a.png\"><br>"))
        // A creation time of 0 formats to an empty string.
        assertEquals("", DocumentStatsService.FormatCreatedAt(context, 0))
    }
}
