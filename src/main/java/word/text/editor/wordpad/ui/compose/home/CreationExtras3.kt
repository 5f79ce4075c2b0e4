/*
 * Lazily provides CreationExtras for a view model lookup tied to the given activity.
 */
package word.text.editor.wordpad.ui.compose.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtras3(
    private val extrasProducer: (kotlin.jvm.functions.Function0<CreationExtras>)?,
    private val activity: ComponentActivity,
) : kotlin.jvm.functions.Function0<CreationExtras> {
    /**
     * When extrasProducer is present, its result is returned. When it is null, the activity's
     * default extras are used instead.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
        ?: activity.defaultViewModelCreationExtras
}
