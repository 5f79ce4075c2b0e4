/*
 * Exercises the journal entry screen and the journal creation, template and settings services
 * under Robolectric. No JavaScript runs, so the tests act as the editor's web page: PageScripts
 * records each evaluateJavascript call with its callback, pageLoaded fires onPageFinished,
 * pageReports calls the editor's JavaScript bridge, and pageAnswersHtml answers a pending
 * RE.getHtml() request. Entries are made through DocumentCreationCoordinator, opened with
 * JournalEntryActivity intents, and checked through the journal DAO after the looper clock passes
 * the autosave. Paywall opens are counted by swapping the screen's launcher through reflection.
 * Utility.PREMIUM_PURCHASE switches on the paid paths and is reset after every test.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import java.io.ByteArrayInputStream
import java.io.File
import java.time.Duration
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
import org.robolectric.Robolectric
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
import word.text.editor.wordpad.models.JournalDocumentSettings
import word.text.editor.wordpad.models.TemplateDocument
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.DocumentCreationCoordinator
import word.text.editor.wordpad.service.JournalDocumentService
import word.text.editor.wordpad.service.JournalSettingsService
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.service.TemplateService
import word.text.editor.wordpad.ui.compose.creation.CreationSheetActivity
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.journal.JournalEntryActivity
import word.text.editor.wordpad.ui.compose.journal.TAG_JOURNAL_TITLE
import word.text.editor.wordpad.ui.compose.paywall.PaywallLauncher
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility

/** J22 create a journal entry, J23 write it, J24 mood, J25 appearance, J26 image, J27 save as template. */
@RunWith(RobolectricTestRunner::class)
// A phone-sized screen, so the appearance sheet fits; PageScripts plays the editor page's side.
@Config(qualifiers = "w411dp-h891dp", shadows = [JournalJobsTest.PageScripts::class])
class JournalJobsTest {
    /**
     * An empty rule: activities are launched through ActivityScenario, and the rule only finds and
     * drives the Compose nodes they show.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * A getter, so each use asks the current database for the journal DAO.
     */
    private val journals get() = DbUtils.GetAppDb().journalDocumentDao()
    /**
     * Settings with LINED paper, shared by the tests that check that a chosen paper is stored,
     * copied into templates or kept on save.
     */
    private val lined = JournalDocumentSettings(0, "LINED", "DEFAULT", "DEFAULT", "DEFAULT", "{}", "", 1, 1)

    @Before
    fun seedSystemFolders() {
        // What the main shell does on start (TemplateManagerViewModel): system folders and built-in templates.
        SystemDirectoryService.EnsureAllSync(context)
    }

    /**
     * PREMIUM_PURCHASE is a shared static flag. Resetting it keeps one test's purchase from
     * leaking into the next.
     */
    @After
    fun unpaid() {
        Utility.PREMIUM_PURCHASE = false
    }

    /**
     * Delegates to ScreenText.settle with a limit of 10, naming what if condition never holds.
     */
    private fun waitUntil(what: String, condition: () -> Boolean) = ScreenText.settle(compose, what, 10, condition)

    /**
     * Polls until ScreenText reports a started activity and returns the first intent found.
     */
    private fun waitForStarted(): Intent {
        var intent: Intent? = null
        waitUntil("an activity start") { intent = ScreenText.nextStarted(); intent != null }
        return intent!!
    }

    /** A blank journal entry in the library root, made as the Create sheet's "Blank entry" makes it. */
    private fun newEntry(settings: JournalDocumentSettings = JournalDocumentSettings.CreateDefault(0)) =
        create(DocumentDraft("Untitled journal", "<p></p>", "JOURNAL", settings))

    /**
     * CreateAsync answers through a callback, so the result is captured in a local and polled. The
     * document is placed in the library root.
     */
    private fun create(draft: DocumentDraft): CreatedDocumentEntry {
        var created: DocumentCreationCoordinator.Result? = null
        DocumentCreationCoordinator.CreateAsync(draft, ApplicationClass.rootDirectory.id) { created = it }
        waitUntil("the document") { created != null }
        return created!!.Entry
    }

    /**
     * The screen counts as loaded once a RichEditor view exists or the read-only Edit entry button
     * shows, whichever comes first.
     */
    private fun launch(intent: Intent): ActivityScenario<JournalEntryActivity> {
        val scenario = ActivityScenario.launch<JournalEntryActivity>(intent)
        waitUntil("the entry to load") { editorOf(scenario) != null || "[Edit entry]" in ScreenText.of(compose) }
        return scenario
    }

    /**
     * Opens the entry directly in edit mode, with the document and directory ids it was created
     * with.
     */
    private fun open(entry: CreatedDocumentEntry) = launch(
        Intent(context, JournalEntryActivity::class.java)
            .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, entry.DocumentId)
            .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, entry.DirectoryId)
            .putExtra(JournalEntryActivity.EXTRA_START_EDITING, true)
    )

    /**
     * Walks the view tree depth-first from the decor view. If several RichEditor views exist the
     * last one visited wins, and null means none is attached.
     */
    private fun editorOf(scenario: ActivityScenario<*>): RichEditor? {
        var found: RichEditor? = null
        fun find(view: View) {
            if (view is RichEditor) found = view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))
        }
        scenario.onActivity { find((it as Activity).window.decorView) }
        return found
    }

    /** The editor page finishes loading (no JavaScript runs here, so the test plays the page). */
    private fun pageLoaded(editor: RichEditor) {
        // Calls the WebViewClient the editor installed, as a real load of SETUP_HTML would, then
        // lets Compose settle.
        shadowOf(editor).webViewClient.onPageFinished(editor, RichEditor.SETUP_HTML)
        compose.waitForIdle()
    }

    /** The page reports its content through the editor's bridge, as after typing. */
    private fun pageReports(editor: RichEditor, html: String) {
        (shadowOf(editor).getJavascriptInterface(RichEditor.BRIDGE_NAME) as RichEditor.Bridge).onTextChange(html)
        // Lets Compose pick up the state the bridge call changed before the test goes on.
        compose.waitForIdle()
    }

    /** The scripts the editor sent to its page so far. */
    private fun sent(editor: RichEditor) = Shadow.extract<PageScripts>(editor).scripts.map { it.first }

    /** The page answers the editor's oldest unanswered RE.getHtml() with its current HTML. */
    private fun pageAnswersHtml(editor: RichEditor) {
        // Finds the oldest getHtml script whose callback is still set. It clears that callback so
        // the same request is never answered twice, then hands over the editor's HTML as a JSON
        // string literal.
        val scripts = Shadow.extract<PageScripts>(editor).scripts
        val index = scripts.indexOfFirst { it.first == "RE.getHtml();" && it.second != null }
        assertTrue("the editor asked the page for its HTML", index >= 0)
        val callback = scripts[index].second!!
        scripts[index] = scripts[index].first to null
        // Backslashes are doubled before quotes are escaped, so the backslashes added for quotes
        // are not doubled again: <p a="x"> arrives as "<p a=\"x\">".
        callback.onReceiveValue("\"" + editor.html.replace("\\", "\\\\").replace("\"", "\\\"") + "\"")
        compose.waitForIdle()
    }

    /** Counts the times the entry screen opens the paywall (the stand-in itself shows nothing). */
    private fun countPaywalls(scenario: ActivityScenario<JournalEntryActivity>): IntArray {
        // A one-element array, so the anonymous launcher can raise a count the test reads after
        // each click.
        val opened = intArrayOf(0)
        // Reflection reaches the activity's private paywall field and replaces its launcher with a
        // subclass whose launch() only counts. This runs on the main thread through onActivity,
        // and before any paywall click.
        scenario.onActivity { activity ->
            val paywall = JournalEntryActivity::class.java.getDeclaredField("paywall")
                .apply { isAccessible = true }.get(activity)
            PaywallLauncher::class.java.getDeclaredField("launcher").apply { isAccessible = true }
                .set(paywall, object : PaywallActivityLauncher(activity, PaywallResultHandler { }) {
                    override fun launch() {
                        opened[0]++
                    }
                })
        }
        return opened
    }

    /**
     * Advances the main looper clock by 700 ms so the screen's delayed autosave gets to run.
     */
    private fun autosave() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700))

    private fun templates() = DbUtils.GetAppDb().templateDao()
        .GetTemplates(SystemDirectoryService.GetByRoleSync("TEMPLATE_ROOT").id).get()

    @Test
    fun j22_blankAndTemplateEntriesOpenInTheJournalFolder() {
        val journalRoot = SystemDirectoryService.GetByRoleSync("JOURNAL_ROOT")
        val daily = templates().single { it.Directory.Name == "Daily Journal" }.Document.Content
        // Runs the flow twice. The blank row expects the default title and no content check; the
        // Daily Journal row expects its title and the template's exact HTML copied into the new
        // document.
        for ((row, title, html) in listOf(Triple("Blank entry", "Untitled journal", null), Triple("Daily Journal", "Daily Journal", daily))) {
            ActivityScenario.launch(CreationSheetActivity::class.java).use {
                compose.onNodeWithText("Journal").performClick()
                waitUntil("the journal templates") { "Daily Journal" in ScreenText.of(compose) }
                // Choosing the journal folder as the destination should put the entry under
                // JOURNAL_ROOT, which is checked below.
                compose.onNodeWithText("Home").performClick()
                compose.onNodeWithText("Journal (folder for this type)").performClick()
                compose.onNodeWithText(row).performClick()
                val intent = waitForStarted()
                assertEquals(JournalEntryActivity::class.java.name, intent.component?.className)
                assertTrue(intent.getBooleanExtra(JournalEntryActivity.EXTRA_START_EDITING, false))
                val entry = journals.GetDirectory(intent.getLongExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, -1))
                assertEquals(journalRoot.id, entry.ParentId)
                val document = journals.GetDocument(entry.DocumentId)
                assertEquals(listOf("JOURNAL", title), listOf(document.DocType, document.Title))
                if (html != null) assertEquals(html, document.Content)
                // Opening the recorded intent must show the title and the Done button, since the
                // start-editing flag was set.
                launch(intent).use {
                    assertTrue(ScreenText.of(compose).containsAll(listOf(title, "[Done]")))
                }
            }
        }
    }

    @Test
    fun j23_editsAndAPromptAreSavedBack() {
        val entry = newEntry()
        // The entry is opened the way a user opens it, from its Home row, and the captured intent
        // then launches the screen.
        val intent = ActivityScenario.launch(MainActivity::class.java).use {
            waitUntil("the Home row") { "Untitled journal" in ScreenText.of(compose) }
            compose.onNodeWithText("Untitled journal").performClick()
            waitForStarted()
        }
        launch(intent).use { scenario ->
            compose.onNodeWithContentDescription("Edit entry").performClick()
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            compose.onNodeWithTag(TAG_JOURNAL_TITLE).performTextReplacement("Rainy Sunday")
            pageReports(editor, "<p>Rain all day.</p>")
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Writing prompts").performClick()
            val prompt = "What moment from today do you want to remember?"
            compose.onNodeWithText(prompt).performClick()
            // The chosen prompt is sent to the page as one insert command with the prompt text
            // quoted.
            assertTrue("RE.insertJournalPrompt(\"$prompt\");" in sent(editor))
            // Plays the page's side: the body now holds the prompt in a blockquote.
            pageReports(editor, "<p>Rain all day.</p><blockquote>$prompt</blockquote>")
            compose.onNodeWithContentDescription("Done").performClick()
            // Done asks the page for its HTML before saving, so the save only happens once this
            // answer arrives.
            pageAnswersHtml(editor)
            waitUntil("the save") { journals.GetDocument(entry.DocumentId).Content.contains(prompt) }
            assertEquals("Rainy Sunday", journals.GetDocument(entry.DocumentId).Title)
            assertEquals("Rainy Sunday", journals.GetDirectory(entry.DirectoryId).Name)
            // After the save the screen returns to reading, showing Edit entry again.
            assertTrue("[Edit entry]" in ScreenText.of(compose))
        }
    }

    @Test
    fun j24_moodIsStoredAndShownOnHomeAndRecent() {
        val entry = newEntry()
        open(entry).use { scenario ->
            pageLoaded(editorOf(scenario)!!)
            compose.onNodeWithContentDescription("Add mood").performClick()
            compose.onNodeWithText("Happy").performClick()
            // The mood is saved by the autosave, so the clock is advanced before polling the
            // stored settings.
            autosave()
            waitUntil("the mood") { journals.GetSettings(entry.DocumentId)?.Mood == "HAPPY" }
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            // The entry's row shows the mood's emoji, on Home and again in Recent.
            waitUntil("the Home row") { "😄" in ScreenText.of(compose) }
            compose.onNodeWithText("Recent").performClick()
            waitUntil("the Recent row") { "😄" in ScreenText.of(compose) }
        }
    }

    @Test
    fun j25_freeAppearanceIsStoredAndProChoicesOpenThePaywall() {
        val entry = newEntry(lined)
        open(entry).use { scenario ->
            pageLoaded(editorOf(scenario)!!)
            val paywalls = countPaywalls(scenario)
            compose.onNodeWithContentDescription("Appearance").performClick()
            // Rose is not applied: one paywall opens, and the accent read afterwards is CYAN.
            compose.onNodeWithText("Rose").performClick()
            assertEquals(1, paywalls[0])
            compose.onNodeWithText("Clean").performClick()
            autosave()
            // Clean is free, so after the autosave the paper is stored as CLEAN.
            waitUntil("the paper") { journals.GetSettings(entry.DocumentId).PaperKey == "CLEAN" }
            assertEquals("CYAN", journals.GetSettings(entry.DocumentId).AccentColor)
            // Grid opens the paywall a second time, and the stored paper stays CLEAN.
            compose.onNodeWithText("Grid").performClick()
            autosave()
            assertEquals(2, paywalls[0])
            assertEquals("CLEAN", journals.GetSettings(entry.DocumentId).PaperKey)
        }
    }

    @Test
    fun j26_imageInsertIsPremiumAndCopiesThePickedImage() {
        open(newEntry()).use { scenario ->
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            val paywalls = countPaywalls(scenario)
            compose.onNodeWithContentDescription("Add image").performClick()
            assertEquals(1, paywalls[0])
            // Without premium no picker request is started.
            scenario.onActivity { assertNull(shadowOf(it).nextStartedActivityForResult) }

            Utility.PREMIUM_PURCHASE = true
            compose.onNodeWithContentDescription("Add image").performClick()
            val bytes = byteArrayOf(1, 2, 3, 4, 5)
            val picked = Uri.parse("content://test.picker/images/7")
            // The provider answers the image's type, and the shadow resolver serves the five bytes
            // for the picked Uri, so the screen can copy the image.
            Robolectric.setupContentProvider(PickedImages::class.java, "test.picker")
            shadowOf(context.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
            // The picker never answers on its own, so the test takes the recorded GET_CONTENT
            // request and feeds back RESULT_OK with the picked Uri.
            scenario.onActivity {
                val request = shadowOf(it).nextStartedActivityForResult
                assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            }
            waitUntil("the image") { sent(editor).any { it.startsWith("RE.insertImage(") } }
            val script = sent(editor).single { it.startsWith("RE.insertImage(") }
            // The path is the first quoted argument of RE.insertImage. It must be a new .png file
            // under filesDir/images holding exactly the picked bytes.
            val copy = File(Uri.parse(Regex("RE.insertImage\\(\"([^\"]+)\"").find(script)!!.groupValues[1]).path!!)
            assertEquals(File(context.filesDir, "images"), copy.parentFile)
            assertTrue(copy.name.endsWith(".png"))
            assertArrayEquals(bytes, copy.readBytes())
            // The paid insert opens no paywall, so the count stays 1.
            assertEquals(1, paywalls[0])
        }
    }

    @Test
    fun j27_premiumSavesTheEntryAsATemplate() {
        Utility.PREMIUM_PURCHASE = true
        open(newEntry(lined)).use { scenario ->
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            compose.onNodeWithTag(TAG_JOURNAL_TITLE).performTextReplacement("Morning pages")
            pageReports(editor, "<p>Three pages, longhand.</p>")
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Save as template").performClick()
            // The toast is the sign that the template was written.
            waitUntil("the toast") { ShadowToast.getTextOfLatestToast() == "Saved as a template" }
        }
        // Exactly one template carries the entry's title, with the reported body, the JOURNAL type
        // and the entry's LINED paper.
        val template = templates().single { it.Directory.Name == "Morning pages" }
        assertEquals(listOf("JOURNAL", "<p>Three pages, longhand.</p>"), listOf(template.Document.DocType, template.Document.Content))
        assertEquals("LINED", DbUtils.GetAppDb().templateDao().GetJournalSettings(template.Document.id).PaperKey)
    }

    @Test
    fun unpaidSaveAsTemplateShowsTheProBadgeOpensThePaywallAndMakesNoTemplate() {
        val before = templates().size
        open(newEntry()).use { scenario ->
            pageLoaded(editorOf(scenario)!!)
            val paywalls = countPaywalls(scenario)
            compose.onNodeWithContentDescription("More options").performClick()
            // The action is listed but marked with the premium badge.
            assertTrue(ScreenText.of(compose).containsAll(listOf("Save as template", "[Premium feature]")))
            compose.onNodeWithText("Save as template").performClick()
            assertEquals(1, paywalls[0])
        }
        // The template count is unchanged, so the refused action wrote nothing.
        assertEquals(before, templates().size)
    }

    @Test
    fun premiumAppearanceComesBackOnReopeningAndGoesIntoTheExports() {
        Utility.PREMIUM_PURCHASE = true
        val entry = newEntry()
        open(entry).use { scenario ->
            pageLoaded(editorOf(scenario)!!)
            compose.onNodeWithContentDescription("Appearance").performClick()
            for (choice in listOf("Lined", "Poppins", "Gold", "Stars")) compose.onNodeWithText(choice).performClick()
            autosave()
            // Stars is the last choice and lives in the decoration JSON, so the wait checks for it
            // there; paper, font and accent are asserted after the screen closes.
            waitUntil("the appearance") { journals.GetSettings(entry.DocumentId).DecorationConfigJson.contains("STARS") }
        }
        val stored = journals.GetSettings(entry.DocumentId)
        assertEquals(listOf("LINED", "POPPINS", "GOLD"), listOf(stored.PaperKey, stored.FontKey, stored.AccentColor))
        open(entry).use { scenario ->
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            // Reopening sends the stored paper, font and accent to the page in one
            // setJournalAppearance call.
            assertTrue("RE.setJournalAppearance(\"LINED\",\"POPPINS\",\"GOLD\");" in sent(editor))
            // Export as PDF is action 10 and Export as text action 20 (ExportCoordinator).
            for ((row, code) in listOf("Export as PDF" to 10, "Export as text" to 20)) {
                compose.onNodeWithContentDescription("More options").performClick()
                compose.onNodeWithText(row).performClick()
                // Each export first asks the page for HTML. After the answer, ExportActivity
                // starts with the action code, and the HTML left in ContentSingleton must carry
                // the stars mark, the font family and the accent's colour code.
                pageAnswersHtml(editor)
                val export = waitForStarted()
                assertEquals(ExportActivity::class.java.name, export.component?.className)
                assertEquals(code, export.getIntExtra("action_code", 0))
                val html = ContentSingleton.getInstance().string
                assertTrue(html, html.contains("wp-journal-mark stars") && html.contains("'Wordpad Poppins'") && html.contains("#9a7416"))
            }
        }
    }

    @Test
    fun leavingEditModeOrTheScreenSavesPendingEdits() {
        val entry = newEntry()
        // No start-editing extra is passed, so the entry opens read-only and is switched to
        // editing by hand.
        launch(
            Intent(context, JournalEntryActivity::class.java)
                .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, entry.DocumentId)
                .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, entry.DirectoryId)
        ).use { scenario ->
            compose.onNodeWithContentDescription("Edit entry").performClick()
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            pageReports(editor, "<p>First draft.</p>")
            // Back from an entry opened to read saves and returns to reading.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // The back press asks the page for its HTML, and the save follows this answer.
            pageAnswersHtml(editor)
            waitUntil("the save") { journals.GetDocument(entry.DocumentId).Content == "<p>First draft.</p>" }
            assertTrue("[Edit entry]" in ScreenText.of(compose))
            // The activity stays open after this back press.
            scenario.onActivity { assertFalse(it.isFinishing) }
            compose.onNodeWithContentDescription("Edit entry").performClick()
            pageReports(editor, "<p>Second draft.</p>")
            // Leaving the screen saves at once, without waiting for the autosave.
            scenario.moveToState(Lifecycle.State.CREATED)
            waitUntil("the save on pause") { journals.GetDocument(entry.DocumentId).Content == "<p>Second draft.</p>" }
        }
    }

    @Test
    fun aDocumentThatIsNoJournalOpensAsAnErrorAndIsNotOverwritten() {
        val entry = create(DocumentDraft.Standard("Letter", "<p>Dear Sam</p>"))
        ActivityScenario.launch<JournalEntryActivity>(
            Intent(context, JournalEntryActivity::class.java)
                .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, entry.DocumentId)
                .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, entry.DirectoryId)
                .putExtra(JournalEntryActivity.EXTRA_START_EDITING, true)
        ).use {
            // The screen shows an error and never creates the editor.
            waitUntil("the error") { "This document is not a journal entry." in ScreenText.of(compose) }
            assertNull(editorOf(it))
        }
        // The service runs its work in order, so this load answers after the save made on pause.
        var drained = false
        JournalDocumentService.LoadAsync(entry.DocumentId, entry.DirectoryId, -1) { drained = true }
        waitUntil("the journal service") { drained }
        // Title, content and type are unchanged, so nothing written while the error screen was
        // open replaced the letter.
        val document = journals.GetDocument(entry.DocumentId)
        assertEquals(listOf("Letter", "<p>Dear Sam</p>", "STANDARD"), listOf(document.Title, document.Content, document.DocType))
        assertEquals("Letter", journals.GetDirectory(entry.DirectoryId).Name)
    }

    @Test
    fun editingAUserJournalTemplateSavesIntoTheTemplate() {
        var created: TemplateService.Result<TemplateDocument>? = null
        TemplateService.CreateUserTemplateAsync("Weekly review", "<p>Wins</p>", "JOURNAL", lined) { created = it }
        waitUntil("the template") { created != null }
        // Created with the lined settings, which must survive the edit below.
        val template = created!!.Value
        // As DocumentOpenRouter opens a journal template.
        launch(
            Intent(context, JournalEntryActivity::class.java)
                .putExtra(JournalEntryActivity.EXTRA_DOCUMENT_ID, template.Document.id)
                .putExtra(JournalEntryActivity.EXTRA_DIRECTORY_ID, template.Directory.id)
                .putExtra(JournalEntryActivity.EXTRA_TEMPLATE_DIRECTORY_ID, template.Directory.id)
                .putExtra(JournalEntryActivity.EXTRA_START_EDITING, false)
        ).use { scenario ->
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            compose.onNodeWithContentDescription("More options").performClick()
            val actions = ScreenText.of(compose)
            assertTrue("Export as PDF" in actions)
            // The template's menu keeps export but leaves out Save as template and Delete entry.
            assertTrue(actions.none { it == "Save as template" || it == "Delete entry" })
            compose.onNodeWithContentDescription("Close").performClick()
            compose.onNodeWithTag(TAG_JOURNAL_TITLE).performTextReplacement("Weekly retro")
            pageReports(editor, "<p>Wins and lessons</p>")
            // Done on a template saves and leaves the screen.
            compose.onNodeWithContentDescription("Done").performClick()
            // Done on a template makes two getHtml requests, and each is answered in turn before
            // the save can appear.
            pageAnswersHtml(editor)
            pageAnswersHtml(editor)
            waitUntil("the template save") { DbUtils.GetAppDb().templateDao().GetTemplate(template.Directory.id).Directory.Name == "Weekly retro" }
            // The screen finishes after the template save.
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        val saved = DbUtils.GetAppDb().templateDao().GetTemplate(template.Directory.id)
        // The row stays a TEMPLATE entry with the new body, and its LINED paper is kept.
        assertEquals(listOf("TEMPLATE", "<p>Wins and lessons</p>"), listOf(saved.Directory.EntryType, saved.Document.Content))
        assertEquals("LINED", DbUtils.GetAppDb().templateDao().GetJournalSettings(template.Document.id).PaperKey)
    }

    @Test
    fun textStyleRowsAndToolbarToolsSendTheirEditorCommands() {
        open(newEntry()).use { scenario ->
            val editor = editorOf(scenario)!!
            pageLoaded(editor)
            // Only scripts sent after each click are searched, so a command sent earlier cannot
            // satisfy the check for a later row.
            for ((row, command) in listOf("Body text" to "RE.setParagraph();", "Heading" to "RE.setHeading(2);",
                    "Subheading" to "RE.setHeading(3);", "Numbered list" to "RE.setNumbers();")) {
                compose.onNodeWithContentDescription("Text style").performClick()
                val before = sent(editor).size
                compose.onNodeWithText(row).performClick()
                assertTrue(row, command in sent(editor).drop(before))
            }
            for ((tool, command) in listOf("Bold" to "RE.setBold();", "Italic" to "RE.setItalic();",
                    "Bulleted list" to "RE.setBullets();", "Quote" to "RE.setBlockquote();")) {
                // Toolbar tools send their commands directly, without opening a menu first.
                val before = sent(editor).size
                compose.onNodeWithContentDescription(tool).performClick()
                assertTrue(tool, command in sent(editor).drop(before))
            }
        }
    }

    @Test
    fun settingsAreNormalizedBeforeTheyAreStored() {
        // Padded keys, an empty and a null key, a JSON array instead of an object, a padded
        // lowercase mood, a wrong document id, and zero version and time.
        val messy = JournalDocumentSettings(99, " LINED ", "", null, "DEFAULT", "[1]", " happy ", 0, 0)
        // Normalize trims and upper-cases keys, turns blank or null keys into DEFAULT and the
        // array into {}, takes the document id from its argument (7, not 99), and sets version 1
        // and a positive update time.
        val clean = JournalSettingsService.Normalize(messy, 7)
        assertEquals(listOf("LINED", "DEFAULT", "DEFAULT", "{}", "HAPPY"),
            listOf(clean.PaperKey, clean.FontKey, clean.AccentColor, clean.DecorationConfigJson, clean.Mood))
        assertEquals(listOf(7L, 1L), listOf(clean.DocumentId, clean.SettingsVersion.toLong()))
        assertTrue(clean.LastUpdatedAt > 0)
        // An unrecognized mood such as GLOOMY is stored as an empty string.
        assertEquals("", JournalSettingsService.Normalize(JournalDocumentSettings.CreateDefault(7).apply { Mood = "GLOOMY" }, 7).Mood)
    }

    /** Keeps every script a WebView sends to its page, with the callback waiting for the answer. */
    @Implements(WebView::class)
    class PageScripts : ShadowWebView() {
        /**
         * Each entry is a script with its callback. pageAnswersHtml sets the callback to null once
         * answered but keeps the entry, so sent() still lists it.
         */
        val scripts = mutableListOf<Pair<String, ValueCallback<String>?>>()

        @Implementation
        override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
            // The script is recorded before delegating, so the base ShadowWebView keeps its own
            // handling of the call.
            scripts += script to callback
            super.evaluateJavascript(script, callback)
        }
    }

    /** The picker's side: a provider that tells what type a picked image is. */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        /**
         * Only getType gives an answer. The other operations return null or 0, and the image bytes
         * come from the stream registered on the shadow resolver.
         */
        override fun getType(uri: Uri) = "image/png"
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
