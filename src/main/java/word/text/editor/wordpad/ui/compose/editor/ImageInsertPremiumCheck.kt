/*
 * Wraps PremiumFeatures.AllowsImageInsert() as a () -> Boolean object, rechecked on every call.
 */
package word.text.editor.wordpad.ui.compose.editor

import word.text.editor.wordpad.service.premium.PremiumFeatures

internal object ImageInsertPremiumCheck : () -> Boolean {
    override fun invoke(): Boolean = PremiumFeatures.AllowsImageInsert()
}
