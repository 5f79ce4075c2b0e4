/*
 * Immutable description of one selectable voice: an id, display name, accent, initial, language
 * label and tag, and whether the language is marked primary. Every field is final and is set once
 * in the constructor.
 */
package word.text.editor.wordpad.models.tts;

public final class TtsVoiceOption {
    public final String Id;
    public final String Name;
    public final String Accent;
    public final String Initial;
    public final String LanguageLabel;
    public final String LanguageTag;
    public final boolean IsPrimaryLanguage;

    public TtsVoiceOption(
            String id,
            String name,
            String accent,
            String initial,
            String languageLabel,
            String languageTag,
            boolean isPrimaryLanguage
    ) {
        Id = id;
        Name = name;
        Accent = accent;
        Initial = initial;
        LanguageLabel = languageLabel;
        LanguageTag = languageTag;
        IsPrimaryLanguage = isPrimaryLanguage;
    }
}
