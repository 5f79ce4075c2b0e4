/*
 * Launches the lock, onboarding and main activities under Robolectric and checks where each one
 * leads. The lock test plants a PIN and the enabled flag in TinyDB before launch. The onboarding
 * test starts from a pending onboarding state. The shell test marks onboarding complete so that
 * MainActivity opens its tabs directly. Results are read from the next started activity, the
 * stored onboarding preferences and the activity's finishing flag.
 */
package word.text.editor.wordpad.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import word.text.editor.wordpad.ApplicationClass
import word.text.editor.wordpad.ScreenText
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.ui.compose.home.MainActivity
import word.text.editor.wordpad.ui.compose.lock.LockActivity
import word.text.editor.wordpad.ui.compose.onboarding.OnboardingActivity

/** J01 unlock, J02 first-run onboarding, J04 the main shell. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    /**
     * An empty rule that attaches to whichever Compose activity each test launches.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Taps one key per digit, finding each key by a content description equal to the digit itself.
     */
    private fun enterPin(pin: String) = pin.forEach { compose.onNodeWithContentDescription(it.toString()).performClick() }

    @Test
    fun pinLockOpensOnlyForTheRightPin() {
        OnboardingPreference.MarkComplete(context)
        // Both the PIN and the isPinEnabled flag are set before launch, so the lock screen has a
        // PIN to compare against.
        ApplicationClass.getTinyDBInstance(context).putString("pin", "2468")
        ApplicationClass.getTinyDBInstance(context).putBoolean("isPinEnabled", true)
        ActivityScenario.launch(LockActivity::class.java).use {
            // A wrong PIN must start nothing.
            enterPin("1357")
            compose.waitForIdle()
            assertNull(ScreenText.nextStarted())
            enterPin("2468")
            compose.waitForIdle()
            assertEquals(MainActivity::class.java.name, ScreenText.nextStarted()?.component?.className)
        }
    }

    @Test
    fun onboardingStoresChoicesThenOpensTheApp() {
        // A fresh install must start with onboarding pending.
        assertTrue(OnboardingPreference.IsPending(context))
        ActivityScenario.launch(OnboardingActivity::class.java).use {
            compose.onNodeWithText("Skip").performClick()
            compose.onNodeWithText("Journal").performClick()
            compose.onNodeWithText("Get started").performClick()
            compose.waitForIdle()
            assertFalse(OnboardingPreference.IsPending(context))
            // The stored interests must include journal, picked here, and notes, which this test
            // never taps.
            assertTrue(OnboardingPreference.Interests(context).containsAll(listOf("notes", "journal")))
            // The paywall stand-in answers unpaid (a cancel), and onboarding goes on into the app.
            assertEquals(MainActivity::class.java.name, ScreenText.nextStarted()?.component?.className)
        }
    }

    @Test
    fun shellSwitchesTabsAndBackAtHomeAsksBeforeExiting() {
        OnboardingPreference.MarkComplete(context)
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val contents = listOf("Recent" to "Checklists", "Listen" to "Search documents",
                "Templates" to "[Create template]", "Settings" to "Toolbar position", "Home" to "[New folder]")
            // Each tab must show its own marker text and none of the other tabs' markers; the tab
            // name serves as the assertion message.
            for ((tab, shows) in contents) {
                compose.onNodeWithText(tab).performClick()
                val screen = ScreenText.of(compose)
                assertTrue(tab, shows in screen)
                assertTrue(tab, contents.filter { it.first != tab }.none { it.second in screen })
            }
            // Back goes through the dispatcher, as a system back press would.
            scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }
            compose.onNodeWithText("Leaving so soon?").assertExists()
            // Quit must leave the activity finishing.
            compose.onNodeWithText("Quit").performClick()
            compose.waitForIdle()
            var finishing = false
            scenario.onActivity { finishing = (it as Activity).isFinishing }
            assertTrue(finishing)
        }
    }
}
