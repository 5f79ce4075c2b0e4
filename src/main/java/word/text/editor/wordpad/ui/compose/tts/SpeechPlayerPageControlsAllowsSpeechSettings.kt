/*
 * Delegates the () -> Boolean function type to PremiumFeatures::AllowsSpeechSettings.
 */
package word.text.editor.wordpad.ui.compose.tts

import word.text.editor.wordpad.service.premium.PremiumFeatures

internal object SpeechPlayerPageControlsAllowsSpeechSettings : () -> Boolean by PremiumFeatures::AllowsSpeechSettings
