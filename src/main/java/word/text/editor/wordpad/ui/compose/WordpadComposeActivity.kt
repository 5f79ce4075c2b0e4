/*
 * Base activity for Compose screens that draws content behind transparent status and navigation
 * bars, with bar icon contrast following the app's theme preference instead of the system dark
 * mode. Edge-to-edge is set up in onCreate, then turning off decor fitting is applied again after
 * creation and whenever the window regains focus.
 */
package word.text.editor.wordpad.ui.compose

import Ly5.n
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.WindowCompat
import androidx.view.Window
import word.text.editor.wordpad.BaseActivity
import word.text.editor.wordpad.service.ThemePreference

abstract class WordpadComposeActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        n.p7(this)
        super.onCreate(savedInstanceState)
        // Read once. Both detectDarkMode lambdas capture this value, so a theme change only shows
        // once the activity is recreated.
        val isDark = ThemePreference.IsDark(this)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
                detectDarkMode = { isDark }
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = Color.TRANSPARENT,
                darkScrim = Color.TRANSPARENT,
                detectDarkMode = { isDark }
            )
        )
        Window.getWindow(this)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        goEdgeToEdge()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            goEdgeToEdge()
        }
    }

    private fun goEdgeToEdge() {
        // False lets content lay out under the system bars, so the content must apply insets
        // itself.
        WindowCompat.setDecorFitsSystemWindows(window, false)
    }
    override fun usesLegacyContentInsets(): Boolean {
        return false
    }
}
