/*
 * Wraps MainActivity.applyThemeMode as an Int-to-Unit function, passing the mode value through
 * untouched.
 */
package word.text.editor.wordpad.ui.compose.home

internal class ApplyThemeModeRef(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function1<kotlin.Int, kotlin.Unit> {
    override fun invoke(mode: kotlin.Int) {
        receiver.applyThemeMode(mode)
    }
}
