/*
 * Robolectric UI tests that drive the Home library through MainActivity and the activities it
 * starts, then check results both on screen, through ScreenText, and in the database, through the
 * directory DAO and the Directory, Document and Bin services. Before each test, library() builds
 * the same fixture: onboarding marked complete, a folder Work at the root, and a document Plan
 * inside it, with their ids kept in work and planDocId. Most steps run inside main, which launches
 * MainActivity, runs the block and waits for the UI to go idle before the scenario closes. When an
 * action starts another activity, the test reads the captured intent with ScreenText.nextStarted
 * and launches it itself.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.BinService
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.DocumentService
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.ui.compose.copymove.CopyMoveActivity
import word.text.editor.wordpad.ui.compose.creation.CreationSheetActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.home.TAG_HOME_LIST
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.lists.ListEditorActivity
import word.text.editor.wordpad.ui.compose.viewer.ViewerActivity
import word.text.editor.wordpad.utils.DbUtils

/** J07–J13: the library on the Home tab (browse, open, create, rename, delete, select, copy and move). */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {
    /**
     * The rule starts with no activity, so each test launches its own through ActivityScenario,
     * and compose works against whichever activity is running.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so every use reads ApplicationClass.rootDirectory as it is at that moment.
     */
    private val root get() = ApplicationClass.rootDirectory
    /**
     * Assigned in library() before every test; its id stays valid after the folder is renamed or
     * moved, which j10 and the move test rely on.
     */
    private lateinit var work: Directory
    /**
     * The id of Plan's document row, not its directory entry; the copy test checks the original
     * still points here and the copy does not.
     */
    private var planDocId = 0L

    /** A folder "Work" at the root holding the note "Plan" (the app seeds its welcome note beside it). */
    @Before
    fun library() {
        // Runs before any activity is launched in the test methods.
        OnboardingPreference.MarkComplete(context)
        work = folder(root, "Work")
        planDocId = document(work, Document("Plan", "<p>Draft the plan</p>", null))
    }

    /**
     * Re-reads the row by the returned id, so callers get the stored Directory with its id and
     * Path filled in.
     */
    private fun folder(parent: Directory, name: String) =
        DirectoryService.GetDirectoryById(DirectoryService.CreateFolderDir(parent, name))

    /**
     * Creates the document row first, then an entry under parent that is named after the
     * document's title and points at the new id; returns the document id, not the entry id.
     */
    private fun document(parent: Directory, document: Document): Long =
        DocumentService.CreateDocument(document).also { DirectoryService.CreateDocumentDir(parent, document.Title, it) }

    /**
     * Direct children of parent that are not deleted, read fresh on every call; get() blocks until
     * the query finishes.
     */
    private fun children(parent: Directory): List<Directory> =
        DbUtils.GetAppDb().directoryDao().GetUndeletedDirectoriesByParentId(parent.id).get()

    /**
     * single throws when no child or more than one child has the name, so it also asserts that the
     * name is unique.
     */
    private fun child(parent: Directory, name: String) = children(parent).single { it.Name == name }

    /**
     * Polls for up to 5 seconds and fails with what as the message.
     */
    private fun waitFor(what: String, condition: () -> Boolean) =
        compose.waitUntil(what, 5_000) { condition() }

    /**
     * use closes the scenario even when the block throws; the idle wait lets pending UI work
     * finish first.
     */
    private fun main(block: () -> Unit) =
        ActivityScenario.launch(MainActivity::class.java).use { block(); compose.waitForIdle() }

    /** Waits for the background load to show [text], scrolling the Home list to it when needed. */
    private fun find(text: String) = compose.run {
        // Each poll first tries to scroll the Home list to the text; runCatching swallows the
        // failure when the list is absent or has not loaded the item yet.
        waitUntil(text, 5_000) {
            runCatching { onNodeWithTag(TAG_HOME_LIST).performScrollToNode(hasText(text)) }
            onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
        }
        // Returns a single-node matcher, so a later action fails if more than one node shows the
        // text.
        onNodeWithText(text)
    }

    private fun tap(text: String) = find(text).performClick()

    private fun longPress(text: String) = find(text).performTouchInput { longClick() }

    /**
     * Titles from all three bin groups, joined in the order Today, Yesterday, Earlier.
     */
    private fun binNames() = BinService.LoadSync().let { it.Today + it.Yesterday + it.Earlier }.map { it.Title }

    @Test
    fun j07_browseFoldersWithBreadcrumbsAndBack() {
        folder(work, "Drafts")
        main {
            tap("Work")
            tap("Drafts")
            compose.waitUntil(5_000) { ScreenText.of(compose).count { it == "Drafts" } == 2 } // title and crumb
            // The breadcrumb holds Home and every ancestor, alongside a Back button.
            assertTrue(ScreenText.of(compose).containsAll(listOf("[Back]", "Home", "Work", "Drafts")))
            tap("Work") // the ancestor crumb
            find("Plan")
            // Back from Work returns to the root, where Plan must no longer be listed.
            compose.onNodeWithContentDescription("Back").performClick()
            find("Documents")
            val screen = ScreenText.of(compose)
            assertTrue(screen.containsAll(listOf("Documents", "Work", "Welcome to Wordpad")))
            assertFalse("Plan" in screen)
        }
    }

    @Test
    fun j08_openingADocumentStartsTheScreenItsTypeRoutesTo() {
        // A LIST document whose content format is JSON; the next one is a JOURNAL with the default
        // format.
        val listId = document(root, Document("Groceries", "", null, "LIST", "JSON"))
        val journalId = document(root, Document("Monday", "<p>Rain</p>", null, "JOURNAL"))
        main {
            // Three opens in a row: the third would show an interstitial, which never fills here.
            for ((title, target, docId) in listOf(
                Triple("Groceries", ListEditorActivity::class.java, listId),
                Triple("Monday", JournalEntryActivity::class.java, journalId),
                Triple("Welcome to Wordpad", ViewerActivity::class.java, null),
            )) {
                tap(title)
                // The intent the tap started; !! fails the test if nothing was started.
                val intent = ScreenText.nextStarted()!!
                assertEquals(title, target.name, intent.component?.className)
                val entry = children(root).single { it.Name == title }
                // The viewer reads doc_id and dir_id, while the list and journal screens read
                // document_id and directory_id.
                val keys = if (target == ViewerActivity::class.java) "doc_id" to "dir_id" else "document_id" to "directory_id"
                // The welcome note's document id is not known up front, so it is taken from its
                // directory entry; -1 makes a missing extra fail.
                assertEquals(docId ?: entry.DocumentId, intent.getLongExtra(keys.first, -1))
                assertEquals(entry.id, intent.getLongExtra(keys.second, -1))
            }
        }
    }

    @Test
    fun j09_folderCreatedAtTheRootButInsideAFolderUnpaidGetsThePaywall() {
        main {
            compose.onNodeWithContentDescription("New folder").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Ideas")
            compose.onNodeWithText("Create").performClick()
            // Checks the database for both the name and the FOLDER type.
            waitFor("folder created") { children(root).any { it.Name == "Ideas" && it.DirectoryType == "FOLDER" } }
            compose.waitUntil(5_000) { "Ideas" in ScreenText.of(compose) }

            tap("Work")
            find("Plan")
            assertFalse("[New folder]" in ScreenText.of(compose)) // offered only at the root
            // Inside a folder, the Create action starts the creation sheet; its intent is read
            // after main has closed the Home screen.
            compose.onNodeWithContentDescription("Create").performClick()
        }
        val sheet = ScreenText.nextStarted()!!
        assertEquals(CreationSheetActivity::class.java.name, sheet.component?.className)
        // The sheet receives Work's id, so anything it creates would go into Work.
        assertEquals(work.id, sheet.getLongExtra("current_directory_id", -1))
        ActivityScenario.launch<Activity>(sheet).use {
            tap("New folder")
            compose.waitForIdle()
            // The paywall stand-in answers unpaid: no name dialog, and no folder in Work.
            assertTrue(compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isEmpty())
        }
        // Confirmed in the database, not only on screen.
        assertTrue(children(work).none { it.DirectoryType == "FOLDER" })
    }

    @Test
    fun j10_renameAFolderRenamesItAndThePathsBelow() {
        main {
            find("Work")
            compose.onNodeWithContentDescription("Folder options").performClick()
            compose.onNodeWithText("Rename").performClick()
            // Replaces the prefilled current name rather than appending to it.
            compose.onNode(hasSetTextAction()).performTextReplacement("Projects")
            // This second Rename is the dialog's confirm button; the first was the menu item. The
            // Delete pairs below follow the same pattern.
            compose.onNodeWithText("Rename").performClick()
            waitFor("renamed") { DirectoryService.GetDirectoryById(work.id).Name == "Projects" }
            compose.waitUntil(5_000) { "Projects" in ScreenText.of(compose) }
            assertFalse("Work" in ScreenText.of(compose))
        }
        // Plan's stored Path follows the folder's new name; work.id is unchanged, so child(work,
        // …) still finds Plan.
        assertEquals("/Projects/Plan", child(work, "Plan").Path)
    }

    @Test
    fun j11_deleteAFolderSendsItAndItsDocumentsToTheBin() {
        main {
            find("Work")
            compose.onNodeWithContentDescription("Folder options").performClick()
            compose.onNodeWithText("Delete").performClick()
            compose.onNodeWithText("Delete the selected items?").assertExists()
            compose.onNodeWithText("Delete").performClick()
            // A soft delete: the row stays and only its IsDeleted flag changes.
            waitFor("deleted") { DirectoryService.GetDirectoryById(work.id).IsDeleted == true }
            compose.waitUntil(5_000) { "Work" !in ScreenText.of(compose) }
        }
        assertTrue(children(root).none { it.Name == "Work" })
        // The bin lists Plan and no separate title for the folder.
        assertEquals(listOf("Plan"), binNames())
    }

    @Test
    fun j12_selectSeveralItemsAndDeleteThem() {
        val keep = document(root, Document("Keep me", "<p>stay</p>", null))
        main {
            // A long press starts selection with Work selected; later taps toggle selection
            // instead of opening.
            longPress("Work")
            tap("Welcome to Wordpad")
            tap("Keep me")
            tap("Keep me") // toggled off again
            // Work and the welcome note remain selected after Keep me is toggled twice.
            compose.onNodeWithText("2 selected").assertExists()
            compose.onNodeWithContentDescription("Delete").performClick()
            compose.onNodeWithText("Delete").performClick()
            waitFor("deleted") { children(root).none { it.Name == "Work" || it.Name == "Welcome to Wordpad" } }
            compose.waitUntil(5_000) { ScreenText.of(compose).let { "Work" !in it && "Keep me" in it } }
        }
        assertEquals(setOf("Plan", "Welcome to Wordpad"), binNames().toSet())
        // Keep me survives and still points at its original document.
        assertEquals(keep, child(root, "Keep me").DocumentId)
    }

    /** Selects Work on Home, starts copy (or move) and, in the picker, confirms into the folder Archive. */
    private fun copyOrMoveWorkIntoArchive(action: String, confirm: String, type: Int): Directory {
        // Created before launching Home, so the picker can list it.
        val archive = folder(root, "Archive")
        main {
            longPress("Work")
            compose.onNodeWithContentDescription(action).performClick()
        }
        // The picker intent is read after main has closed Home.
        val picker = ScreenText.nextStarted()!!
        assertEquals(CopyMoveActivity::class.java.name, picker.component?.className)
        // 0 when the extra is missing, so a missing type fails the check.
        assertEquals(type, picker.getIntExtra("type", 0))
        ActivityScenario.launch<Activity>(picker).use {
            tap("Work") // the selected folder can't be the target
            tap("Archive")
            compose.onNodeWithText(confirm).performClick()
        }
        // Returned so the caller can inspect the target after the picker has closed.
        return archive
    }

    @Test
    fun j13_copiedItemsExistInBothPlacesWithTheirDocuments() {
        val archive = copyOrMoveWorkIntoArchive("Copy", "COPY HERE", CopyMoveActivity.OPERATION_COPY)
        val copy = child(archive, "Work")
        // A copy gets a new entry with its own path under Archive.
        assertNotEquals(work.id, copy.id)
        assertEquals("/Archive/Work", copy.Path)
        val plan = child(copy, "Plan")
        // Plan is copied into a new document row with the same content, while the original Work
        // still holds the original document.
        assertNotEquals(planDocId, plan.DocumentId)
        assertEquals("<p>Draft the plan</p>", DocumentService.GetDocumentById(plan.DocumentId!!).Content)
        assertEquals(planDocId, child(child(root, "Work"), "Plan").DocumentId)
    }

    @Test
    fun j13_movedItemsExistOnlyInTheTarget() {
        val archive = copyOrMoveWorkIntoArchive("Move", "MOVE HERE", CopyMoveActivity.OPERATION_MOVE)
        assertTrue(children(root).none { it.Name == "Work" })
        // A move keeps the same row; only its parent changes.
        assertEquals(work.id, child(archive, "Work").id)
        // The paths of everything below the moved folder are rewritten.
        assertEquals("/Archive/Work/Plan", child(work, "Plan").Path)
        // A fresh Home screen shows Archive but no longer Work at the root.
        main { compose.waitUntil(5_000) { ScreenText.of(compose).let { "Archive" in it && "Work" !in it } } }
    }

    @Test
    fun invalidFolderNamesAreRefused() {
        // Each of these is rejected: empty, blank, either slash, ?, :, angle brackets and a line
        // break.
        for (name in listOf("", "   ", "a/b", "a\\b", "what?", "x:y", "<tag>", "two\nlines")) {
            assertFalse(name, DirectoryService.IsDirNameValid(name))
        }
        assertTrue(DirectoryService.IsDirNameValid("Plans 2025 (draft)"))
        // Invalid characters are removed rather than replaced: "a/b" becomes "ab".
        assertEquals("ab", DirectoryService.RemoveInvalidCharsFromDirName("a/b"))
        main {
            compose.onNodeWithContentDescription("New folder").performClick()
            compose.onNode(hasSetTextAction()).performTextInput("a/b")
            // The error appears while typing and is still shown after Create is pressed.
            compose.onNodeWithText("Enter a folder name without special characters.").assertExists()
            compose.onNodeWithText("Create").performClick()
            compose.onNodeWithText("Enter a folder name without special characters.").assertExists()
        }
        assertTrue(children(root).none { it.Name == "a/b" })
    }

    @Test
    fun protectedSystemFoldersAreNeverRenamedDeletedOrMoved() {
        // Creates the system folders synchronously, before Home loads.
        SystemDirectoryService.EnsureAllSync(context)
        val lists = children(root).single { it.Role == "LIST_ROOT" }
        // The expected snapshot: same name, same path, the root as parent, and not deleted.
        val before = listOf(lists.Name, lists.Path, root.id, false)
        main {
            find("Imports")
            val screen = ScreenText.of(compose)
            assertTrue(screen.containsAll(listOf("Saved pages", "Lists", "Journal", "Imports")))
            assertEquals(1, screen.count { it == "[Folder options]" }) // Work only
            longPress("Lists")
            // No "… selected" label appears, so the long press did not start selection on Lists.
            assertFalse(ScreenText.of(compose).any { it.endsWith("selected") })
        }
        // These calls go straight to the services, bypassing the UI; after all three, the row must
        // match the snapshot.
        DirectoryService.RenameDir(lists, "Mine")
        DirectoryService.MoveDir(DirectoryService.GetDirectoryById(lists.id), work.id)
        BinService.MoveDirToRecycleBin(DirectoryService.GetDirectoryById(lists.id))
        val after = DirectoryService.GetDirectoryById(lists.id)
        assertEquals(before, listOf(after.Name, after.Path, after.ParentId, after.IsDeleted))
    }
}
