package word.text.editor.wordpad.ui.compose.lan

import word.text.editor.wordpad.service.premium.PremiumFeatures

/**
 * Reference to [PremiumFeatures.AllowsLocalWebEditor], telling whether the Local Web Editor is allowed.
 */
private object LanSetupPageAllowsLocalWebEditor : () -> Boolean {

    /**
     * Checked on every call, so the answer follows the current premium state.
     */
    override fun invoke(): Boolean = PremiumFeatures.AllowsLocalWebEditor()
}
