/*
 * Exposes MainActivity.openLocalWebEditor as a stored no-argument function, and forwards each call
 * directly.
 */
package word.text.editor.wordpad.ui.compose.home

internal class OpenLocalWebEditorFromOnCreate5(
    private val receiver: MainActivity,
) : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.openLocalWebEditor()
    }
}
