/*
 * Supplies CreationExtras for view model creation, letting a caller-given producer override the
 * activity's defaults.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity

private class MainActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> androidx.lifecycle.viewmodel.CreationExtras?)?,
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    /**
     * A null producer or a null result falls back to defaultViewModelCreationExtras.
     */
    override fun invoke(): androidx.lifecycle.viewmodel.CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
