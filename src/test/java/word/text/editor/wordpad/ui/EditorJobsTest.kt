/*
 * Runs the Create sheet and the rich-text editor end to end under Robolectric, and checks both the
 * rows written to the app database and the scripts the editor's WebView is told to run.
 * RecordingWebView is installed through @Config as the WebView shadow and keeps every script, so
 * sent() can compare the list before and after a burst of taps. A test usually opens the sheet,
 * then the editor, whose page load is finished by hand in open(). It then plays the page's side
 * through bridge() and report(), and ends with done(), which reads the newest docs row. Intents
 * taken from ScreenText.nextStarted are launched explicitly, and background results are collected
 * with waitFor, which idles the main looper.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.awt.Font
import java.awt.RenderingHints
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.jsoup.Jsoup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWebView
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.richeditor.RichEditor
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.NewFileDestinationPreference
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SearchService
import word.text.editor.wordpad.ui.compose.editor.DocumentEditorActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility

/** Records every script a WebView is asked to run (Robolectric keeps only the last). */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    /**
     * Grows by one entry for each evaluateJavascript call for as long as the shadow lives. Tests
     * count and drop entries by position, and nothing in this class removes any.
     */
    val scripts = mutableListOf<String>()

    @Implementation
    public override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        // The script is recorded before delegating, so it is kept whatever the parent does with
        // it.
        scripts += script
        // Calling super keeps the parent's own handling, including its record of the last script.
        super.evaluateJavascript(script, callback)
    }
}

/**
 * J14–J21: the Create sheet and the rich-text editor, from MainActivity as a person uses them. No
 * JavaScript runs under Robolectric: the page's side (its reports) is played through the editor's
 * bridge, and the page itself is run in headless Chromium.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingWebView::class])
class EditorJobsTest {
    /**
     * This rule starts no activity, so each test launches its screens with ActivityScenario and
     * the rule works on whatever Compose content is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Resets the static premium flag after each test, including failed ones, so the image test
     * cannot leave it set for the next test.
     */
    @After
    fun unpaid() {
        Utility.PREMIUM_PURCHASE = false
    }

    /** Runs the main looper until [what] gives a value (background work posts its results there). */
    private fun <T> waitFor(what: () -> T?): T {
        // The deadline is 30,000 ms of wall-clock time. The loop below polls about every 10 ms
        // until that time is reached.
        val end = System.currentTimeMillis() + 30_000
        while (true) {
            // Idling first runs everything already posted to the main looper before [what] is
            // checked.
            shadowOf(Looper.getMainLooper()).idle()
            // Any non-null value ends the wait, so [what] must return null until its result is
            // ready.
            what()?.let { return it }
            // The latest toast goes into the failure message, so an error the app showed as a
            // toast is visible when the wait times out.
            check(System.currentTimeMillis() < end) { "timed out; last toast: " + ShadowToast.getTextOfLatestToast() }
            Thread.sleep(10)
        }
    }

    /**
     * Returns the first column of each row as text, in cursor order. For example, "select
     * count(*)" gives a one-element list such as ["3"], and no matching rows give an empty list.
     * The cursor is closed by use.
     */
    private fun query(sql: String, vararg args: Any?): List<String?> =
        DbUtils.GetAppDb().openHelper.readableDatabase.query(sql, args).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }

    /**
     * Returns the new folder's id. Tests compare it, as a string, with dirs.parent_id.
     */
    private fun folder(name: String): Long = DirectoryService.CreateFolderDir(ApplicationClass.rootDirectory, name)

    /** A later start of MainActivity asks about notifications first. */
    private fun notNow() {
        // Checks with onAllNodesWithText first, because onNodeWithText would fail the test when
        // the prompt is not shown.
        if (compose.onAllNodesWithText("Not now").fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText("Not now").performClick()
    }

    /** MainActivity (inside [folder] when given) → Create: the sheet. */
    private fun openSheet(folder: String? = null): ActivityScenario<Activity> {
        OnboardingPreference.MarkComplete(context)
        // The MainActivity scenario is closed by use once the sheet is open. Callers continue with
        // the scenario returned by ScreenText.follow().
        ActivityScenario.launch(MainActivity::class.java).use {
            notNow()
            folder?.let { compose.onNodeWithText(it).performClick() }
            compose.onNodeWithContentDescription("Create").performClick()
            compose.waitForIdle()
        }
        return ScreenText.follow()
    }

    /** Sheet → Blank: the editor, its page loaded. */
    private fun openBlankEditor(folder: String? = null): Pair<ActivityScenario<Activity>, RichEditor> {
        openSheet(folder)
        tap(compose.onNodeWithText("Blank"))
        // Tapping Blank starts an intent that is picked up here and launched as the editor.
        return open(waitFor { ScreenText.nextStarted() })
    }

    /**
     * Launches [intent], finds the RichEditor in the window, and reports the end of the page load
     * by hand, since Robolectric loads no page.
     */
    private fun open(intent: Intent): Pair<ActivityScenario<Activity>, RichEditor> {
        val scenario = ActivityScenario.launch<Activity>(intent)
        compose.waitForIdle()
        var editor: RichEditor? = null
        // onActivity runs on the main thread, so the view lookup and the captured variable are set
        // before the next line reads it.
        scenario.onActivity { editor = find(it.window.decorView) }
        // Plays the page-finished callback a real WebView would make with SETUP_HTML, so that the
        // editor's setup scripts (such as RE.focus) are sent.
        shadowOf(editor!!).webViewClient.onPageFinished(editor, RichEditor.SETUP_HTML)
        return scenario to editor!!
    }

    /**
     * Depth-first search in child order that returns the first RichEditor found, or null when the
     * tree has none.
     */
    private fun find(view: View): RichEditor? = when (view) {
        is RichEditor -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun scripts(editor: RichEditor) = Shadow.extract<RecordingWebView>(editor).scripts

    /** The scripts sent by the taps in [taps], without the screen's own appearance syncing. */
    private fun sent(editor: RichEditor, taps: () -> Unit): List<String> {
        // The size before the taps marks where their scripts start in the shared list.
        val before = scripts(editor).size
        taps()
        compose.waitForIdle()
        // Drops the theme and base-colour scripts and the exact "RE.setFontSize(3)" prefix, which
        // the screen sends on its own. What remains can be compared as an exact, ordered list, as
        // the formatting test does. Other font sizes are kept.
        return scripts(editor).drop(before).filterNot { it.startsWith("RE.setTheme") || it.startsWith("RE.setBaseTextColor") || it.startsWith("RE.setFontSize(3)") }
    }

    /**
     * This is the JavaScript interface the editor registers under BRIDGE_NAME. Calling its methods
     * plays the reports the page would make.
     */
    private fun bridge(editor: RichEditor) =
        shadowOf(editor).getJavascriptInterface(RichEditor.BRIDGE_NAME) as RichEditor.Bridge

    /** The page reports its content, as its script does after every change. */
    private fun report(editor: RichEditor, html: String) {
        bridge(editor).onTextChange(html)
        // Waits for Compose so that anything the report changes on screen is visible to the next
        // assertion.
        compose.waitForIdle()
    }

    /**
     * Clicks through the OnClick semantics action directly instead of an injected touch.
     */
    private fun tap(node: SemanticsNodeInteraction) = node.performSemanticsAction(SemanticsActions.OnClick)

    /**
     * Fails the test if no node, or more than one node, carries the description [name].
     */
    private fun tool(name: String) = compose.onNodeWithContentDescription(name).performClick()

    /**
     * Taps Done and returns the content of the docs row with the highest id. The list is empty
     * when no document exists.
     */
    private fun done(): List<String?> {
        compose.onNodeWithText("Done").performClick()
        compose.waitForIdle()
        return query("select content from docs where id = (select max(id) from docs)")
    }

    /** The app's image picker answers with [uri]; returns what it was asked for. */
    private fun pick(scenario: ActivityScenario<Activity>, uri: Uri): Intent {
        // The picker request is the next intent started by the screen. The editor activity then
        // receives it back as if the picker returned RESULT_OK with [uri] as data.
        val request = waitFor { ScreenText.nextStarted() }
        scenario.onActivity { shadowOf(it).receiveResult(request, Activity.RESULT_OK, Intent().setData(uri)) }
        // The request is returned so the caller can check its action, such as ACTION_GET_CONTENT.
        return request
    }

    /** A PNG made here: white, with [text] in black when given. */
    private fun image(text: String?): Uri {
        // A 1000×160 canvas. With a 64-point font drawn at x 40 and baseline 105, a short phrase
        // fits inside it.
        val image = BufferedImage(1000, 160, BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color.WHITE
        g.fillRect(0, 0, image.width, image.height)
        if (text != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON)
            g.color = java.awt.Color.BLACK
            g.font = Font(Font.SANS_SERIF, Font.PLAIN, 64)
            g.drawString(text, 40, 105)
        }
        g.dispose()
        // The file name follows the text, with spaces as underscores: "Quick brown fox" becomes
        // Quick_brown_fox.png and null becomes blank.png. The same text therefore overwrites the
        // same file.
        val file = File(context.cacheDir, "${text ?: "blank"}.png".replace(' ', '_'))
        ImageIO.write(image, "png", file)
        return Uri.fromFile(file)
    }

    @Test
    fun createSheetOffersDestinationsAndItsDefaultFollowsTheSetting() {
        folder("Drafts")
        openSheet("Drafts").use {
            compose.onNodeWithText("Drafts (current folder)").assertExists()
            compose.onNodeWithTag("destination_control").performClick()
            // The destination menu must list both the type-folder option and Home.
            assertTrue(ScreenText.of(compose).containsAll(listOf("Folder for this type", "Home")))
            compose.onNodeWithText("Home").performClick()
            compose.onNodeWithText("Drafts (current folder)").assertDoesNotExist()
            compose.onNodeWithText("Home").assertExists()
        }
        // Sets the preference that the second sheet's default should follow.
        NewFileDestinationPreference.SetPrefersTypeFolder(context, true)
        openSheet("Drafts").use {
            compose.onNodeWithText("Folder for this type").assertExists()
            compose.onNodeWithText("Journal").performClick()
            // Choosing the Journal type makes the destination name its folder.
            compose.onNodeWithText("Journal (folder for this type)").assertExists()
        }
    }

    @Test
    fun blankDocumentOpensInTheEditorAndDoneSavesItInTheChosenFolder() {
        val drafts = folder("Drafts")
        val (_, editor) = openBlankEditor("Drafts")
        // A new blank document focuses the page and never loads HTML into it.
        assertTrue(scripts(editor).contains("RE.focus();"))
        assertTrue(scripts(editor).none { it.startsWith("RE.setHtml") })
        report(editor, "<p>First lines</p>")
        assertEquals(listOf("<p>First lines</p>"), done())
        // The saved document's dirs entry must sit in the Drafts folder whose id was created
        // above.
        assertEquals(listOf(drafts.toString()), query("select parent_id from dirs where dir_type = 'DOCUMENT' and doc_id = (select max(id) from docs)"))
    }

    @Test
    fun titleAndBodyAreSavedAnExistingDocumentUpdatesAndSearchFindsTheText() {
        val (first, editor) = openBlankEditor()
        compose.onNodeWithTag("editor_title").performTextInput("Garden plan")
        report(editor, "<p>tomatoes and basil</p>")
        done()
        // The first editor is closed before the document is reopened from the home screen.
        first.close()
        assertEquals(listOf("<p>tomatoes and basil</p>"), query("select content from docs where title = 'Garden plan'"))

        // Reopening takes three screens: home, the document view reached by tapping the title, and
        // then the editor reached through Edit.
        ActivityScenario.launch(MainActivity::class.java).use {
            notNow()
            compose.onNodeWithText("Garden plan").performClick()
        }
        ActivityScenario.launch<Activity>(waitFor { ScreenText.nextStarted() }).use {
            compose.onNodeWithContentDescription("Edit").performClick()
            compose.waitForIdle()
        }
        val (second, reopened) = open(waitFor { ScreenText.nextStarted() })
        assertTrue(scripts(reopened).contains("RE.setHtml(\"\\u003cp>tomatoes and basil\\u003c/p>\");"))
        report(reopened, "<p>tomatoes, basil and mint</p>")
        // The editor is closed without tapping Done, yet the updated report must still replace the
        // saved content.
        second.close()
        assertEquals(listOf("<p>tomatoes, basil and mint</p>"), query("select content from docs where title = 'Garden plan'"))
        // Exactly one dirs entry may carry the title, so the update must not add a second
        // document.
        assertEquals(listOf("Garden plan"), query("select name from dirs where dir_type = 'DOCUMENT' and name = 'Garden plan'"))
        // The inner waitFor waits for the search callback to fire. The outer one repeats the whole
        // search until it returns at least one result.
        val found = waitFor {
            var names: List<String>? = null
            SearchService.searchAsync("mint") { results -> names = results.directories.map { it.Name } }
            waitFor { names }.takeIf { it.isNotEmpty() }
        }
        assertEquals(listOf("Garden plan"), found)
    }

    @Test
    fun aDocumentThatIsGoneOpensAsANewOneAndDoneSavesItAtHome() {
        OnboardingPreference.MarkComplete(context)
        // No document with id 999 exists in this test's database, so an "existing" document is
        // requested that is not there.
        val (_, editor) = open(Intent(context, DocumentEditorActivity::class.java)
            .putExtra(DocumentEditorActivity.EXTRA_IS_EXISTING, true).putExtra(DocumentEditorActivity.EXTRA_DOCUMENT_ID, 999L))
        report(editor, "<p>Kept anyway</p>")
        assertEquals(listOf("<p>Kept anyway</p>"), done())
        // With no folder given, the document is expected under the root directory.
        assertEquals(listOf(ApplicationClass.rootDirectory.id.toString()),
            query("select parent_id from dirs where dir_type = 'DOCUMENT' and doc_id = (select max(id) from docs)"))
    }

    @Test
    fun aRotationKeepsTheOpenPageWithItsTextAndDoneSavesIt() {
        val (scenario, editor) = openBlankEditor()
        report(editor, "<p>Before the turn</p>")
        // Switches the qualifiers to landscape. The assertSame below requires the same RichEditor
        // instance to stay in the window, so the page and its text survive the turn.
        RuntimeEnvironment.setQualifiers("+land")
        compose.waitForIdle()
        scenario.onActivity { assertSame(editor, find(it.window.decorView)) }
        report(editor, "<p>Before the turn</p><p>After it</p>")
        assertEquals(listOf("<p>Before the turn</p><p>After it</p>"), done())
    }

    @Test
    fun formattingToolsSendTheirCommandsAndTheReportedHtmlIsSaved() {
        val (_, editor) = openBlankEditor()
        val tools = listOf(
            "Bold" to "RE.setBold();", "Italic" to "RE.setItalic();", "Underline" to "RE.setUnderline();",
            "Strikethrough" to "RE.setStrikeThrough();", "Superscript" to "RE.setSuperscript();",
            "Subscript" to "RE.setSubscript();", "Align left" to "RE.setJustifyLeft();",
            "Align center" to "RE.setJustifyCenter();", "Align right" to "RE.setJustifyRight();",
            "Indent" to "RE.setIndent();", "Outdent" to "RE.setOutdent();", "Checkbox" to "RE.insertTodo();",
            "Bulleted list" to "RE.setBullets();", "Numbered list" to "RE.setNumbers();",
            "Undo" to "RE.undo();", "Redo" to "RE.redo();",
        )
        // The commands must match one for one and in tap order, so a missing, extra or reordered
        // script fails.
        assertEquals(tools.map { it.second }, sent(editor) { tools.forEach { tool(it.first) } })
        report(editor, "<p><b>Bold</b> and <i>italic</i></p><ul><li>one</li></ul>")
        assertEquals(listOf("<p><b>Bold</b> and <i>italic</i></p><ul><li>one</li></ul>"), done())
    }

    @Test
    fun indentInsideAListShowsTheSublistHintOnce() {
        val (_, editor) = openBlankEditor()
        // Outside a list, Indent shows no toast.
        tool("Indent")
        assertNull(ShadowToast.getTextOfLatestToast())
        // The page reports that the caret is in a bulleted list.
        bridge(editor).onStateChange("UNORDEREDLIST")
        compose.waitForIdle()
        tool("Indent")
        assertEquals("Item moved into a sublist", ShadowToast.getTextOfLatestToast())
        tool("Indent")
        // The third tap adds no toast, so exactly one hint has been shown in total.
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun textColourAppliesFreeColoursWhilePremiumOnesStayLocked() {
        val (_, editor) = openBlankEditor()
        val crimson = context.getColor(R.color.crimson)
        // Builds the CSS the editor is expected to send from the packed colour int. For example,
        // 0xFFDC143C gives rgba(220,20,60,1.000).
        val css = "rgba(%d,%d,%d,1.000)".format(crimson shr 16 and 255, crimson shr 8 and 255, crimson and 255)
        assertTrue(sent(editor) {
            tool("Text color")
            tap(compose.onNodeWithTag("editor_color_8"))
        }.contains("RE.setTextColor(\"$css\");"))
        assertTrue(sent(editor) {
            tool("Text color")
            // A premium swatch tapped without a purchase must send no colour command at all.
            tap(compose.onNodeWithTag("editor_color_premium_1"))
        }.none { it.startsWith("RE.setTextColor") })
        // After the locked swatch, no colour dialog is left open.
        compose.onNodeWithTag("editor_color_dialog").assertDoesNotExist()
        report(editor, "<p><font color=\"#dc143c\">Red</font></p>")
        assertEquals(listOf("<p><font color=\"#dc143c\">Red</font></p>"), done())
    }

    @Test
    fun tablesAreInsertedAndEditedThroughTheirSheets() {
        val (_, editor) = openBlankEditor()
        assertTrue(sent(editor) {
            tool("Table")
            // Insert without changing the sheet's values sends a 3×3 table.
            tap(compose.onNodeWithText("Insert"))
        }.contains("RE.insertTable(3,3);"))
        // Reporting that the caret is in a table makes the Table tool offer editing actions
        // instead of insertion.
        bridge(editor).onStateChange("INTABLE")
        // Each action must send its own command when chosen from the Table sheet.
        for ((action, script) in listOf("Add row below" to "RE.tableAddRow(true);", "Delete column" to "RE.tableDeleteColumn();")) {
            assertTrue(sent(editor) {
                tool("Table")
                tap(compose.onNodeWithText(action))
            }.contains(script))
        }
        val table = "<table><tbody><tr><td>a</td><td>b</td></tr></tbody></table>"
        report(editor, table)
        assertEquals(listOf(table), done())
    }

    @Test
    fun imagesAskForProThenAreCopiedInsertedResizedAlignedAndRemoved() {
        val (scenario, editor) = openBlankEditor()
        // Without a purchase, the Image tool starts no picker.
        tool("Image")
        compose.waitForIdle()
        assertNull(ScreenText.nextStarted())

        Utility.PREMIUM_PURCHASE = true
        tool("Image")
        val picked = image(null)
        assertEquals(Intent.ACTION_GET_CONTENT, pick(scenario, picked).action)
        // The image is copied off the main thread, so the test waits until an insertImage script
        // appears.
        val insert = waitFor { scripts(editor).firstOrNull { it.startsWith("RE.insertImage(") } }
        // The first quoted argument of insertImage is the URI of the stored copy.
        val stored = Uri.parse(insert.substringAfter("RE.insertImage(\"").substringBefore('"'))
        // The copy must live directly in filesDir/images and have exactly the picked file's bytes.
        assertEquals(File(context.filesDir, "images").path, File(stored.path!!).parent)
        assertTrue(File(picked.path!!).readBytes().contentEquals(File(stored.path!!).readBytes()))

        for ((action, script) in listOf("Small" to "RE.imageSetSize(\"small\");", "Right" to "RE.imageSetAlign(\"right\");",
                "Remove image" to "RE.imageRemoveSelected();")) {
            assertTrue(sent(editor) {
                // Before each action, the page again reports a tap on an image, which opens the
                // image options used by the tap below.
                bridge(editor).onObjectTap("IMAGE|full|center")
                compose.waitForIdle()
                tap(compose.onNodeWithText(action))
            }.contains(script))
        }
        report(editor, "<p><img src=\"$stored\"></p>")
        assertEquals(listOf("<p><img src=\"$stored\"></p>"), done())
    }

    @Test
    fun ocrTextFromAnImageIsAppendedToTheDocument() {
        val (scenario, editor) = openBlankEditor()
        report(editor, "<p>Notes</p>")
        tool("Scan text")
        compose.onNodeWithText("Choose from gallery").performClick()
        pick(scenario, image("Quick brown fox"))
        // OCR finishes in the background. Its result reaches the page as a single setHtml that
        // holds the old content plus the recognised text.
        val html = waitFor { scripts(editor).firstOrNull { it.startsWith("RE.setHtml(") } }
        // The recognised text is appended after two <br> tags following the existing paragraph.
        assertTrue(html, html.startsWith("RE.setHtml(\"\\u003cp>Notes\\u003c/p>\\u003cbr>\\u003cbr>Quick brown fox"))
        assertEquals(listOf("<p>Notes</p><br><br>Quick brown fox"), done())
    }

    @Test
    fun ocrReportsAnImageWithoutTextAndAFileThatCannotBeOpened() {
        val (scenario, editor) = openBlankEditor()
        // A blank image and a file that does not exist must each end with their own toast.
        for ((uri, message) in listOf(image(null) to "No text found in the image.",
                Uri.fromFile(File(context.cacheDir, "missing.png")) to "Couldn't open the image.")) {
            tool("Scan text")
            compose.onNodeWithText("Choose from gallery").performClick()
            pick(scenario, uri)
            // Waits for the exact message, so a different toast keeps waiting until the 30-second
            // timeout.
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == message } }
        }
        // Neither failure may change the page.
        assertTrue(scripts(editor).none { it.startsWith("RE.setHtml(") })
    }

    @Test
    fun contentGuardShowsTheLimitBannerAndUndoesGrowthPastTheHardLimit() {
        val (_, editor) = openBlankEditor()
        // At 61,000 characters the length banner appears but nothing is undone. At 63,500 the
        // change is undone and a toast explains why, so the hard limit lies between these two
        // sizes.
        assertTrue(sent(editor) { report(editor, "x".repeat(61_000)) }.none { it == "RE.undo();" })
        compose.onNodeWithText("This document is close to the maximum length.").assertExists()
        assertTrue(sent(editor) { report(editor, "x".repeat(63_500)) }.contains("RE.undo();"))
        assertEquals("Can't paste this much text. The document would be too long.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun emptyNewDocumentIsNotSavedAndAnInvalidTitleIsCleanedOnSave() {
        val (empty, _) = openBlankEditor()
        // Counts the documents while the empty editor is still open, so closing it can be compared
        // against this.
        val docs = query("select count(*) from docs")
        empty.close()
        // Closing an untouched new document must not add a row.
        assertEquals(docs, query("select count(*) from docs"))
        val (_, editor) = openBlankEditor()
        compose.onNodeWithTag("editor_title").performTextInput("a/b:c")
        report(editor, "<p>body</p>")
        done()
        // The slash and colon are removed from the title on save: "a/b:c" becomes "abc".
        assertEquals(listOf("abc"), query("select title from docs where id = (select max(id) from docs)"))
    }

    /**
     * The editor page in a real engine: the scripts RichEditor sends for a document, a bold, a
     * list, a table and an image are run on a copy of assets/richeditor/editor.html in Debian's
     * headless Chromium, and the HTML the page reports to its bridge must carry all four.
     */
    @Test
    fun editorPageAppliesTheEditorsCommandsInHeadlessChromium() {
        // A bare RichEditor, with no activity around it, used only to collect the scripts it would
        // send.
        val editor = RichEditor(context)
        shadowOf(editor).webViewClient.onPageFinished(editor, RichEditor.SETUP_HTML)
        // The text has a quote, a backslash, a literal </script> and a newline. The scripts are
        // pasted into a <script> element below, so any escaping gap would break or cut that
        // element.
        val text = "Hello \"quoted\" \\ world</script>\nnext"
        editor.setHtml("<p>" + text.replace("<", "&lt;") + "</p>")
        // The setup scripts are kept apart, so the selection script can run between them and the
        // commands.
        val setup = scripts(editor).toList()
        editor.setBold()
        // focusEditor between commands matches the order the toolbar would use on a device.
        editor.focusEditor()
        editor.setBullets()
        editor.focusEditor()
        editor.insertTable(2, 3)
        editor.focusEditor()
        editor.insertImage("file:///tmp/picture.png", "picture")
        val commands = scripts(editor).drop(setup.size)

        val dir = kotlin.io.path.createTempDirectory("richeditor").toFile()
        // The editor page is copied into a temp directory, so the page can be changed there
        // without touching the assets.
        File("src/main/assets/richeditor").copyRecursively(dir)
        // The person selects the first word before tapping Bold.
        val select = """var t = document.querySelector('#editor p').firstChild, r = document.createRange();
            r.setStart(t, 0); r.setEnd(t, 5); document.getElementById('editor').focus();
            getSelection().removeAllRanges(); getSelection().addRange(r);"""
        // A fake bridge writes each reported HTML into the pre element, so the last report is left
        // in the DOM that Chromium dumps.
        val driver = """<pre id="reported"></pre><script>
            window.RichEditorBridge = { onTextChange: function (h) { document.getElementById('reported').textContent = h; },
                onStateChange: function () {}, onObjectTap: function () {} };
            ${setup.joinToString("\n")}
            $select
            ${commands.joinToString("\n")}
            </script></body>"""
        // The driver ends with its own </body>, so replacing the page's closing tag keeps the
        // document well formed.
        File(dir, "editor.html").writeText(File(dir, "editor.html").readText().replace("</body>", driver))
        // Uses the first of the two binaries that is executable. first() throws if neither exists,
        // which fails the test.
        val chromium = listOf("chromium-headless-shell", "chromium").map { File("/usr/bin", it) }.first { it.canExecute() }
        // --dump-dom prints the DOM after the page has loaded and its scripts have run. Standard
        // output goes to dom.html and stderr is thrown away.
        val process = ProcessBuilder(chromium.path, "--headless", "--no-sandbox", "--disable-gpu",
            "--user-data-dir=" + File(dir, "profile"), "--dump-dom", File(dir, "editor.html").toURI().toString())
            .redirectError(ProcessBuilder.Redirect.DISCARD).redirectOutput(File(dir, "dom.html")).start()
        val finished = process.waitFor(90, TimeUnit.SECONDS)
        // The process is killed whether or not it finished, so a hung browser cannot outlive the
        // test.
        process.destroyForcibly()
        val dom = File(dir, "dom.html").readText()
        // The temp directory is deleted before the finish check, so a failed run still removes it.
        dir.deleteRecursively()
        assertTrue("Chromium did not finish", finished)

        // The pre element's text is the HTML the page reported, so it is parsed a second time to
        // query its structure.
        val reported = Jsoup.parseBodyFragment(Jsoup.parse(dom).getElementById("reported")!!.text()).body()
        assertEquals("Hello", reported.selectFirst("ul > li b")!!.text())
        // Jsoup's text() collapses the newline to a space, which is why "next" follows a single
        // space.
        assertTrue(reported.selectFirst("ul > li")!!.text().contains("\"quoted\" \\ world</script> next"))
        // insertTable(2, 3) must give 2 rows, and the first row must have 3 cells.
        assertEquals(2, reported.select("table tr").size)
        assertEquals(3, reported.select("table tr").first()!!.select("td").size)
        assertEquals("file:///tmp/picture.png", reported.selectFirst("img")!!.attr("src"))
        // The reported HTML must carry no data-re-selected attribute.
        assertFalse(reported.html().contains("data-re-selected"))
    }
}
