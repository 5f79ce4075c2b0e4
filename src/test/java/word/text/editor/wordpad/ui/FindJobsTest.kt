/*
 * Drives the Recent list, full-text search and recycle bin screens under Robolectric. Each test
 * seeds folders and documents through the services and the Room database, launches an activity
 * with ActivityScenario, and reads the visible texts through ScreenText to check their order or
 * presence. The Recent tests rewrite creation and update times with raw SQL, so the Today,
 * Yesterday and Earlier groups are fixed relative to local midnight. Search tests advance the main
 * looper past the query debounce before reading results. Bin tests reach the bin from Settings and
 * confirm each action in a dialog.
 */
package word.text.editor.wordpad.ui

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.BinService
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.DocumentService
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.ui.compose.bin.RecycleBinActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.search.SearchActivity
import word.text.editor.wordpad.utils.DbUtils
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneId

/** J51 recent documents with filter and sort, J52 full-text search, J53 recycle bin. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class FindJobsTest {
    /**
     * An empty rule: each test launches its own activity, and the rule only finds and drives the
     * Compose nodes that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so it reads ApplicationClass.rootDirectory at each use rather than once when the
     * test class is built.
     */
    private val root get() = ApplicationClass.rootDirectory
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000), used to place stamps whole days before the
     * start of today.
     */
    private val day = 86_400_000L
    /**
     * Local midnight of the current day in epoch milliseconds. Stamps are offsets from it, so
     * todayStart + 1_000 falls in Today and todayStart - 3_600_000, an hour before midnight, falls
     * in Yesterday.
     */
    private val todayStart get() = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Onboarding is marked complete before each test, because the tests launch app screens
     * afterwards.
     */
    @Before
    fun setUp() = OnboardingPreference.MarkComplete(context)

    /**
     * Creates the folder and reads it back by the id CreateFolderDir returns, so callers get the
     * stored Directory row.
     */
    private fun folder(parent: Directory, name: String) =
        DirectoryService.GetDirectoryById(DirectoryService.CreateFolderDir(parent, name))

    /** Creates the document under [parent] and returns its directory entry. */
    private fun document(parent: Directory, document: Document): Directory {
        // The document row is created first, because the directory entry links to it by the
        // returned id.
        val docId = DocumentService.CreateDocument(document)
        return DirectoryService.GetDirectoryById(DirectoryService.CreateDocumentDir(parent, document.Title, docId))
    }

    /**
     * Overwrites the created and last-updated times of the document behind entry, found by its
     * DocumentId, so the Recent order and day groups do not depend on when the test runs. The
     * values are bound as SQL arguments.
     */
    private fun stamp(entry: Directory, created: Long, updated: Long) =
        DbUtils.GetAppDb().openHelper.writableDatabase.execSQL(
            "UPDATE docs SET created_at=?, last_updated_at=? WHERE id=?", arrayOf<Any>(created, updated, entry.DocumentId))

    /**
     * Polls condition until it holds and fails the test, naming what, after 5 seconds.
     */
    private fun waitFor(what: String, condition: () -> Boolean) = compose.waitUntil(what, 5_000) { condition() }

    /**
     * A fresh snapshot of the screen's texts on each call.
     */
    private fun screen() = ScreenText.of(compose)

    /** The screen's texts that are among [names], in screen order. */
    private fun shown(vararg names: String) = screen().filter { it in names }

    // J51 -------------------------------------------------------------------------------------

    @Test
    fun j51_recentFiltersSortsAndGroupsByDay() {
        // Bravo is a journal and Charlie a checklist stored as JSON. The other three keep the
        // default type, which the Documents filter later shows.
        val alpha = document(root, Document("Alpha", "<p>a</p>", null))
        val bravo = document(root, Document("Bravo", "<p>b</p>", null, "JOURNAL"))
        val echo = document(root, Document("Echo", "<p>e</p>", null))
        val charlie = document(root, Document("Charlie", "", null, "LIST", "JSON"))
        val delta = document(root, Document("Delta", "<p>d</p>", null))
        // Update times order Today as Bravo (+3 s), Echo (+2 s), Alpha (+1 s). Charlie's update an
        // hour before midnight lands in Yesterday, and Delta's, ten days back, in Earlier.
        // Creation times run Alpha (-5 d), Echo (-3 d), Bravo (-1 d).
        stamp(alpha, todayStart - 5 * day, todayStart + 1_000)
        stamp(bravo, todayStart - 1 * day, todayStart + 3_000)
        stamp(echo, todayStart - 3 * day, todayStart + 2_000)
        stamp(charlie, todayStart - 2 * day, todayStart - 3_600_000)
        stamp(delta, todayStart - 20 * day, todayStart - 10 * day)
        // Every label the assertions care about; shown() drops all other screen text and keeps the
        // screen order.
        val names = arrayOf("Today", "Yesterday", "Earlier", "Alpha", "Bravo", "Charlie", "Delta", "Echo")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Recent").performClick()
            // Delta is the last row, so waiting for it means the whole list has loaded.
            waitFor("recent list") { "Delta" in screen() }
            // Last modified, newest first, within Today / Yesterday / Earlier.
            assertEquals(listOf("Today", "Bravo", "Echo", "Alpha", "Yesterday", "Charlie", "Earlier", "Delta"), shown(*names))

            compose.onNodeWithContentDescription("Sort").performClick()
            compose.onNodeWithText("Name").performClick()
            compose.onNodeWithText("Ascending").performClick()
            compose.onNodeWithContentDescription("Close").performClick()
            // Only the three Today documents are compared, because they share one group, so name
            // order reads Alpha, Bravo, Echo.
            waitFor("by name") { shown("Alpha", "Bravo", "Echo") == listOf("Alpha", "Bravo", "Echo") }

            compose.onNodeWithContentDescription("Sort").performClick()
            compose.onNodeWithText("Date created").performClick() // keeps ascending
            compose.onNodeWithContentDescription("Close").performClick()
            // Ascending creation times give Alpha (-5 d), Echo (-3 d), Bravo (-1 d).
            waitFor("by creation") { shown("Alpha", "Bravo", "Echo") == listOf("Alpha", "Echo", "Bravo") }

            // onFirst is used because more than one node carries the text Journal.
            compose.onAllNodesWithText("Journal").onFirst().performClick()
            // Each filter keeps a day header only for groups that still have rows, so Journal
            // leaves just Today with Bravo.
            waitFor("journal only") { shown(*names) == listOf("Today", "Bravo") }
            compose.onNodeWithText("Checklists").performClick()
            waitFor("lists only") { shown(*names) == listOf("Yesterday", "Charlie") }
            compose.onNodeWithText("Documents").performClick()
            // Alpha, Echo and Delta have the default type, so they stay under their Today and
            // Earlier headers.
            waitFor("documents only") { shown(*names) == listOf("Today", "Alpha", "Echo", "Earlier", "Delta") }
            compose.onNodeWithText("Articles").performClick()
            // No document is an article, so the list is replaced by the empty-filter message and
            // no label remains.
            waitFor("no articles") { "Nothing here matches this filter. Try another one." in screen() }
            assertTrue(shown(*names).isEmpty())
        }
    }

    @Test
    fun recentLeavesOutDeletedDocumentsAndThoseInADeletedFolder() {
        val work = folder(root, "Work")
        document(work, Document("Inside", "<p>x</p>", null))
        val gone = document(root, Document("Gone", "<p>x</p>", null))
        document(root, Document("Kept", "<p>x</p>", null))
        // Gone is binned directly. Inside is not binned itself but sits in a binned folder, and
        // Recent must leave out both.
        BinService.MoveDirToRecycleBin(gone)
        BinService.MoveDirToRecycleBin(work)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Recent").performClick()
            // Waiting for Kept ensures the list has loaded before the absence of the other two is
            // checked.
            waitFor("recent list") { "Kept" in screen() }
            assertEquals(listOf("Kept"), shown("Kept", "Gone", "Inside"))
        }
    }

    // J52 -------------------------------------------------------------------------------------

    private fun search(query: String) {
        // Replaces the whole text of the node that accepts text input, so each query starts fresh.
        compose.onNode(hasSetTextAction()).performTextReplacement(query)
        // Idling for 350 ms moves the looper clock past that debounce, so the query runs before
        // any result is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)) // the 300 ms debounce
    }

    /**
     * Runs queued main-looper work on every poll, so posted results reach the screen before
     * condition checks the texts.
     */
    private fun awaitResults(what: String, condition: (List<String>) -> Boolean) =
        waitFor(what) { shadowOf(Looper.getMainLooper()).idle(); condition(screen()) }

    /**
     * Reads the file name stored in docs_search for docId, or null when there is no row. It is
     * used to wait until a rename reaches the search index.
     */
    private fun indexedName(docId: Long) = DbUtils.GetAppDb().openHelper.readableDatabase
        .query("SELECT file_name FROM docs_search WHERE doc_id=?", arrayOf<Any>(docId))
        .use { if (it.moveToFirst()) it.getString(0) else null }

    @Test
    fun j52_searchFindsBodyWordsFollowsRenameAndDeleteAndIgnoresPunctuation() {
        val work = folder(root, "Work")
        // Twelve repeats of the opening sentence push the match far from the start, which the
        // snippet assertion below relies on.
        val minutes = document(work, Document("Minutes",
            "<p>" + "Opening remarks were long. ".repeat(12) + "Then we discussed the quarterly zephyr budget.</p>", null))
        // The bold tag splits the word inside the HTML, and the search must still find it whole.
        document(work, Document("Pitch", "<p>An un<b>believ</b>able offer.</p>", null))
        ActivityScenario.launch(SearchActivity::class.java).use {
            search("unbelievable")
            awaitResults("a word split by bold") { "Pitch" in it }
            search("zephyr")
            awaitResults("hit") { "Minutes" in it }
            // The preview is the snippet around the match, not the start of the document.
            assertTrue(screen().toString(), screen().any { it.contains("quarterly zephyr budget") })

            DirectoryService.RenameDir(minutes, "Budget talk")
            // The rename goes through the service, not the screen, so the test waits on the index
            // before searching.
            waitFor("index renamed") { indexedName(minutes.DocumentId!!) == "Budget talk" }
            search("budget talk")
            awaitResults("renamed") { "Budget talk" in it }
            search("minutes")
            awaitResults("old name gone") { "No documents match your search." in it }

            // The entry is read again so the bin receives the row as stored after the rename.
            BinService.MoveDirToRecycleBin(DirectoryService.GetDirectoryById(minutes.id))
            search("zephyr")
            awaitResults("deleted") { "No documents match your search." in it }
            assertFalse("Budget talk" in screen())

            // A query made only of punctuation must show the no-match message.
            search("?!-\"*")
            awaitResults("punctuation") { "No documents match your search." in it }
        }
    }

    @Test
    fun searchTreatsTypedOperatorsAndPunctuationAsPlainWords() {
        document(root, Document("Memo", "<p>Send the e-mail draft to Anna.</p>", null))
        ActivityScenario.launch(SearchActivity::class.java).use {
            // "-" (NOT), a stray quote and OR would be FTS syntax; here they only split words.
            search("e-mail \"draft")
            // Both words occur in the body, so the hyphen and the stray quote only separate terms.
            awaitResults("phrase") { "Memo" in it }
            // A leading minus does not exclude Anna; the word is still searched and found.
            search("-anna")
            awaitResults("minus") { "Memo" in it }
            // The body has neither "or" nor "nothing", and no match is shown, so all typed words
            // are required.
            search("draft OR nothing")
            awaitResults("or is a word") { "No documents match your search." in it }
        }
    }

    // J53 -------------------------------------------------------------------------------------

    private fun openBinFromSettings(block: () -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Settings").performClick()
            compose.onNodeWithText("Recycle bin").performClick()
            compose.waitForIdle()
            // The click only records the start. The recorded intent is read back, checked to name
            // RecycleBinActivity, and launched by hand.
            val started = ScreenText.nextStarted()!!
            assertEquals(RecycleBinActivity::class.java.name, started.component?.className)
            // block runs inside the bin scenario, and waitForIdle lets its last action settle
            // before both scenarios close.
            ActivityScenario.launch<RecycleBinActivity>(started).use { block(); compose.waitForIdle() }
        }

    /**
     * Reads the directory row straight from the DAO. get() blocks for the result, which the test
     * expects to be null once the row is deleted forever.
     */
    private fun entry(id: Long) = DbUtils.GetAppDb().directoryDao().GetDirectoryById(id).get()

    @Test
    fun j53_restoreAndDeleteForeverOnlyAfterConfirming() {
        val work = folder(root, "Work")
        val report = document(work, Document("Old report", "<p>r</p>", null))
        val scratch = document(work, Document("Scratch", "<p>s</p>", null))
        BinService.MoveDirToRecycleBin(report)
        BinService.MoveDirToRecycleBin(scratch)
        openBinFromSettings {
            waitFor("bin list") { "Old report" in screen() }
            // Both documents were binned moments ago, so only the Today header appears.
            assertEquals(listOf("Today"), shown("Today", "Yesterday", "Earlier"))
            assertTrue(screen().containsAll(listOf("Old report", "Scratch")))

            // A right swipe asks to restore. Cancel must leave the row deleted.
            compose.onNodeWithText("Old report").performTouchInput { swipeRight() }
            compose.onNodeWithText("Restore this item?").assertExists()
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            assertTrue(entry(report.id).IsDeleted)

            compose.onNodeWithText("Old report").performTouchInput { swipeRight() }
            compose.onNodeWithText("Restore").performClick()
            waitFor("restored") { entry(report.id).IsDeleted == false }
            // Work itself was never binned, so the document returns to its own folder and its
            // document row is undeleted too.
            assertEquals(work.id, entry(report.id).ParentId)
            assertEquals(false, DocumentService.GetDocumentById(report.DocumentId!!).IsDeleted)
            waitFor("row leaves the bin") { "Old report" !in screen() }

            // A left swipe asks to delete forever. Confirming removes both the directory row and
            // the document.
            compose.onNodeWithText("Scratch").performTouchInput { swipeLeft() }
            compose.onNodeWithText("Delete forever?").assertExists()
            compose.onNodeWithText("Delete").performClick()
            waitFor("deleted") { entry(scratch.id) == null }
            assertNull(DocumentService.GetDocumentById(scratch.DocumentId!!))
            waitFor("bin empty") { "The recycle bin is empty" in screen() }
        }
    }

    @Test
    fun restoringADocumentWhoseFolderIsInTheBinPutsItAtTheRoot() {
        val work = folder(root, "Work")
        val plan = document(work, Document("Plan", "<p>p</p>", null))
        BinService.MoveDirToRecycleBin(work)
        assertEquals(listOf("Plan"), BinService.LoadSync().Today.map { it.Title }) // folders are not listed
        // Work is still in the bin, so the restore puts Plan at the root while the folder stays
        // deleted.
        BinService.RestoreDocDirFromRecycleBin(entry(plan.id))
        assertEquals(root.id, entry(plan.id).ParentId)
        assertEquals(false, entry(plan.id).IsDeleted)
        assertTrue(entry(work.id).IsDeleted)
    }
}
