/*
 * Acts as a stateless singleton function that queries PremiumFeatures.IsActive on every call and
 * never caches the result.
 */
package word.text.editor.wordpad.ui.compose.home

import word.text.editor.wordpad.service.premium.PremiumFeatures

internal object PremiumActiveCheck : kotlin.jvm.functions.Function0<kotlin.Boolean> {
    override fun invoke(): kotlin.Boolean = PremiumFeatures.IsActive()
}
