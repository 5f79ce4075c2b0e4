/*
 * Drives the account screens through a Compose test rule under Robolectric: the app lock PIN,
 * backup and restore, the premium gate and member screen, the web help pages, and the share and
 * feedback rows. Most tests open the main shell or a settings screen with ActivityScenario, click
 * nodes by text, tag or content description, and take the started intent off Robolectric's queue
 * through ScreenText.nextStarted. PIN tests type digits on the lock screen and read its toasts;
 * backup tests answer the file picker by hand and compare table dumps before and after. Premium
 * tests feed hand-built customer info to RevenueCatBillingManager, and the static
 * Utility.PREMIUM_PURCHASE they change is reset before and after each test.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.EntitlementInfos
import com.revenuecat.purchases.OwnershipType
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store
import java.io.File
import java.util.Date
import org.json.JSONObject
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
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.R
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.billing.RevenueCatBillingManager
import word.text.editor.wordpad.models.Directory
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.DocumentService
import word.text.editor.wordpad.service.JournalSettingsService
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.push.NotificationPromptPolicy
import word.text.editor.wordpad.ui.compose.backup.BackupSettingsActivity
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.lock.LockActivity
import word.text.editor.wordpad.ui.compose.lock.LockSettingsActivity
import word.text.editor.wordpad.ui.compose.paywall.MemberActivity
import word.text.editor.wordpad.ui.compose.paywall.TAG_MEMBER_CLOSE
import word.text.editor.wordpad.ui.compose.web.WebViewActivity
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility
import word.text.editor.wordpad.viewmodel.BackupSettingsViewModel

/** J58 PIN, J59 backup and restore, J60 Pro, J61 member screen, J62 help and about, J63 share and feedback. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val tinyDb get() = ApplicationClass.getTinyDBInstance(context)

    /**
     * Every test starts unpaid, with onboarding marked complete and the notification prompt marked
     * as asked, so launches begin past those steps.
     */
    @Before
    fun unpaid() {
        Utility.PREMIUM_PURCHASE = false
        OnboardingPreference.MarkComplete(context)
        NotificationPromptPolicy.MarkAsked(context)
    }

    /**
     * One test turns premium on through applyCustomerInfo, and the flag is static, so it is
     * switched off again after each test.
     */
    @After
    fun backToUnpaid() {
        Utility.PREMIUM_PURCHASE = false
    }

    /**
     * Lets the app's executors finish their work, failing after ten seconds with the current
     * screen texts.
     */
    private fun waitUntil(check: () -> Boolean) = ScreenText.settle(compose, "the app", 10, check)

    /**
     * The text of the latest toast, or null if none was shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    private fun openSetting(label: String) {
        // The tab; once on Settings its header says "Settings" too.
        compose.onNode(hasText("Settings") and hasClickAction()).performClick()
        // The settings list only composes rows near its viewport, so it is scrolled until the row
        // exists, and only then clicked.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    /** The intent each settings row starts (or null), each from a fresh visit to the shell. */
    private fun settingIntents(vararg labels: String): List<Intent?> = labels.map { label ->
        // Always the first launch, so no rating prompt covers the shell.
        tinyDb.putLong("k_count", 0)
        // Closing the scenario after each label means every row is clicked on a fresh shell.
        // nextStarted takes the intent off the queue, so a row that starts nothing yields null
        // rather than the previous row's intent.
        ActivityScenario.launch(MainActivity::class.java).use { openSetting(label); ScreenText.nextStarted() }
    }

    /**
     * Each digit key is found by its content description, which is the digit itself.
     */
    private fun enterPin(pin: String) = pin.forEach { compose.onNodeWithContentDescription(it.toString()).performClick() }

    /** Lock settings → Set PIN → the PIN typed twice on the lock screen. */
    private fun setPin(lockSettings: Intent, first: String, second: String = first) {
        // Set PIN opens the lock screen in create mode; its intent is taken from the queue before
        // the settings scenario closes.
        val create = ActivityScenario.launch<Activity>(lockSettings).use {
            compose.onNodeWithText("Set PIN").performClick()
            compose.waitForIdle()
            ScreenText.nextStarted()!!
        }
        assertTrue(create.getBooleanExtra(LockActivity.EXTRA_CREATE_NEW_PIN, false))
        ActivityScenario.launch<Activity>(create).use {
            enterPin(first)
            compose.waitForIdle()
            // After the first entry the screen asks for the PIN again; the next test shows that no
            // PIN is kept when the second entry differs.
            assertEquals("Enter your PIN again", toast())
            enterPin(second)
            compose.waitForIdle()
        }
    }

    /** A cold launch of the lock screen: what it starts after [pins] are typed (none: at once). */
    private fun launchLocked(vararg pins: String): String? =
        ActivityScenario.launch(LockActivity::class.java).use {
            compose.waitForIdle()
            pins.forEach { enterPin(it); compose.waitForIdle() }
            // The class name of the started activity, or null when the lock screen started
            // nothing, as after a wrong PIN.
            ScreenText.nextStarted()?.component?.className
        }

    @Test
    fun pinIsSetAskedAtLaunchChangedAndRemoved() {
        // single() requires exactly one intent, and !! fails if the row started no activity.
        val lockSettings = settingIntents("App lock").single()!!
        assertEquals(LockSettingsActivity::class.java.name, lockSettings.component?.className)

        setPin(lockSettings, "1234")
        assertEquals("PIN created", toast())
        // With a PIN set, a cold launch starts nothing until the right PIN is typed, and a wrong
        // PIN starts nothing either.
        assertNull(launchLocked())
        assertNull(launchLocked("4321"))
        assertEquals(MainActivity::class.java.name, launchLocked("1234"))

        setPin(lockSettings, "5678")
        // Once the PIN is changed, the old one no longer opens the shell.
        assertNull(launchLocked("1234"))
        assertEquals(MainActivity::class.java.name, launchLocked("5678"))

        ActivityScenario.launch<Activity>(lockSettings).use {
            compose.onNodeWithText("Remove PIN").performClick()
            // The confirmation uses the row's label, and its button is the last node with that
            // text.
            compose.onAllNodesWithText("Remove PIN").onLast().performClick()
            compose.waitForIdle()
        }
        assertEquals("PIN removed", toast())
        // With the PIN removed, the lock screen goes straight on to the shell.
        assertEquals(MainActivity::class.java.name, launchLocked())
    }

    @Test
    fun aSecondEntryThatDiffersSavesNoPin() {
        // Writes an existing PIN straight into TinyDB under the keys the lock screen reads, so the
        // test can show that a mismatch leaves it in place.
        tinyDb.putString("pin", "2468")
        tinyDb.putBoolean("isPinEnabled", true)
        setPin(Intent(context, LockSettingsActivity::class.java), "1111", "2222")
        assertEquals("The PINs don't match. Try again.", toast())
        assertEquals(MainActivity::class.java.name, launchLocked("2468"))
    }

    private fun dump(table: String): String {
        val out = StringBuilder()
        // ORDER BY 1 sorts by the first column, so two dumps are equal whenever their rows are;
        // each cell ends in '|', and a NULL cell is appended as "null".
        DbUtils.GetAppDb().openHelper.writableDatabase.query("SELECT * FROM $table ORDER BY 1").use { c ->
            while (c.moveToNext()) {
                for (i in 0 until c.columnCount) out.append(c.getString(i)).append('|')
                out.append('\n')
            }
        }
        return out.toString()
    }

    /**
     * A snapshot of the three tables a restore must bring back, compared as a whole.
     */
    private fun library() = listOf("dirs", "docs", "journal_document_settings").map(::dump)

    private fun add(parent: Directory, document: Document): Long {
        // The document row comes first, since the directory entry points at its id.
        val id = DocumentService.CreateDocument(document)
        DirectoryService.CreateDocumentDir(parent, document.Title, id)
        return id
    }

    private fun answerPicker(scenario: ActivityScenario<BackupSettingsActivity>, action: String, uri: Uri) =
        scenario.onActivity {
            // Takes the pending file picker request, checks its action and answers it with
            // RESULT_OK and the uri, as the system picker would.
            val request = shadowOf(it).nextStartedActivityForResult
            assertEquals(action, request.intent.action)
            shadowOf(it).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        }

    @Test
    fun backupThenRestoreBringsBackEveryTypeFolderAndMood() {
        val root = ApplicationClass.rootDirectory
        // One entry of each kind: a note in a subfolder, a JSON list, a saved article and a
        // journal with a mood, so the restore must bring back rows in every table that library
        // dumps.
        val folder = DirectoryService.GetDirectoryById(DirectoryService.CreateFolderDir(root, "Work"))
        add(folder, Document("Note", "<p>hello zebra</p>", ""))
        add(root, Document("Todo", "{\"items\":[]}", "", "LIST", "JSON"))
        add(root, Document("Saved page", "<p>article</p>", "", "ARTICLE"))
        val journalId = add(root, Document("Day", "<p>ok</p>", "", "JOURNAL"))
        JournalSettingsService.SaveSettings(JournalSettingsService.GetSettingsOrDefault(journalId).apply { Mood = "CALM" })
        // Taken after all four entries exist; the restore must reproduce exactly these rows.
        val before = library()
        val uri = Uri.fromFile(File(context.cacheDir, "wordpad-backup.json"))

        ActivityScenario.launch(BackupSettingsActivity::class.java).use { scenario ->
            val progress = mutableListOf<Boolean>()
            // observeForever records every value of the working flag, and the expected false,
            // true, false means idle, then working, then done.
            scenario.onActivity { activity ->
                ViewModelProvider(activity)[BackupSettingsViewModel::class.java].GetIsWorking().observeForever { progress += it }
            }
            compose.onNodeWithText("Create backup").performClick()
            answerPicker(scenario, Intent.ACTION_CREATE_DOCUMENT, uri)
            // The test waits for both the toast and the final false, so the flag is known to have
            // dropped before the list is compared.
            waitUntil { toast() == "Backup created" && progress.last() == false }
            assertEquals(listOf(false, true, false), progress)

            // These rows are made after the backup, and library must equal the earlier snapshot,
            // so the restore has to remove them.
            DirectoryService.CreateFolderDir(root, "Made after the backup")
            add(root, Document("Also made after", "<p>gone</p>", ""))
            compose.onNodeWithText("Restore from backup").performClick()
            // Restoring asks for confirmation first.
            compose.onNodeWithText("OK").performClick()
            answerPicker(scenario, Intent.ACTION_OPEN_DOCUMENT, uri)
            waitUntil { toast() == "Backup restored" && library() == before }
        }
        // The restore is expected to reload ApplicationClass.rootDirectory, so the test waits
        // until its id matches the root captured at the start.
        waitUntil { ApplicationClass.rootDirectory.id == root.id }
        assertEquals("CALM", JournalSettingsService.GetSettingsOrNull(journalId).Mood)
    }

    @Test
    fun noChosenFileOrAFileThatIsNoBackupChangesNothing() {
        ActivityScenario.launch(BackupSettingsActivity::class.java).use { scenario ->
            compose.onNodeWithText("Create backup").performClick()
            scenario.onActivity {
                val request = shadowOf(it).nextStartedActivityForResult
                // A cancelled picker returns RESULT_CANCELED and no data intent.
                shadowOf(it).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
            }
            compose.waitForIdle()
            assertEquals("No file selected", toast())

            add(ApplicationClass.rootDirectory, Document("Keep", "<p>keep</p>", ""))
            // The snapshot is taken after a document is added, so a restore that emptied or
            // replaced tables would show as a difference.
            val before = library()
            // The file is valid JSON with a tables object holding one dirs row, yet the restore
            // must reject it with the unexpected-error message and write nothing.
            val file = File(context.cacheDir, "not-a-backup.json").apply { writeText("{\"tables\":{\"dirs\":[{\"id\":99}]}}") }
            compose.onNodeWithText("Restore from backup").performClick()
            compose.onNodeWithText("OK").performClick()
            answerPicker(scenario, Intent.ACTION_OPEN_DOCUMENT, Uri.fromFile(file))
            waitUntil { toast() == context.getString(R.string.export_unexpected_error) }
            assertEquals(before, library())
        }
    }

    /**
     * Builds a customer info holding a single entitlement with the given name and active flag; the
     * remaining constructor values are fixed.
     */
    private fun customerInfo(entitlement: String, active: Boolean): CustomerInfo {
        val now = Date()
        val info = EntitlementInfo(entitlement, active, true, PeriodType.NORMAL, now, now, null, Store.PLAY_STORE,
            "pro_monthly", null, false, null, null, OwnershipType.PURCHASED, JSONObject())
        return CustomerInfo(EntitlementInfos(mapOf(entitlement to info)), emptyMap(), emptyMap(), now, 3, now,
            "test-user", null, now, JSONObject().put("subscriber", JSONObject()))
    }

    @Test
    fun unpaidThePaywallAnswersUnpaidUntilTheStoreReportsPro() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            openSetting("Upgrade to Premium")
            // While unpaid, the upgrade row starts no activity.
            assertNull(ScreenText.nextStarted())
            compose.onNodeWithText("Templates").performClick()
            // The gate shows as a content description, which ScreenText wraps in brackets.
            assertTrue("[Premium feature]" in ScreenText.of(compose))
            compose.onNodeWithContentDescription("Create template").performClick()
            assertFalse("New template" in ScreenText.of(compose))
            assertFalse(Utility.PREMIUM_PURCHASE)

            var premium = false
            // applyCustomerInfo returns whether the info grants premium, and an active entitlement
            // named pro does.
            scenario.onActivity { premium = RevenueCatBillingManager.applyCustomerInfo(it, customerInfo("pro", true)) }
            assertTrue(premium)
            // The gate follows the change without leaving the screen.
            assertFalse("[Premium feature]" in ScreenText.of(compose))
            compose.onNodeWithContentDescription("Create template").performClick()
            assertTrue("New template" in ScreenText.of(compose))
            // Closes the new template dialog so the Settings tab can be clicked.
            compose.onNodeWithText("Cancel").performClick()
            // With premium on, the row carries a different label and opens the member screen.
            openSetting("Wordpad Premium")
            assertEquals(MemberActivity::class.java.name, ScreenText.nextStarted()?.component?.className)
        }
    }

    @Test
    fun onlyAnActiveProEntitlementGrantsPremium() {
        ActivityScenario.launch(MemberActivity::class.java).use { scenario ->
            scenario.onActivity {
                assertTrue(RevenueCatBillingManager.applyCustomerInfo(it, customerInfo("pro", true)))
                // An inactive pro entitlement also clears the premium flag that the call before
                // set.
                assertFalse(RevenueCatBillingManager.applyCustomerInfo(it, customerInfo("pro", false)))
                assertFalse(Utility.PREMIUM_PURCHASE)
                // Another entitlement name, or no info at all, grants nothing.
                assertFalse(RevenueCatBillingManager.applyCustomerInfo(it, customerInfo("other", true)))
                assertFalse(RevenueCatBillingManager.applyCustomerInfo(it, null))
            }
        }
        assertFalse(Utility.PREMIUM_PURCHASE)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun memberScreenManagesTheSubscriptionInTheStoreAndCloses() {
        ActivityScenario.launch(MemberActivity::class.java).use { scenario ->
            compose.onNodeWithText("Manage subscription").performClick()
            val manage = ScreenText.nextStarted()!!
            // Manage subscription opens the store's subscriptions page as a view intent.
            assertEquals(Intent.ACTION_VIEW, manage.action)
            assertEquals("https://play.google.com/store/account/subscriptions", manage.dataString)
            // The close button is found by its test tag and finishes the activity.
            compose.onNodeWithTag(TAG_MEMBER_CLOSE).performClick()
            var finishing = false
            scenario.onActivity { finishing = it.isFinishing }
            assertTrue(finishing)
        }
    }

    /**
     * Searches the view tree depth-first and returns the first WebView found, or null.
     */
    private fun findWebView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findWebView(group.getChildAt(it)) } }

    @Test
    fun helpAndAboutOpenTheirPagesInTheWebScreen() {
        val (help, about) = ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Settings").performClick()
            // Help is an icon in the Settings header, found by its content description.
            compose.onNodeWithContentDescription("Help").performClick()
            val help = ScreenText.nextStarted()!!
            openSetting("About")
            // The help intent is read before About is opened, since each nextStarted call takes
            // one intent off the queue.
            help to ScreenText.nextStarted()!!
        }
        for ((intent, url) in listOf(help to "https://app.example/help/", about to "https://app.example/")) {
            assertEquals(WebViewActivity::class.java.name, intent.component?.className)
            ActivityScenario.launch<Activity>(intent).use { scenario ->
                compose.waitForIdle()
                // Each page's address is checked as the WebView's last loaded URL, once the screen
                // has settled.
                scenario.onActivity { assertEquals(url, shadowOf(findWebView(it.window.decorView)).lastLoadedUrl) }
            }
        }
        // Started with no address at all, the web screen finishes with RESULT_CANCELED and shows a
        // toast.
        ActivityScenario.launchActivityForResult(WebViewActivity::class.java).use { scenario ->
            assertEquals(Activity.RESULT_CANCELED, scenario.result.resultCode)
            assertEquals("There's no web address to open.", toast())
        }
    }

    @Test
    fun shareFeedbackTelegramAndPrivacyCarryWhatTheirActionsNeed() {
        // Kotlin's List offers component functions up to the fifth, which matches the five labels
        // here.
        val (share, noMailApp, backup, telegram, privacy) =
            settingIntents("Share Wordpad", "Send feedback", "Backup & restore", "Join our community", "Privacy policy")
        assertEquals(Intent.ACTION_SEND, share!!.action)
        assertEquals("text/plain", share.type)
        assertEquals(context.getString(R.string.share_message), share.getStringExtra(Intent.EXTRA_TEXT))
        // No installed app answers mailto, so the feedback row starts nothing.
        assertNull(noMailApp)
        assertEquals(BackupSettingsActivity::class.java.name, backup?.component?.className)
        assertEquals(Intent.ACTION_VIEW, telegram!!.action)
        assertEquals("https://telegram.example/app", telegram.dataString)
        assertEquals(Intent.ACTION_VIEW, privacy!!.action)
        assertEquals("https://privacy.example/", privacy.dataString)

        val mailApp = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } }
        // Registers an app for the same mailto intent; after that the row starts a send-to intent
        // carrying recipient and subject.
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), mailApp)
        val feedback = settingIntents("Send feedback").single()!!
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto:", feedback.dataString)
        assertArrayEquals(arrayOf("feedback@app.example"), feedback.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Wordpad feedback", feedback.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
