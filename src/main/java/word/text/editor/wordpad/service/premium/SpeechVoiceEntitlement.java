/*
 * Limits speech voices without Pro to one free voice: the first option, in list order, whose
 * language tag is exactly "en" ignoring case. With Pro every voice id is allowed.
 */
package word.text.editor.wordpad.service.premium;

import java.util.List;
import java.util.Locale;

import word.text.editor.wordpad.models.tts.TtsVoiceOption;

public final class SpeechVoiceEntitlement {
    private static final String FREE_LANGUAGE = "en";

    private SpeechVoiceEntitlement() {}

    public static String FreeVoiceId(List<TtsVoiceOption> voices) {
        if (voices == null) {
            return null;
        }
        for (TtsVoiceOption voice : voices) {
            if (IsEnglish(voice)) {
                return voice.Id;
            }
        }
        return null;
    }

    public static boolean AllowsVoice(List<TtsVoiceOption> voices, String voiceId) {
        if (PremiumFeatures.IsActive()) {
            return true;
        }
        String freeVoiceId = FreeVoiceId(voices);
        return freeVoiceId != null && freeVoiceId.equals(voiceId);
    }

    private static boolean IsEnglish(TtsVoiceOption voice) {
        // The whole tag is compared, so "EN" matches but "en-US" does not.
        return FREE_LANGUAGE.equals(voice.LanguageTag.toLowerCase(Locale.ROOT));
    }
}
