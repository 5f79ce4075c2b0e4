package word.text.editor.wordpad

import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import word.text.editor.wordpad.service.OnboardingPreference
import word.text.editor.wordpad.service.SystemDirectoryService
import word.text.editor.wordpad.ui.compose.lock.LockActivity

/**
 * Starts the app from its launcher in Robolectric and prints what each screen shows: a fresh
 * install (lock → onboarding), then a later launch (lock → main shell). Run it with the README's
 * start command; it is not part of the test suite.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        println("== fresh install")
        launch()
        OnboardingPreference.MarkComplete(ApplicationProvider.getApplicationContext())
        println("== later launch")
        launch()
    }

    /**
     * The shell ensures the system folders in the background on its first start and then reloads
     * Home: waits for that, then until the screen has stopped changing.
     */
    private fun settle() {
        var ensured = false
        SystemDirectoryService.AfterEnsuredAsync { ensured = true }
        val end = System.currentTimeMillis() + 10_000
        while (!ensured && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        var last = ScreenText.of(compose)
        var stableSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - stableSince < 300 && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            val now = ScreenText.of(compose)
            if (now != last) stableSince = System.currentTimeMillis()
            last = now
        }
    }

    private fun launch() {
        ActivityScenario.launch(LockActivity::class.java).use {
            println("LockActivity: " + ScreenText.of(compose))
            ScreenText.follow().use { next ->
                var name = ""
                next.onActivity { name = it.javaClass.simpleName }
                if (name == "MainActivity") settle()
                println("$name: " + ScreenText.of(compose))
                if (name == "MainActivity") {
                    for (tab in listOf("Recent", "Listen", "Templates", "Settings")) {
                        compose.onNodeWithText(tab).performClick()
                        println("$name / $tab: " + ScreenText.of(compose))
                    }
                }
            }
        }
    }
}
