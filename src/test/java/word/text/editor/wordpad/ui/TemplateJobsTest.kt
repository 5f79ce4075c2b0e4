/*
 * Covers browsing, previewing, using, creating, editing, duplicating and deleting templates. It
 * works through the Templates tab, the create sheet, and directly through TemplateService and the
 * template DAO. Tests launch MainActivity or CreationSheetActivity, take the next started Intent
 * and launch it by hand to reach the viewer or an editor, and pull view models out of a running
 * activity to read state or drive edits. TemplateService calls are asynchronous and report through
 * callbacks, so await and waitUntil pump the main looper until a result arrives.
 * Utility.PREMIUM_PURCHASE is a shared static flag that some tests set, and unpay resets it after
 * every test.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.CreatedDocumentEntry
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.models.TemplateDocument
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.service.TemplateService
import word.text.editor.wordpad.ui.compose.creation.CreationSheetActivity
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.viewer.ViewerActivity
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.JournalEditorViewModel
import word.text.editor.wordpad.viewmodel.StandardEditorViewModel
import word.text.editor.wordpad.viewmodel.TemplateManagerViewModel
import word.text.editor.wordpad.viewmodel.ViewerViewModel

/** J41 browse and filter, J42 preview, J43 use, J44 create, J45 edit, J46 duplicate, J47 delete templates. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class TemplateJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so every use fetches the DAO from the current app database.
     */
    private val dao get() = DbUtils.GetAppDb().templateDao()

    /**
     * The built-ins split by the filter they belong to: six documents here and three journals
     * below, nine in all.
     */
    private val documentTitles = listOf("Email", "Meeting Notes", "Formal Letter", "Resume", "Weekly Report", "Comparison Table")
    private val journalTitles = listOf("Daily Journal", "Gratitude Journal", "Bullet Journal")

    /**
     * Every test starts past onboarding, so launches open the app itself.
     */
    @Before
    fun setUp() = OnboardingPreference.MarkComplete(context)

    /**
     * The premium flag is static and would carry into later tests unless reset here.
     */
    @After
    fun unpay() {
        Utility.PREMIUM_PURCHASE = false
    }

    /** Runs the main looper (and, with [screen], lets Compose settle) until [condition] holds. */
    private fun waitUntil(what: String, screen: Boolean = true, condition: () -> Boolean) {
        // The deadline is ten seconds. Each pass drains the main looper, where service callbacks
        // are posted, optionally waits for Compose, then checks the condition. On timeout, check
        // throws an IllegalStateException that names what was awaited. The 10 ms sleep between
        // passes lets background threads make progress.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (screen) compose.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /**
     * Gets the activity's ViewModel of type T through ViewModelProvider, which hands back the
     * instance the activity already holds under that class, if there is one.
     */
    private inline fun <reified T : ViewModel> ActivityScenario<*>.model(): T {
        var model: T? = null
        onActivity { model = ViewModelProvider(it as ComponentActivity)[T::class.java] }
        return model!!
    }

    /**
     * Polls until an activity start is recorded and returns its intent; it fails once the
     * waitUntil deadline passes.
     */
    private fun startedActivity(): Intent {
        var started: Intent? = null
        waitUntil("an activity to start") { started = ScreenText.nextStarted(); started != null }
        return started!!
    }

    /**
     * Titles from the view model's current state; the state must already be non-null.
     */
    private fun titles(model: TemplateManagerViewModel) = model.GetState().value!!.Templates.map { it.Title }

    /** Launches the app on the Templates tab once its list has loaded; the list holds [count] templates. */
    private fun openTemplates(count: Int = 9): Pair<ActivityScenario<MainActivity>, TemplateManagerViewModel> {
        val main = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Templates").performClick()
        val model = main.model<TemplateManagerViewModel>()
        // Waiting on both IsLoading and the count avoids reading a list that is still filling;
        // pass 10 when a user template has been added.
        waitUntil("the templates") { model.GetState().value!!.let { !it.IsLoading && it.Templates.size == count } }
        return main to model
    }

    private fun longPress(title: String) =
        compose.onNodeWithContentDescription("Preview of $title").performTouchInput { longClick() }

    private fun template(directoryId: Long): TemplateDocument? = dao.GetTemplate(directoryId)

    /**
     * Finds a template by title under the template root and loads it by that directory id; the !!
     * throws if no such template exists.
     */
    private fun stored(title: String): TemplateDocument {
        val root = TemplateService.GetTemplateRootSync()
        return template(DbUtils.GetAppDb().systemDirectoryDao().GetByParentAndName(root.id, title).id)!!
    }

    /**
     * Seeds the system folders first, so the template root exists. The callback is awaited without
     * Compose idling because no screen is up yet. The type defaults to STANDARD.
     */
    private fun userTemplate(title: String, html: String, type: String = "STANDARD"): TemplateDocument {
        SystemDirectoryService.EnsureAllSync(context)
        var made: TemplateService.Result<TemplateDocument>? = null
        TemplateService.CreateUserTemplateAsync(title, html, type, null) { made = it }
        waitUntil("the user template", screen = false) { made != null }
        return made!!.Value
    }

    /**
     * Wraps any callback-style TemplateService call: the lambda receives a Callback that stores
     * the result, and the looper is pumped until that result is set.
     */
    private fun <T> await(call: (TemplateService.Callback<T>) -> Unit): TemplateService.Result<T> {
        var result: TemplateService.Result<T>? = null
        call(TemplateService.Callback { result = it })
        waitUntil("the service", screen = false) { result != null }
        return result!!
    }

    @Test
    fun browseListsTheBuiltInsAndTheFiltersNarrowThem() {
        val (main, model) = openTemplates()
        main.use {
            // Compared as sets, since display order is not checked here.
            assertEquals((documentTitles + journalTitles).toSet(), titles(model).toSet())
            assertTrue(ScreenText.of(compose).containsAll(documentTitles + journalTitles))

            compose.onNodeWithText("Documents").performClick()
            // Waits until the filter is applied and its reload has finished before reading the
            // list.
            waitUntil("the documents filter") { model.GetState().value!!.let { !it.IsLoading && it.Filter == "DOCUMENTS" } }
            assertEquals(documentTitles.toSet(), titles(model).toSet())
            assertTrue(ScreenText.of(compose).none { it in journalTitles })

            compose.onNodeWithText("Journal").performClick()
            waitUntil("the journal filter") { model.GetState().value!!.let { !it.IsLoading && it.Filter == "JOURNAL" } }
            assertEquals(journalTitles.toSet(), titles(model).toSet())
            assertTrue(ScreenText.of(compose).none { it in documentTitles })
        }
    }

    @Test
    fun previewOpensTheViewerWithTheTemplatesContent() {
        val (main, _) = openTemplates()
        main.use {
            compose.onNodeWithContentDescription("Preview of Meeting Notes").performClick()
            val intent = startedActivity()
            assertEquals(ViewerActivity::class.java.name, intent.component?.className)
            // The recorded intent is launched by hand, because Robolectric only records a start.
            ActivityScenario.launch<Activity>(intent).use { viewer ->
                assertTrue("Template preview" in ScreenText.of(compose))
                val state = viewer.model<ViewerViewModel>().GetState().value!!
                assertTrue(state.IsTemplatePreview && state.IsSystemTemplate)
                assertEquals("Meeting Notes", state.Title)
                // The viewer must carry the stored HTML unchanged.
                assertEquals(stored("Meeting Notes").Document.Content, state.ContentHtml)
            }
        }
    }

    @Test
    fun usingAJournalTemplateFromTheTabMakesAnEntryInTheJournalFolder() {
        val (main, _) = openTemplates()
        main.use {
            // A long press opens the card's actions sheet.
            longPress("Daily Journal")
            compose.onNodeWithText("Use template").performClick()
            val intent = startedActivity()

            val journalRoot = SystemDirectoryService.GetByRoleSync("JOURNAL_ROOT")
            // The new entry is named after the template and is filed under the journal root as a
            // NORMAL entry.
            val entry = DbUtils.GetAppDb().systemDirectoryDao().GetByParentAndName(journalRoot.id, "Daily Journal")
            assertEquals("NORMAL", entry.EntryType)
            val document = dao.GetDocumentById(entry.DocumentId)
            assertEquals(stored("Daily Journal").Document.Content, document.Content)
            assertEquals("JOURNAL", document.DocType)
            // Journal documents also get journal settings.
            assertNotNull(dao.GetJournalSettings(document.id))
            assertEquals(JournalEntryActivity::class.java.name, intent.component?.className)
            assertEquals(document.id, intent.getLongExtra("document_id", -1))
        }
    }

    @Test
    fun usingATemplateFromTheCreateSheetMakesADocumentInTheCurrentFolder() {
        // The create sheet is launched directly, so the system folders have to be seeded first.
        SystemDirectoryService.EnsureAllSync(context)
        ActivityScenario.launch(CreationSheetActivity::class.java).use {
            compose.onNodeWithText("Template").performClick()
            waitUntil("the template cards") { "[Preview of Meeting Notes]" in ScreenText.of(compose) }
            compose.onNodeWithContentDescription("Preview of Meeting Notes").performClick()
            val intent = startedActivity()

            // The current folder here is the app's root directory, where the document must be
            // created.
            val root = ApplicationClass.rootDirectory
            val entry = DbUtils.GetAppDb().systemDirectoryDao().GetByParentAndName(root.id, "Meeting Notes")
            val document = dao.GetDocumentById(entry.DocumentId)
            assertEquals(stored("Meeting Notes").Document.Content, document.Content)
            assertEquals(DocumentEditorActivity::class.java.name, intent.component?.className)
            assertEquals(document.id, intent.getLongExtra("documentId", -1))
        }
    }

    @Test
    fun creatingATemplateIsForPremiumAndOpensTheNewTemplateInItsEditor() {
        val (main, model) = openTemplates()
        main.use {
            // Without premium, the first tap must neither show the New template dialog nor start
            // anything.
            compose.onNodeWithContentDescription("Create template").performClick()
            assertFalse("New template" in ScreenText.of(compose))
            assertNull(ScreenText.nextStarted())

            Utility.PREMIUM_PURCHASE = true
            compose.onNodeWithContentDescription("Create template").performClick()
            // onLast picks the last node with the text Journal, which is expected to be the type
            // choice in the dialog.
            compose.onAllNodesWithText("Journal").onLast().performClick()
            compose.onNode(hasSetTextAction()).performTextInput("Trip Diary")
            compose.onNodeWithText("Create").performClick()
            val intent = startedActivity()
            assertEquals(JournalEntryActivity::class.java.name, intent.component?.className)
            // The editor intent names the new template by its directory id.
            val created = template(intent.getLongExtra("template_directory_id", -1))!!
            assertEquals("Trip Diary", created.Directory.Name)
            assertEquals("JOURNAL", created.Document.DocType)

            ActivityScenario.launch<Activity>(intent).use { editor ->
                val journal = editor.model<JournalEditorViewModel>()
                waitUntil("the template to load") { journal.GetState().value?.IsLoading == false }
                // The HTML is set through the view model and the editor is then closed; the test
                // waits for the stored content to change.
                journal.UpdateHtml("<p>Where we went</p>")
            }
            waitUntil("the template to save") { template(created.Directory.id)!!.Document.Content == "<p>Where we went</p>" }
            // The resume is what the list is expected to reload on; after it, the new template
            // shows with its content.
            main.moveToState(Lifecycle.State.STARTED)
            main.moveToState(Lifecycle.State.RESUMED)
            waitUntil("the list to show it") { model.GetState().value!!.Templates.any { it.Title == "Trip Diary" && it.Html == "<p>Where we went</p>" } }
        }
    }

    @Test
    fun editingAUserTemplateSavesItsNewTitleAndContent() {
        // Ten templates in all: the nine built-ins plus this one.
        val packing = userTemplate("Packing", "<p>Tent</p>")
        val (main, _) = openTemplates(10)
        main.use {
            longPress("Packing")
            compose.onNodeWithText("Edit").performClick()
            val intent = startedActivity()
            assertEquals(DocumentEditorActivity::class.java.name, intent.component?.className)
            ActivityScenario.launch<Activity>(intent).use { editor ->
                val standard = editor.model<StandardEditorViewModel>()
                assertEquals("<p>Tent</p>", standard.GetHtml())
                // Title and content are both changed through the view model, and both must reach
                // the directory and the document.
                standard.UpdateTitle("Packing list")
                standard.OnHtmlChanged("<p>Tent</p><p>Stove</p>")
            }
            waitUntil("the template to save") { template(packing.Directory.id)!!.Document.Content == "<p>Tent</p><p>Stove</p>" }
            val saved = template(packing.Directory.id)!!
            assertEquals("Packing list", saved.Directory.Name)
            assertEquals("Packing list", saved.Document.Title)
            // The entry stays a TEMPLATE after saving.
            assertEquals("TEMPLATE", saved.Directory.EntryType)
        }
    }

    @Test
    fun editingABuiltInEditsACopyAndLeavesTheOriginal() {
        Utility.PREMIUM_PURCHASE = true
        val (main, _) = openTemplates()
        main.use {
            val original = stored("Resume")
            compose.onNodeWithContentDescription("Preview of Resume").performClick()
            // The preview comes first; its Duplicate action creates a copy and opens it in the
            // editor.
            ActivityScenario.launch<Activity>(startedActivity()).use {
                compose.onNodeWithContentDescription("Duplicate").performClick()
                val intent = startedActivity()
                assertEquals(DocumentEditorActivity::class.java.name, intent.component?.className)
                val copyId = intent.getLongExtra("template_directory_id", -1)
                // The copy has its own directory id, so edits to it cannot touch the built-in.
                assertNotEquals(original.Directory.id, copyId)
                ActivityScenario.launch<Activity>(intent).use { editor ->
                    editor.model<StandardEditorViewModel>().OnHtmlChanged("<h1>Ada Lovelace</h1>")
                }
                waitUntil("the copy to save") { template(copyId)!!.Document.Content == "<h1>Ada Lovelace</h1>" }
                // The copy is named Resume Copy and is not a system template, while the built-in's
                // content stays as it was.
                assertEquals("Resume Copy", template(copyId)!!.Directory.Name)
                assertFalse(template(copyId)!!.IsSystemTemplate())
                assertEquals(original.Document.Content, stored("Resume").Document.Content)
            }
        }
    }

    @Test
    fun duplicatingMakesAnEditableCopyUnderAFreeName() {
        Utility.PREMIUM_PURCHASE = true
        val (main, model) = openTemplates()
        main.use {
            longPress("Email")
            compose.onNodeWithText("Duplicate").performClick()
            // The first copy of Email gets the name Email Copy.
            waitUntil("the copy") { "Email Copy" in titles(model) }
            assertEquals("Template duplicated", ShadowToast.getTextOfLatestToast())
            val copy = stored("Email Copy")
            assertFalse(copy.IsSystemTemplate())
            assertEquals(stored("Email").Document.Content, copy.Document.Content)

            longPress("Email")
            compose.onNodeWithText("Duplicate").performClick()
            // With Email Copy taken, the next copy must get Email Copy 2.
            waitUntil("the second copy") { "Email Copy 2" in titles(model) }
        }
    }

    @Test
    fun deletingAUserTemplateRemovesIt() {
        val memo = userTemplate("Old memo", "<p>Memo</p>")
        val (main, model) = openTemplates(10)
        main.use {
            longPress("Old memo")
            compose.onNodeWithText("Delete").performClick()
            compose.onNodeWithText("Delete template?").assertExists()
            compose.onNodeWithText("Delete").performClick()
            // The count drops back to nine once the user template is gone; its directory and its
            // document must both be removed.
            waitUntil("the delete") { "Old memo" !in titles(model) && model.GetState().value!!.Templates.size == 9 }
            assertNull(template(memo.Directory.id))
            assertNull(dao.GetDocumentById(memo.Document.id))
            assertEquals("Template deleted", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun authoringGatesHoldWithoutPremium() {
        val (main, model) = openTemplates()
        main.use {
            // Duplicate from the actions sheet: the row carries the Pro badge and copies nothing.
            longPress("Email")
            // The row shows the Premium feature label, and the Duplicate tap after it must copy
            // nothing.
            assertTrue("[Premium feature]" in ScreenText.of(compose))
            compose.onNodeWithText("Duplicate").performClick()
            compose.waitForIdle()
            // Editing a built-in from its preview: nothing is copied or opened.
            compose.onNodeWithContentDescription("Preview of Resume").performClick()
            ActivityScenario.launch<Activity>(startedActivity()).use {
                compose.onNodeWithContentDescription("Duplicate").performClick()
                compose.waitForIdle()
                assertNull(ScreenText.nextStarted())
            }
            // Reloading and counting nine confirms that neither gate created a copy.
            model.Load()
            waitUntil("a reload") { !model.GetState().value!!.IsLoading }
            assertEquals(9, model.GetState().value!!.Templates.size)
        }
    }

    @Test
    fun builtInsCanBeNeitherEditedNorDeleted() {
        val (main, _) = openTemplates()
        main.use {
            longPress("Email")
            // Built-ins offer Use template but neither Edit nor Delete.
            val sheet = ScreenText.of(compose)
            assertTrue("Use template" in sheet)
            assertFalse("Edit" in sheet)
            assertFalse("Delete" in sheet)
        }
        val email = stored("Email")
        // The service refuses as well, returning error resources, and the stored content stays
        // unchanged.
        val delete = await<Boolean> { TemplateService.DeleteUserTemplateAsync(email.Directory.id, it) }
        assertEquals(R.string.template_error_system_not_deletable, delete.ErrorRes)
        val update = await<TemplateDocument> { TemplateService.UpdateUserTemplateAsync(email.Directory.id, "Mail", "<p>x</p>", it) }
        assertEquals(R.string.template_error_system_not_editable, update.ErrorRes)
        assertEquals(email.Document.Content, stored("Email").Document.Content)
    }

    @Test
    fun seedingIsRepeatableAndRestoresADamagedBuiltIn() {
        SystemDirectoryService.EnsureAllSync(context)
        val notes = stored("Meeting Notes")
        // Overwrites the built-in's stored content so that the next seeding has damage to repair.
        dao.UpdateDocument(notes.Document.id, "Meeting Notes", "<p>scribbled over</p>", "HTML", "", 2, 0, 0, 1L)
        // Seeding again must keep nine templates, all of them system ones, and put back the
        // original content under the same directory id.
        SystemDirectoryService.EnsureAllSync(context)
        val templates = await<List<TemplateDocument>> { TemplateService.GetTemplatesAsync(null, it) }.Value
        assertEquals(9, templates.size)
        assertTrue(templates.all { it.IsSystemTemplate() })
        val restored = stored("Meeting Notes")
        assertEquals(notes.Directory.id, restored.Directory.id)
        assertTrue(restored.Document.Content.startsWith("<h1>Meeting title</h1>"))
    }

    @Test
    fun listTemplatesAreMovedOutWhenSeeding() {
        SystemDirectoryService.EnsureAllSync(context)
        val root = TemplateService.GetTemplateRootSync()
        // Creates a LIST document entry marked TEMPLATE under the template root with the given
        // role, and returns its directory id.
        fun listTemplate(name: String, role: String): Long {
            val entry = Directory(root.id, name, root.Path + "/" + name, "DOCUMENT", null)
            entry.Role = role
            entry.EntryType = "TEMPLATE"
            return DbUtils.GetAppDb().documentEntryDao()
                .Create(Document(name, "[]", null, "LIST"), entry, null).DirectoryId
        }
        val mine = listTemplate("Groceries", "NONE")
        val builtIn = listTemplate("Old checklist", "BUILTIN_TEMPLATE_OLD_CHECKLIST")
        // Seeding must delete the list template with a built-in role and move the one with role
        // NONE to the list root as a NORMAL entry.
        SystemDirectoryService.EnsureAllSync(context)

        assertNull(dao.GetDirectoryById(builtIn))
        val moved = dao.GetDirectoryById(mine)
        assertEquals(SystemDirectoryService.GetByRoleSync("LIST_ROOT").id, moved.ParentId)
        assertEquals("NORMAL", moved.EntryType)
        // Creating a new list template is refused too.
        assertEquals(R.string.template_error_lists_unsupported,
            await<TemplateDocument> { TemplateService.CreateUserTemplateAsync("Chores", "[]", "LIST", null, it) }.ErrorRes)
    }

    @Test
    fun documentsCannotBeMadeInsideTheTemplatesFolderOrADocument() {
        SystemDirectoryService.EnsureAllSync(context)
        val email = stored("Email")
        // The template root itself is not a valid destination.
        val intoTemplates = await<CreatedDocumentEntry> {
            TemplateService.CreateDocumentFromTemplateAsync(email.Directory.id, TemplateService.GetTemplateRootSync().id, null, it)
        }
        assertEquals(R.string.template_error_destination_is_templates, intoTemplates.ErrorRes)
        // Neither is a directory that holds a document, such as the Resume template.
        val intoDocument = await<CreatedDocumentEntry> {
            TemplateService.CreateDocumentFromTemplateAsync(email.Directory.id, stored("Resume").Directory.id, null, it)
        }
        assertEquals(R.string.template_error_invalid_destination, intoDocument.ErrorRes)
    }
}
