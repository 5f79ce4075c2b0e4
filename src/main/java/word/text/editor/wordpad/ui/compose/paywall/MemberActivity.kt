/*
 * Shows the member screen inside the app theme. Its manage action opens the fixed Play
 * subscriptions URL through a view intent, and its close action finishes the activity. If no app
 * can handle the intent, the exception is caught and only printed, so the screen stays open.
 */
package word.text.editor.wordpad.ui.compose.paywall

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme

// Screen for Pro members. The subscription itself is managed by Google Play, so
// managing it hands off to Play's subscription screen.
class MemberActivity : WordpadComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WordpadTheme {
                MemberScreen(
                    onManageSubscription = ::openSubscriptions,
                    onClose = ::finish,
                )
            }
        }
    }

    /**
     * Any app that handles the generic ACTION_VIEW intent may open the URL. The catch keeps a
     * device with no such handler from crashing, and the user sees nothing in that case.
     */
    private fun openSubscriptions() {
        try {
            startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(SUBSCRIPTIONS_URL))
            )
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    companion object {
        private const val SUBSCRIPTIONS_URL =
            "https://play.google.com/store/account/subscriptions"
    }
}
