package word.text.editor.wordpad

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import word.text.editor.wordpad.service.OnboardingPreference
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

    private fun launch() {
        ActivityScenario.launch(LockActivity::class.java).use {
            println("LockActivity: " + ScreenText.of(compose))
            ScreenText.follow().use { next ->
                var name = ""
                next.onActivity { name = it.javaClass.simpleName }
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
