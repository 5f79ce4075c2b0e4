/*
 * Tests the checklist feature at two levels. UI tests launch MainActivity or ListEditorActivity
 * under Robolectric, drive the editor through Compose semantics, and read what was saved through
 * listDocumentDao. Other tests call ListJsonCodec, ListHtmlConverter and ListEditorController
 * directly. A list document is either made through Home's Create sheet, as a person would, or
 * stored with DocumentCreationCoordinator and opened by intent in openStored. Saves happen
 * asynchronously after leaving the editor, so every check on stored data polls with waitUntil.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.text.TextRange
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.CreatedDocumentEntry
import word.text.editor.wordpad.models.DocumentDraft
import word.text.editor.wordpad.service.DocumentCreationCoordinator
import word.text.editor.wordpad.service.lists.ListItemIds
import word.text.editor.wordpad.ui.compose.export.ExportActivity
import word.text.editor.wordpad.utils.ContentSingleton
import word.text.editor.wordpad.models.lists.ListDocumentModel
import word.text.editor.wordpad.models.lists.ListItem
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.service.lists.ListDocumentService
import word.text.editor.wordpad.service.lists.ListEditorController
import word.text.editor.wordpad.service.lists.ListHtmlConverter
import word.text.editor.wordpad.service.lists.ListJsonCodec
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.lists.ListEditorActivity
import word.text.editor.wordpad.ui.compose.lists.TAG_LIST_ADD_TASK
import word.text.editor.wordpad.ui.compose.lists.TAG_LIST_COMPOSER_FIELD
import word.text.editor.wordpad.ui.compose.lists.TAG_LIST_COMPOSER_SEND
import word.text.editor.wordpad.ui.compose.lists.TAG_LIST_TITLE
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.ListEditorViewModel

/** J28 create a checklist, J29 edit it; then the rules the list rests on. */
// A phone-sized screen, so the rows sit above the composer bar docked at the bottom.
@Config(qualifiers = "w411dp-h891dp")
@RunWith(RobolectricTestRunner::class)
class ChecklistJobsTest {
    /**
     * Tests launch their own activities; the rule only finds and drives the nodes of whichever one
     * is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Every wait uses the same 10-second limit and label.
     */
    private fun waitUntil(done: () -> Boolean) = ScreenText.settle(compose, "the app", 10, done)

    /**
     * Unlike onNodeWithTag, this returns false instead of failing when no node carries the tag.
     */
    private fun shown(tag: String) = compose.onAllNodes(hasTestTag(tag)).fetchSemanticsNodes().isNotEmpty()

    /** Home → Create → Checklist, as a person does; returns the intent the sheet started. */
    private fun createChecklistFromHome(byType: Boolean = false): Intent {
        // Opens the sheet; with [byType] the destination is switched to the type's own folder
        // before Checklist is picked.
        compose.onNodeWithContentDescription("Create").performClick()
        ScreenText.follow().use {
            if (byType) {
                compose.onNodeWithTag("destination_control").performClick()
                compose.onNodeWithText("Folder for this type").performClick()
            }
            compose.onNodeWithText("Checklist").performClick()
            // Peeking leaves the started intent in place, so nextStarted can still take it after
            // the sheet closes.
            waitUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        }
        return ScreenText.nextStarted()!!
    }

    private fun openList(intent: Intent): ActivityScenario<Activity> =
        ActivityScenario.launch<Activity>(intent).also { waitUntil { shown(TAG_LIST_TITLE) } }

    private fun storedList(documentId: Long) = DbUtils.GetAppDb().listDocumentDao().GetDocument(documentId)

    private fun texts(items: List<ListItem>): List<String> = items.map { it.Text }

    /**
     * The vararg children are copied into a mutable list, so the controller can add, remove and
     * reorder them.
     */
    private fun item(id: String, text: String, done: Boolean = false, vararg children: ListItem) =
        ListItem(id, text, done, children.toMutableList())

    /** Stores a document as the creation coordinator does and opens it as Home's router does. */
    private fun openStored(content: String, type: String = "LIST"): Pair<CreatedDocumentEntry, ActivityScenario<Activity>> {
        // CreateAsync reports through a callback, so the result is polled until it arrives; the
        // document goes in the root directory.
        var created: DocumentCreationCoordinator.Result? = null
        DocumentCreationCoordinator.CreateAsync(DocumentDraft("Chores", content, type, null),
            ApplicationClass.rootDirectory.getId()) { created = it }
        waitUntil { created != null }
        val entry = created!!.Entry
        val intent = Intent(context, ListEditorActivity::class.java)
            .putExtra(ListEditorActivity.EXTRA_DOCUMENT_ID, entry.DocumentId)
            .putExtra(ListEditorActivity.EXTRA_DIRECTORY_ID, entry.DirectoryId)
        val scenario = ActivityScenario.launch<Activity>(intent)
        // Waits for either the title or the load error, so a document that is not a list can still
        // be opened.
        waitUntil { shown(TAG_LIST_TITLE) || "Couldn't open this checklist" in ScreenText.of(compose) }
        return entry to scenario
    }

    /**
     * Five items in three levels, three of them checked (Socks, Blue, Book taxi); the counts and
     * export tests rely on these numbers.
     */
    private fun nested() = ListDocumentModel(1, mutableListOf(
        item("a", "Pack", false, item("a1", "Socks", true), item("a2", "Shirts", false, item("a2x", "Blue", true))),
        item("b", "Book taxi", true)))

    private fun assertSameTree(expected: List<ListItem>, actual: List<ListItem>) {
        // Compares Id, Text and IsChecked at one level, then recurses; the size check here comes
        // before zip, which would stop at the shorter list.
        assertEquals(expected.map { Triple(it.Id, it.Text, it.IsChecked) }, actual.map { Triple(it.Id, it.Text, it.IsChecked) })
        expected.zip(actual).forEach { (e, a) -> assertSameTree(e.Children, a.Children) }
    }

    @Test
    fun newChecklistOpensWithTitleSelectedInTheListsFolder() {
        OnboardingPreference.MarkComplete(context)
        ActivityScenario.launch(MainActivity::class.java).use {
            val open = createChecklistFromHome(byType = true)
            assertEquals(ListEditorActivity::class.java.name, open.component?.className)
            openList(open).use {
                val title = compose.onNodeWithTag(TAG_LIST_TITLE).fetchSemanticsNode().config
                assertEquals("Untitled list", title[SemanticsProperties.EditableText].text)
                // 0 to 13 is the whole of "Untitled list", which has 13 characters.
                assertEquals(TextRange(0, 13), title[SemanticsProperties.TextSelectionRange])
                // Typing replaces the selected title.
                compose.onNodeWithTag(TAG_LIST_TITLE).performTextInput("Groceries")
                compose.onNodeWithContentDescription("Back").performClick()
                // The editor's intent carries document_id and directory_id extras, which are used
                // here to read the saved rows.
                val documentId = open.getLongExtra("document_id", -1)
                waitUntil { storedList(documentId).Title == "Groceries" }
                assertEquals("LIST", storedList(documentId).getDocumentType())
                val entry = DbUtils.GetAppDb().listDocumentDao().GetDirectory(open.getLongExtra("directory_id", -1))
                // Picking the type's folder puts the list's entry under the LIST_ROOT folder, and
                // the entry's name follows the title.
                assertEquals(SystemDirectoryService.GetByRoleSync("LIST_ROOT").getId(), entry.ParentId)
                assertEquals("Groceries", entry.Name)
            }
        }
    }

    @Test
    fun editingItemsSubitemsChecksSortsAndUndoIsSavedAndShownOnHome() {
        OnboardingPreference.MarkComplete(context)
        ActivityScenario.launch(MainActivity::class.java).use { home ->
            val open = createChecklistFromHome()
            // Home goes behind the sheet and the editor, and resumes when they close.
            home.moveToState(Lifecycle.State.STARTED)
            openList(open).use { scenario ->
                compose.onNodeWithTag(TAG_LIST_ADD_TASK).performClick()
                // Two items are added with the send button and the third with the IME action; both
                // paths must add a row.
                for (item in listOf("Milk", "Bread")) {
                    compose.onNodeWithTag(TAG_LIST_COMPOSER_FIELD).performTextInput(item)
                    compose.onNodeWithTag(TAG_LIST_COMPOSER_SEND).performClick()
                }
                compose.onNodeWithTag(TAG_LIST_COMPOSER_FIELD).performTextInput("Apples")
                compose.onNodeWithTag(TAG_LIST_COMPOSER_FIELD).performImeAction()
                // Expands Milk and adds Butter as its subitem through the "Add a subitem" row.
                compose.onNode(hasContentDescription("Show subitems") and hasAnySibling(hasText("Milk"))).performClick()
                compose.onNodeWithText("Add a subitem").performClick()
                compose.onNodeWithTag(TAG_LIST_COMPOSER_FIELD).performTextInput("Butter")
                compose.onNodeWithTag(TAG_LIST_COMPOSER_FIELD).performImeAction()
                compose.onNode(hasContentDescription("Mark as done") and hasAnySibling(hasText("Bread"))).performClick()
                val names = listOf("Milk", "Butter", "Bread", "Apples", "Completed")
                fun order() = ScreenText.of(compose).filter { it in names }
                // Checking Bread moves it under the Completed header, and Butter stays under Milk.
                assertEquals(listOf("Milk", "Butter", "Apples", "Completed", "Bread"), order())

                compose.onNodeWithContentDescription("Sort").performClick()
                compose.onNodeWithText("A to Z").performClick()
                // Sorting reorders only the unchecked top level; Butter moves with Milk, and Bread
                // stays in Completed.
                assertEquals(listOf("Apples", "Milk", "Butter", "Completed", "Bread"), order())
                compose.onNodeWithContentDescription("Sort").performClick()
                compose.onNodeWithText("Z to A").performClick()
                assertEquals(listOf("Milk", "Butter", "Apples", "Completed", "Bread"), order())
                compose.onNodeWithContentDescription("More options").performClick()
                compose.onNodeWithText("Undo").performClick()
                // Undo takes back the Z to A sort and brings back the A to Z order.
                assertEquals(listOf("Apples", "Milk", "Butter", "Completed", "Bread"), order())
                // The editor has no move control on screen; the view model's move is what the
                // program offers, so it is driven there.
                scenario.onActivity { activity ->
                    val viewModel = ViewModelProvider(activity as ComponentActivity)[ListEditorViewModel::class.java]
                    val milk = viewModel.GetState().value!!.Rows.first { it.Text == "Milk" }.ItemId
                    // Past the checked Bread, then past Apples.
                    viewModel.MoveItemUp(milk)
                    viewModel.MoveItemUp(milk)
                }
                // After the two moves, Milk and its Butter are above Apples again.
                assertEquals(listOf("Milk", "Butter", "Apples", "Completed", "Bread"), order())
                compose.onNodeWithContentDescription("Back").performClick()
            }
            val documentId = open.getLongExtra("document_id", -1)
            // Only top-level texts in the stored JSON; Butter is checked next, as Milk's child.
            waitUntil { texts(ListJsonCodec.Parse(storedList(documentId).Content).Items) == listOf("Milk", "Apples", "Bread") }
            val saved = ListJsonCodec.Parse(storedList(documentId).Content)
            assertEquals(listOf("Butter"), texts(saved.Items[0].Children))
            assertEquals(listOf(false, false, true), saved.Items.map { it.IsChecked })
            // Only Bread is checked.
            assertEquals(1, storedList(documentId).ItemDoneCount)

            // Back on Home (the sheet's default destination), the row shows done/total.
            home.moveToState(Lifecycle.State.RESUMED)
            // 1 of 4: Milk, Butter, Apples and Bread are all counted, and only Bread is done.
            waitUntil { "1/4 done" in ScreenText.of(compose) }
        }
    }

    @Test
    fun checkedParentGoesToCompletedWithItsSubitemsAndDeletingAGroupAsksFirst() {
        val (entry, scenario) = openStored(ListJsonCodec.Serialize(nested()))
        scenario.use {
            compose.onNode(hasContentDescription("Mark as done") and hasAnySibling(hasText("Pack"))).performClick()
            val names = listOf("Pack", "Socks", "Shirts", "Blue", "Book taxi", "Completed", "Add a subitem")
            fun order() = ScreenText.of(compose).filter { it in names }
            // A checked parent takes its whole group into Completed, with no "Add a subitem" row.
            assertEquals(listOf("Completed", "Pack", "Socks", "Shirts", "Blue", "Book taxi"), order())
            // The header counts checked top-level items; the meta line counts every checked item.
            assertTrue("2" in ScreenText.of(compose) && "4 completed" in ScreenText.of(compose))
            // Tapping the header collapses the section down to the header alone; the second tap
            // opens it again.
            compose.onNodeWithText("Completed").performClick()
            assertEquals(listOf("Completed"), order())
            compose.onNodeWithText("Completed").performClick()

            // Pack has subitems, so deleting it asks first; Book taxi has none and goes at once on
            // the swipe.
            compose.onNodeWithText("Pack").performTouchInput { swipeLeft() }
            compose.onNodeWithText("Delete item and subitems?").assertExists()
            compose.onNodeWithText("Delete item").performClick()
            compose.onNodeWithText("Book taxi").performTouchInput { swipeLeft() }
            assertEquals(emptyList<String>(), order())
            compose.onNodeWithContentDescription("Back").performClick()
        }
        // After Back, the stored counts and items reach zero.
        waitUntil { storedList(entry.DocumentId).ItemTotalCount == 0 }
        assertEquals(0, ListJsonCodec.Parse(storedList(entry.DocumentId).Content).Items.size)
    }

    @Test
    fun blankTitleIsSavedAsUntitledListAndExportsGetTheirOwnFormat() {
        val (entry, scenario) = openStored(ListJsonCodec.Serialize(nested()))
        scenario.use {
            // A blank title made of two spaces.
            compose.onNodeWithTag(TAG_LIST_TITLE).performTextReplacement("  ")
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Export as PDF").performClick()
            val pdf = ScreenText.nextStarted()!!
            assertEquals(ExportActivity::class.java.name, pdf.component?.className)
            // The PDF export intent carries action_code 10 and the fallback title, and the list's
            // HTML goes through ContentSingleton.
            assertEquals(10, pdf.getIntExtra("action_code", 0))
            assertEquals("Untitled list", pdf.getStringExtra("title"))
            assertTrue(ContentSingleton.getInstance().getString().contains("Socks"))
            compose.onNodeWithContentDescription("More options").performClick()
            compose.onNodeWithText("Export as text").performClick()
            assertEquals(20, ScreenText.nextStarted()!!.getIntExtra("action_code", 0))
            // What the export screen writes to the TXT file: one line per item and sub-item.
            assertEquals("☐ Pack\n☑ Socks\n☐ Shirts\n☑ Blue\n☑ Book taxi",
                Utility.convertHtmlToTextWithLineBreaks(ContentSingleton.getInstance().getString()))
        }
        // The fallback title is also written to the document row and to the name of its folder
        // entry.
        waitUntil { storedList(entry.DocumentId).Title == "Untitled list" }
        assertEquals("Untitled list", DbUtils.GetAppDb().listDocumentDao().GetDirectory(entry.DirectoryId).Name)
    }

    @Test
    fun aDocumentThatIsNotAChecklistOpensAsAnErrorAndIsLeftAlone() {
        // The content is HTML and the type is STANDARD, so the list editor must refuse it.
        val (entry, scenario) = openStored("<p>Dear diary</p>", type = "STANDARD")
        scenario.use {
            assertTrue("This document is not a checklist." in ScreenText.of(compose))
            compose.onNodeWithContentDescription("Back").performClick()
        }
        // The list service runs its work in order, so once this load answers, no save is pending.
        var flushed = false
        ListDocumentService.LoadAsync(entry.DocumentId, entry.DirectoryId) { flushed = true }
        waitUntil { flushed }
        // Content and type are unchanged, so the editor wrote nothing back.
        assertEquals("<p>Dear diary</p>", storedList(entry.DocumentId).Content)
        assertEquals("STANDARD", storedList(entry.DocumentId).getDocumentType())
    }

    @Test
    fun codecRoundTripsANestedListAndCountsEveryLevel() {
        val model = nested()
        val parsed = ListJsonCodec.Parse(ListJsonCodec.Serialize(model))
        assertSameTree(model.Items, parsed.Items)
        // Done 3 (Socks, Blue, Book taxi) and Total 5, counted at every level.
        val counts = ListJsonCodec.Count(parsed)
        assertEquals(3, counts.Done)
        assertEquals(5, counts.Total)
    }

    @Test
    fun htmlListGivesEachItemTheStateOfItsOwnCheckbox() {
        // Pack is unchecked and holds Socks, which is checked; each item takes the state of the
        // checkbox in its own li.
        val parsed = ListHtmlConverter.Parse(
            "<ul><li><input type=checkbox> Pack<ul><li><input type=checkbox checked> Socks</li></ul></li></ul>")
        assertEquals(listOf("Pack"), texts(parsed.Items))
        assertFalse(parsed.Items[0].IsChecked)
        assertTrue(parsed.Items[0].Children[0].IsChecked)
    }

    @Test
    fun codecRepairsIdsDropsDeepNestingAndReadsGarbageAsEmpty() {
        // Eight levels are kept; a ninth is dropped.
        var deep = "{\"id\":\"d9\",\"text\":\"too deep\"}"
        // Wraps from the inside out, d8 around d9 and so on up to d1, giving L1 → … → L8 → "too
        // deep".
        for (level in 8 downTo 1) deep = "{\"id\":\"d$level\",\"text\":\"L$level\",\"items\":[$deep]}"
        // Holds a repeated id "x", an id with invalid characters, a bare number, and the
        // nine-level chain.
        val parsed = ListJsonCodec.Parse("{\"items\":[{\"id\":\"x\",\"text\":\"one\"}," +
            "{\"id\":\"x\",\"text\":\"two\"},{\"id\":\"bad id!\",\"text\":\"three\"},7,$deep]}")
        assertEquals(listOf("one", "two", "three", "L1"), texts(parsed.Items))
        // The first "x" keeps its id; the repeat and the invalid id get new ids that are valid and
        // unique.
        assertEquals("x", parsed.Items[0].Id)
        val ids = parsed.Items.take(3).map { it.Id }
        assertEquals(3, ids.toSet().size)
        assertTrue(ids.all { ListItemIds.IsValid(it) })
        var level = parsed.Items[3]
        var depth = 1
        while (level.Children.isNotEmpty()) { level = level.Children[0]; depth++ }
        assertEquals("L8", level.Text)
        assertEquals(8, depth)
        // Malformed JSON and null both read as an empty list.
        assertEquals(0, ListJsonCodec.Parse("{not json").Items.size)
        assertEquals(0, ListJsonCodec.Parse(null).Items.size)
    }

    @Test
    fun checkingOrDeletingAGroupKeepsItsSubitemsAndUndoRestoresTheGroup() {
        val controller = ListEditorController(ListJsonCodec.Serialize(nested()))
        // Toggle returns true when something changed.
        assertTrue(controller.Toggle("a"))
        // Checking a parent leaves each subitem as it was.
        val checked = controller.Snapshot().Items[0]
        assertEquals(listOf(true, true, false), listOf(checked.IsChecked, checked.Children[0].IsChecked, checked.Children[1].IsChecked))
        // Deleting Shirts also removes its subitem Blue.
        assertTrue(controller.Delete("a2"))
        assertEquals(listOf("Socks"), texts(controller.Snapshot().Items[0].Children))
        // The first undo restores Shirts, the second clears the check on Pack, and a third has
        // nothing left to undo.
        assertTrue(controller.Undo())
        assertSameTree(listOf(checked), controller.Snapshot().Items.take(1))
        assertTrue(controller.Undo())
        assertSameTree(nested().Items, controller.Snapshot().Items)
        assertFalse(controller.Undo())
        // An unknown id changes nothing and adds no undo step, so CanUndo stays false.
        assertFalse(controller.Toggle("missing"))
        assertFalse(controller.CanUndo())
    }

    @Test
    fun sortAndMovesStayWithinTheirLevelAndANoOpSortLeavesNoUndoStep() {
        val controller = ListEditorController(ListJsonCodec.Serialize(nested()))
        // The sort goes down the tree: the top level and Pack's children are both put in order.
        assertTrue(controller.SortByName(true))
        assertEquals(listOf("Book taxi", "Pack"), texts(controller.Snapshot().Items))
        assertEquals(listOf("Shirts", "Socks"), texts(controller.Snapshot().Items[1].Children))
        // Sorting what is already sorted changes nothing: an undone step can still be redone, and
        // the undo before it goes back before the sort.
        assertTrue(controller.Toggle("b"))
        assertTrue(controller.Undo())
        assertFalse(controller.SortByName(true))
        assertTrue(controller.Redo())
        assertTrue(controller.Undo())
        assertTrue(controller.Undo())
        assertFalse(controller.CanUndo())
        assertEquals(listOf("Pack", "Book taxi"), texts(controller.Snapshot().Items))
        // Moves only swap neighbours under the same parent.
        assertFalse(controller.MoveUp("a1"))
        assertFalse(controller.MoveDown("a2"))
        assertTrue(controller.MoveDown("a1"))
        assertEquals(listOf("Shirts", "Socks"), texts(controller.Snapshot().Items[0].Children))
        assertEquals(listOf("Pack", "Book taxi"), texts(controller.Snapshot().Items))
    }

    @Test
    fun undoKeepsFiftyStepsAndOneStepPerRunOfTyping() {
        val controller = ListEditorController(ListJsonCodec.EmptyDocument())
        val id = controller.AddRootItem("Tea")
        // Both edits form one run and make a single undo step.
        assertTrue(controller.UpdateText(id, "Tea "))
        assertTrue(controller.UpdateText(id, "Tea and cake"))
        // Setting the same text again is not a change.
        assertFalse(controller.UpdateText(id, "Tea and cake"))
        // Ending the edit closes the run, so one undo goes back from "Tea and cake" to "Tea" and
        // the item stays.
        controller.EndTextEdit(id)
        assertTrue(controller.Undo())
        assertEquals("Tea", controller.GetText(id))
        // Sixty adds on top of the existing Tea give 61 items. Only 50 steps are kept, so items 10
        // to 59 are undone, leaving Tea and items 0 to 9: eleven in all.
        repeat(60) { controller.AddRootItem("item $it") }
        var undone = 0
        while (controller.Undo()) undone++
        assertEquals(50, undone)
        assertEquals(11, controller.Snapshot().Items.size)
    }
}
