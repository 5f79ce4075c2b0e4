/*
 * Adapts TemplateManagerViewModel.SetFilter into a String-to-Unit function, and forwards the
 * filter text unchanged, with no trimming or validation here.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.viewmodel.TemplateManagerViewModel

internal class SetFilterTemplateRef(
    private val receiver: TemplateManagerViewModel,
) : kotlin.jvm.functions.Function1<kotlin.String, kotlin.Unit> {
    override fun invoke(filter: kotlin.String) {
        receiver.SetFilter(filter)
    }
}
