/*
 * Drives MainActivity under Robolectric through first-launch seeding, the rating and notification
 * prompts, push taps, audience tags, and the theme, toolbar, new-file and folder-visibility
 * settings. Before launching, each test marks onboarding complete and writes a launch count into
 * the TinyDB key k_count. The app's launch-number rules then decide which prompts appear.
 * Assertions read back stored preferences, the template DAO, OneSignal's user tags and the next
 * activity started as reported by ScreenText.nextStarted. Push taps are handed to OneSignal first
 * and only take effect after resume brings the scenario back to RESUMED.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.unit.width
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.models.Document
import word.text.editor.wordpad.service.DefaultFolderVisibilityPreference
import word.text.editor.wordpad.service.DirectoryService
import word.text.editor.wordpad.service.DocumentService
import word.text.editor.wordpad.service.NewFileDestinationPreference
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.service.TemplateService
import word.text.editor.wordpad.service.ThemePreference
import word.text.editor.wordpad.service.push.NotificationPromptPolicy
import word.text.editor.wordpad.ui.compose.shell.TAG_RATING_BAR
import word.text.editor.wordpad.ui.compose.shell.TAG_RATING_CANCEL
import word.text.editor.wordpad.ui.compose.shell.TAG_RATING_RATE
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.web.WebViewActivity
import word.text.editor.wordpad.utils.DbUtils
import word.text.editor.wordpad.utils.Utility

/** J03 first-launch seeding, J05 rating prompt, J06 push, J56 theme, J57 editor and file settings. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest {
    /**
     * createEmptyComposeRule sets no content of its own; it attaches to whatever Compose activity
     * the test launches through ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * A getter rather than a stored value, so each access reads the application of the current
     * Robolectric run.
     */
    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * The TinyDB instance, used to plant launch counts and pending push times before the app reads
     * them.
     */
    private val tinyDb get() = ApplicationClass.getTinyDBInstance(context)

    /**
     * Polls through ScreenText.settle, passing on the label and the 10, for background loading
     * that Compose idling alone does not cover.
     */
    private fun waitUntil(check: () -> Boolean) = ScreenText.settle(compose, "the app", 10, check)

    /**
     * Reads built-in template names straight from the database: first the template root, then its
     * templates by that root's id, in DAO order. Returns an empty list while the root does not
     * exist yet, so it can serve as a polling condition during seeding.
     */
    private fun templateNames(): List<String> {
        val root = TemplateService.GetTemplateRootSync() ?: return emptyList()
        return DbUtils.GetAppDb().templateDao().GetTemplates(root.id).get().map { it.Directory.Name }
    }

    /** Opens the main shell as the launch after [earlierLaunches] counted ones. */
    private fun launchMain(earlierLaunches: Long = 0): ActivityScenario<MainActivity> {
        // Onboarding has to be marked complete first, or the launch would not land on the main
        // shell.
        OnboardingPreference.MarkComplete(context)
        // k_count holds the launches already counted: 0 makes this the first launch, 2 the third.
        tinyDb.putLong("k_count", earlierLaunches)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * Opens the Settings tab and scrolls the scrollable list until the label is composed, then
     * taps it. The scroll is needed because rows of a lazy list that are off screen exist as no
     * nodes.
     */
    private fun openSetting(label: String) {
        compose.onNodeWithText("Settings").performClick()
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(label))
        compose.onNodeWithText(label).performClick()
        compose.waitForIdle()
    }

    /**
     * Builds the notification's additional data from key-value pairs and hands it to OneSignal as
     * a click, the way a tapped push arrives.
     */
    private fun deliverPushTap(vararg data: Pair<String, String>) =
        OneSignal.getNotifications().deliverClick(JSONObject(mapOf(*data)))

    /**
     * Steps down to STARTED and back up to RESUMED so the activity's resume handling runs again;
     * that is where pending push taps and tag changes are expected to be picked up.
     */
    private fun resume(scenario: ActivityScenario<MainActivity>) {
        scenario.moveToState(Lifecycle.State.STARTED)
        scenario.moveToState(Lifecycle.State.RESUMED)
        compose.waitForIdle()
    }

    @Test
    fun firstLaunchSeedsWelcomeDocumentSystemFoldersAndTemplates() {
        launchMain(earlierLaunches = 0).use {
            // The welcome document and the four system folders that seeding is expected to show on
            // Home.
            val seeded = listOf("Welcome to Wordpad", "Saved pages", "Lists", "Journal", "Imports")
            waitUntil { ScreenText.of(compose).containsAll(seeded) }
            // All nine built-ins must be present, in exactly this order.
            assertEquals(listOf("Email", "Meeting Notes", "Formal Letter", "Daily Journal", "Gratitude Journal",
                "Resume", "Weekly Report", "Comparison Table", "Bullet Journal"), templateNames())
            compose.onNodeWithText("Templates").performClick()
            // Scrolling to the last built-in checks that the Templates tab can reach it;
            // performScrollToNode fails if no node matches.
            compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Bullet Journal"))
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun thirdLaunchOffersRatingAndAHighRatingOpensTheStoreListing() {
        // Two earlier launches make this the third launch, the one expected to show the rating
        // prompt.
        launchMain(earlierLaunches = 2).use {
            // Both buttons span the star bar they line up with.
            val bar = compose.onNodeWithTag(TAG_RATING_BAR, useUnmergedTree = true).getBoundsInRoot().width
            for (button in listOf(TAG_RATING_RATE, TAG_RATING_CANCEL)) {
                assertTrue(compose.onNodeWithTag(button, useUnmergedTree = true).getBoundsInRoot().width >= bar)
            }
            // Five stars is the high case: Rate now closes the prompt, turns it off for good and
            // starts a view of the store listing URI built from the package name.
            compose.onNodeWithContentDescription("Rate 5 stars").performClick()
            compose.onNodeWithText("Rate now").performClick()
            compose.onNodeWithText("Rate now").assertDoesNotExist()
            assertFalse(Utility.shouldShowRatingPrompt(context))
            assertEquals("market://details?id=" + context.packageName, ScreenText.nextStarted()?.dataString)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun ratingWithoutStarsAsksAgainAndALowRatingStaysInTheApp() {
        // Tapping Rate now with no star chosen must leave the prompt enabled.
        launchMain(earlierLaunches = 2).use {
            compose.onNodeWithText("Rate now").performClick()
            assertTrue(Utility.shouldShowRatingPrompt(context))
        }
        // The sixth launch (five earlier) shows the prompt again; two stars then turn it off
        // without starting any activity.
        launchMain(earlierLaunches = 5).use {
            compose.onNodeWithContentDescription("Rate 2 stars").performClick()
            compose.onNodeWithText("Rate now").performClick()
            assertFalse(Utility.shouldShowRatingPrompt(context))
            assertNull(ScreenText.nextStarted())
        }
        // On the ninth launch (eight earlier) no prompt may appear, since the low rating answered
        // it.
        launchMain(earlierLaunches = 8).use { compose.onNodeWithText("Rate now").assertDoesNotExist() }
    }

    @Test
    fun secondLaunchAsksForNotifications() {
        // One earlier launch makes this the second launch, the one that asks for notifications.
        launchMain(earlierLaunches = 1).use {
            waitUntil { "Turn on notifications?" in ScreenText.of(compose) }
            compose.onNodeWithText("Allow").performClick()
            compose.onNodeWithText("Turn on notifications?").assertDoesNotExist()
            // Allow records that the question was asked, which keeps later launches from asking
            // again.
            assertTrue(NotificationPromptPolicy.AlreadyAsked(context))
        }
    }

    @Test
    fun notificationPromptSkipsTheFirstLaunchAndAnyLaunchAfterAnAnswer() {
        launchMain(earlierLaunches = 0).use {
            // Waiting until all nine templates are seeded gives the first launch time to show any
            // prompt before the test checks that none appeared.
            waitUntil { templateNames().size == 9 }
            compose.onNodeWithText("Turn on notifications?").assertDoesNotExist()
        }
        launchMain(earlierLaunches = 1).use {
            waitUntil { "Turn on notifications?" in ScreenText.of(compose) }
            // Not now also counts as an answer, so the fourth launch below must not ask.
            compose.onNodeWithText("Not now").performClick()
        }
        launchMain(earlierLaunches = 3).use {
            // A fixed pause, because the check is for something that must not appear and there is
            // no condition to poll for.
            Thread.sleep(300)
            compose.onNodeWithText("Turn on notifications?").assertDoesNotExist()
        }
    }

    @Test
    fun tappedWebPushOpensTheWebViewOnTheNextResume() {
        // The tap is only stored as pending; the web view is expected to open on the resume that
        // follows.
        launchMain().use { scenario ->
            deliverPushTap("target" to "web", "url" to "https://news.example/launch")
            resume(scenario)
            val started = ScreenText.nextStarted()
            assertEquals(WebViewActivity::class.java.name, started?.component?.className)
            assertEquals("https://news.example/launch", started?.getStringExtra("url"))
            // A second resume must start nothing, so one pending tap opens at most once.
            resume(scenario)
            assertNull(ScreenText.nextStarted())
        }
    }

    @Test
    fun pushTapsWithoutAUsableUrlOrTooOldOpenNothing() {
        launchMain().use { scenario ->
            deliverPushTap("target" to "web", "url" to "javascript:alert(1)")
            // A url with a javascript scheme must start nothing.
            resume(scenario)
            assertNull(ScreenText.nextStarted())
            deliverPushTap("target" to "web", "url" to "https://news.example/old")
            // Backdates the pending tap by 6 * 60 * 1000 = 360000 ms, six minutes, which must
            // count as too old to open.
            tinyDb.putLong("key_pending_push_at", System.currentTimeMillis() - 6 * 60 * 1000)
            resume(scenario)
            assertNull(ScreenText.nextStarted())
        }
    }

    @Test
    fun audienceTagsCarryThePremiumFlagAndInterestsAndFollowChanges() {
        // Interests are stored before launch so the first tag sync already sees them.
        OnboardingPreference.StoreInterests(context, listOf("study", "work"))
        launchMain().use { scenario ->
            var tags = OneSignal.getUser().getTags()
            // Tag values are strings; the pro flag and each interest flag are written as true or
            // false.
            assertEquals("false", tags["pro"])
            assertEquals("4.0.3", tags["app_version"])
            // interest_notes is false because notes was not among the stored interests.
            assertEquals(listOf("true", "true", "false"), listOf(tags["interest_study"], tags["interest_work"], tags["interest_notes"]))
            // After the interests change, the next resume must resync the tags: study turns false
            // and notes true.
            OnboardingPreference.StoreInterests(context, listOf("notes"))
            resume(scenario)
            tags = OneSignal.getUser().getTags()
            assertEquals(listOf("false", "true"), listOf(tags["interest_study"], tags["interest_notes"]))
        }
    }

    @Test
    fun darkThemeIsStoredAndTheRecreatedScreenIsDark() {
        launchMain().use { scenario ->
            fun lightBars(): Boolean {
                // Reads the status bar appearance inside onActivity, which runs on the main
                // thread. Light status bars are expected under the light theme and not under dark.
                var light = false
                scenario.onActivity { light = WindowCompat.getInsetsController(it.window, it.window.decorView).isAppearanceLightStatusBars }
                return light
            }
            assertTrue(lightBars())
            // Keeps the activity from before the switch so it can be compared by identity
            // afterwards.
            var before: Activity? = null
            scenario.onActivity { before = it }
            openSetting("Dark")
            assertEquals(ThemePreference.DARK, ThemePreference.Stored(context))
            var after: Activity? = null
            scenario.onActivity { after = it }
            // A different instance shows the activity was recreated to apply the theme.
            assertTrue(before !== after)
            assertFalse(lightBars())
        }
    }

    @Test
    fun bottomToolbarIsStoredAndTheEditorShowsItAtTheBottom() {
        launchMain(earlierLaunches = 0).use {
            // A first launch (count 0) seeds the welcome document that this test opens.
            openSetting("Bottom")
            assertTrue(tinyDb.getBoolean("key_bottom_editor"))
            compose.onNodeWithText("Home").performClick()
            compose.onNodeWithText("Welcome to Wordpad").performClick()
            // Opening the document starts another activity; wait until Robolectric has recorded
            // that start.
            waitUntil { shadowOf(context).peekNextStartedActivity() != null }
            // Each follow block acts on the activity just started: first the opened document, then
            // the editor that its Edit action starts.
            ScreenText.follow().use {
                compose.onNodeWithContentDescription("Edit").performClick()
                ScreenText.follow().use {
                    compose.onNodeWithTag("editor_bottom_toolbar").assertExists()
                    compose.onNodeWithTag("editor_top_toolbar").assertDoesNotExist()
                }
            }
        }
    }

    @Test
    fun newFilesByTypeIsStoredAndTheCreateSheetSuggestsTheTypeFolder() {
        launchMain().use {
            // By type stores the preference that PrefersTypeFolder reads back.
            openSetting("By type")
            assertTrue(NewFileDestinationPreference.PrefersTypeFolder(context))
            compose.onNodeWithText("Home").performClick()
            compose.onNodeWithContentDescription("Create").performClick()
            ScreenText.follow().use {
                // Picking a journal on the create sheet must offer the journal folder as the
                // destination.
                compose.onNodeWithTag("create_journal").performClick()
                waitUntil { "Journal (folder for this type)" in ScreenText.of(compose) }
            }
        }
    }

    @Test
    fun hiddenDefaultFoldersAreStoredAndHomeKeepsOnlyTheNonEmptyOnes() {
        launchMain().use {
            // The system folders exist only once seeding has finished.
            waitUntil { templateNames().size == 9 }
            val journal = SystemDirectoryService.GetByRoleSync("JOURNAL_ROOT")
            // Puts one document under the journal folder, so Journal is the only default folder
            // that is not empty.
            DirectoryService.CreateDocumentDir(journal, "Monday", DocumentService.CreateDocument(Document("Monday", "<p>Rain</p>", null)))
            openSetting("Hidden")
            assertTrue(DefaultFolderVisibilityPreference.HidesEmpty(context))
            compose.onNodeWithText("Home").performClick()
            // Lists disappears once Home applies the hidden setting, because it is empty.
            waitUntil { "Lists" !in ScreenText.of(compose) }
            val home = ScreenText.of(compose)
            assertTrue("Journal" in home)
            // Saved pages and Imports are also empty and must be hidden too.
            assertTrue(listOf("Saved pages", "Imports").none { it in home })
        }
    }
}
