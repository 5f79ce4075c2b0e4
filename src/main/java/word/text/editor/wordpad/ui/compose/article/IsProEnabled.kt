package word.text.editor.wordpad.ui.compose.article

import word.text.editor.wordpad.service.premium.PremiumFeatures

/** Whether saving an extracted article is unlocked (Pro); the reader page shows the crown otherwise. */
fun IsProEnabled(): Boolean = PremiumFeatures.AllowsArticleSave()
