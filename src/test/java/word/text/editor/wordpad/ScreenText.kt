package word.text.editor.wordpad

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Reads what the screens show (the texts and content descriptions of their Compose trees) and
 * starts the activity the app asked for last, as the system would.
 */
object ScreenText {
    /** The texts of the screen on top (the newest Compose root). */
    fun of(rule: ComposeTestRule): List<String> {
        rule.waitForIdle()
        val texts = mutableListOf<String>()
        collect(rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().last(), texts)
        return texts
    }

    /** The intent of the activity started last, or null. */
    fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    fun follow(): ActivityScenario<Activity> =
        ActivityScenario.launch(nextStarted() ?: error("no activity was started"))

    /** Runs the main looper and lets Compose settle until [condition] holds, for work that crosses the app's executors. */
    fun settle(rule: ComposeTestRule, what: String, seconds: Int, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            rule.waitForIdle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; screen: " + of(rule) }
            Thread.sleep(10)
        }
    }

    private fun collect(node: SemanticsNode, texts: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { texts += it.text }
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
        node.children.forEach { collect(it, texts) }
    }
}
