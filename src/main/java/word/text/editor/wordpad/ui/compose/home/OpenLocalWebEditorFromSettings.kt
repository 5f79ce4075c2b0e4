/*
 * Binds MainActivity.openLocalWebEditor to a no-argument function, and each invocation calls it
 * once.
 */
package word.text.editor.wordpad.ui.compose.home

internal class OpenLocalWebEditorFromSettings(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.openLocalWebEditor()
    }
}
