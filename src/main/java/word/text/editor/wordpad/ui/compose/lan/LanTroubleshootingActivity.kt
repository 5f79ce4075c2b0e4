/*
 * Hosts the LAN troubleshooting screen in a Compose activity and offers a companion intent builder
 * for launching it.
 */
package word.text.editor.wordpad.ui.compose.lan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import word.text.editor.wordpad.ui.compose.WordpadComposeActivity
import word.text.editor.wordpad.ui.compose.theme.WordpadTheme

/** Compose host for the LAN troubleshooting guide. */
class LanTroubleshootingActivity : WordpadComposeActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            WordpadTheme {
                // The back callback finishes this activity instead of navigating inside Compose.
                LanTroubleshootingScreen(onBack = ::finish)
            }
        }
    }

    /**
     * Callers open the screen through this intent, which carries no extras.
     */
    companion object {

        /** Builds the intent that opens [LanTroubleshootingActivity]. */
        fun intent(context: Context): Intent = Intent(context, LanTroubleshootingActivity::class.java)
    }
}
