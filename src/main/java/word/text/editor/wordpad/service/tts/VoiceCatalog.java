package word.text.editor.wordpad.service.tts;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Set;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.models.tts.TtsVoiceOption;

/**
 * Reads the engine's voices: which can be offered, which one speaks a language, and the voice
 * options shown in the picker with friendly names.
 */
public final class VoiceCatalog {
    /**
     * Google's engine lists each language's default voice a second time under an alias such as
     * "en-US-language"; it speaks exactly like one of the named voices of that locale.
     */
    private static final String ALIAS_SUFFIX = "-language";

    /** ISO 639-2 to ISO 639-1 codes, filled on first use. */
    private static Map<String, String> iso3Languages;
    /** ISO 3166 alpha-3 to alpha-2 codes, filled on first use. */
    private static Map<String, String> iso3Countries;

    private VoiceCatalog() {
    }

    /**
     * The voice options for the picker, in display order. Only installed voices that work offline
     * are listed, and an alias is left out when a named voice of its locale exists. Voices of the
     * primary language (the device's) come first, its own country first, marked IsPrimaryLanguage;
     * the other languages follow, sorted by language name. Within a language the n-th voice takes
     * the n-th name of R.array.tts_voice_names_&lt;language&gt; (tts_voice_names_default for
     * languages without their own list) and "Voice n" once the list runs out. Id is the engine's
     * voice name; LanguageTag is the bare language code ("en"); LanguageLabel is the language's
     * name; Accent is the country for primary voices and language plus country for the others.
     */
    public static List<TtsVoiceOption> Build(Context context, Set<Voice> voices, Locale primary) {
        List<TtsVoiceOption> options = new ArrayList<>();
        if (voices == null || voices.isEmpty()) {
            return options;
        }
        final Locale display = primary == null ? Locale.getDefault() : primary;
        // Keyed by name: the name is the option's Id, which the picker needs unique.
        Map<String, Voice> byName = new HashMap<>();
        for (Voice voice : voices) {
            if (!IsOffered(voice)) continue;
            if (IsLanguageAlias(voice) && ConcreteFor(voices, voice.getLocale()) != null) continue;
            Voice same = byName.get(voice.getName());
            if (same == null || Better(voice, same)) byName.put(voice.getName(), voice);
        }
        List<Voice> listed = new ArrayList<>(byName.values());
        final Collator collator = Collator.getInstance(display);
        Collections.sort(listed, new Comparator<Voice>() {
            @Override
            public int compare(Voice a, Voice b) {
                boolean aPrimary = SameLanguage(a.getLocale(), display);
                boolean bPrimary = SameLanguage(b.getLocale(), display);
                if (aPrimary != bPrimary) return aPrimary ? -1 : 1;
                if (!aPrimary) {
                    int byLanguage = collator.compare(LanguageLabel(a.getLocale(), display),
                            LanguageLabel(b.getLocale(), display));
                    if (byLanguage != 0) return byLanguage;
                    int byCode = LanguageCode(a.getLocale()).compareTo(LanguageCode(b.getLocale()));
                    if (byCode != 0) return byCode;
                } else {
                    boolean aHome = SameCountry(a.getLocale(), display);
                    boolean bHome = SameCountry(b.getLocale(), display);
                    if (aHome != bHome) return aHome ? -1 : 1;
                }
                int byCountry = CountryCode(a.getLocale()).compareTo(CountryCode(b.getLocale()));
                if (byCountry != 0) return byCountry;
                return a.getName().compareTo(b.getName());
            }
        });

        Map<String, Integer> perLanguage = new HashMap<>();
        for (Voice voice : listed) {
            Locale locale = voice.getLocale();
            String language = LanguageCode(locale);
            int index = perLanguage.containsKey(language) ? perLanguage.get(language) : 0;
            perLanguage.put(language, index + 1);
            String name = FriendlyName(context, language, index);
            boolean isPrimary = SameLanguage(locale, display);
            String languageLabel = LanguageLabel(locale, display);
            String country = CountryCode(locale).isEmpty() ? ""
                    : Capitalize(new Locale("", CountryCode(locale)).getDisplayCountry(display), display);
            String accent = isPrimary
                    ? (country.isEmpty() ? languageLabel : country)
                    : (country.isEmpty() ? languageLabel : languageLabel + " (" + country + ")");
            options.add(new TtsVoiceOption(
                    voice.getName(),
                    name,
                    accent,
                    Initial(name, display),
                    languageLabel,
                    language,
                    isPrimary));
        }
        return options;
    }

    /**
     * A named (non-alias) offline voice for the same locale: same language and, when the locale
     * has one, the same country. Highest quality first. Null when there is none.
     */
    public static Voice ConcreteFor(Set<Voice> voices, Locale locale) {
        if (voices == null || locale == null) return null;
        Voice best = null;
        for (Voice voice : voices) {
            if (!IsOffered(voice) || IsLanguageAlias(voice)) continue;
            if (!SameLanguage(voice.getLocale(), locale)) continue;
            if (!CountryCode(locale).isEmpty() && !SameCountry(voice.getLocale(), locale)) continue;
            if (best == null || Better(voice, best)) best = voice;
        }
        return best;
    }

    /**
     * The offline voice that best speaks the language of target: one of target's own country
     * before other countries, a named voice before an alias, then the highest quality. Null when
     * no offered voice speaks the language.
     */
    public static Voice ForLanguage(Set<Voice> voices, Locale target) {
        if (voices == null || target == null) return null;
        boolean wantsCountry = !CountryCode(target).isEmpty();
        Voice best = null;
        int bestRank = Integer.MAX_VALUE;
        for (Voice voice : voices) {
            if (!IsOffered(voice) || !SameLanguage(voice.getLocale(), target)) continue;
            int rank = (wantsCountry && !SameCountry(voice.getLocale(), target) ? 2 : 0)
                    + (IsLanguageAlias(voice) ? 1 : 0);
            if (best == null || rank < bestRank || rank == bestRank && Better(voice, best)) {
                best = voice;
                bestRank = rank;
            }
        }
        return best;
    }

    /** Whether the voice is the engine's language alias ("en-US-language"), not a named voice. */
    public static boolean IsLanguageAlias(Voice voice) {
        if (voice == null || voice.getName() == null) return false;
        return voice.getName().toLowerCase(Locale.ROOT).endsWith(ALIAS_SUFFIX);
    }

    /**
     * Whether both locales have the same language, whatever their countries. Two- and
     * three-letter codes and the legacy codes (iw, in, ji) compare equal; null never matches.
     */
    public static boolean SameLanguage(Locale a, Locale b) {
        if (a == null || b == null) return false;
        String language = LanguageCode(a);
        return !language.isEmpty() && language.equals(LanguageCode(b));
    }

    /** Installed, offline voices with a named locale; network voices are never chosen. */
    private static boolean IsOffered(Voice voice) {
        if (voice == null || voice.getName() == null || voice.getName().isEmpty()) return false;
        if (voice.getLocale() == null || LanguageCode(voice.getLocale()).isEmpty()) return false;
        if (voice.isNetworkConnectionRequired()) return false;
        Set<String> features = voice.getFeatures();
        return features == null || !features.contains(TextToSpeech.Engine.KEY_FEATURE_NOT_INSTALLED);
    }

    /** Higher quality, then lower latency, then the name, so the choice never depends on order. */
    private static boolean Better(Voice candidate, Voice current) {
        if (candidate.getQuality() != current.getQuality()) {
            return candidate.getQuality() > current.getQuality();
        }
        if (candidate.getLatency() != current.getLatency()) {
            return candidate.getLatency() < current.getLatency();
        }
        return candidate.getName().compareTo(current.getName()) < 0;
    }

    private static boolean SameCountry(Locale a, Locale b) {
        String country = CountryCode(a);
        return !country.isEmpty() && country.equals(CountryCode(b));
    }

    /** The two-letter lower-case language code where one exists, else the code as given. */
    private static String LanguageCode(Locale locale) {
        String language = locale.getLanguage().toLowerCase(Locale.ROOT);
        switch (language) {
            case "iw":
                return "he";
            case "in":
                return "id";
            case "ji":
                return "yi";
        }
        if (language.length() == 3) {
            String twoLetter = Iso3Languages().get(language);
            if (twoLetter != null) return twoLetter;
        }
        return language;
    }

    /** The two-letter upper-case country code where one exists, else the code as given. */
    private static String CountryCode(Locale locale) {
        String country = locale.getCountry().toUpperCase(Locale.ROOT);
        if (country.length() == 3) {
            String twoLetter = Iso3Countries().get(country);
            if (twoLetter != null) return twoLetter;
        }
        return country;
    }

    private static synchronized Map<String, String> Iso3Languages() {
        if (iso3Languages == null) {
            Map<String, String> map = new HashMap<>();
            for (String code : Locale.getISOLanguages()) {
                try {
                    map.put(new Locale(code).getISO3Language(), code);
                } catch (MissingResourceException ignored) {
                    // No three-letter form for this code.
                }
            }
            iso3Languages = map;
        }
        return iso3Languages;
    }

    private static synchronized Map<String, String> Iso3Countries() {
        if (iso3Countries == null) {
            Map<String, String> map = new HashMap<>();
            for (String code : Locale.getISOCountries()) {
                try {
                    map.put(new Locale("", code).getISO3Country(), code);
                } catch (MissingResourceException ignored) {
                    // No three-letter form for this code.
                }
            }
            iso3Countries = map;
        }
        return iso3Countries;
    }

    /** The language's name in the display locale, e.g. "English"; the code when it has none. */
    private static String LanguageLabel(Locale locale, Locale display) {
        String label = Capitalize(new Locale(LanguageCode(locale)).getDisplayLanguage(display), display);
        return label.isEmpty() ? LanguageCode(locale) : label;
    }

    /** The index-th friendly name for a language, "Voice n" past the end of its list. */
    private static String FriendlyName(Context context, String language, int index) {
        String[] names = context.getResources().getStringArray(NamesFor(language));
        if (index < names.length) {
            return names[index];
        }
        return context.getString(R.string.tts_voice_name_numbered, index + 1);
    }

    private static int NamesFor(String language) {
        switch (language) {
            case "de":
                return R.array.tts_voice_names_de;
            case "en":
                return R.array.tts_voice_names_en;
            case "es":
                return R.array.tts_voice_names_es;
            case "fr":
                return R.array.tts_voice_names_fr;
            case "hi":
                return R.array.tts_voice_names_hi;
            case "it":
                return R.array.tts_voice_names_it;
            case "ja":
                return R.array.tts_voice_names_ja;
            case "pt":
                return R.array.tts_voice_names_pt;
            default:
                return R.array.tts_voice_names_default;
        }
    }

    private static String Initial(String name, Locale display) {
        if (name == null || name.isEmpty()) return "";
        return new String(Character.toChars(name.codePointAt(0))).toUpperCase(display);
    }

    private static String Capitalize(String value, Locale display) {
        if (value == null || value.isEmpty()) return "";
        int first = Character.charCount(value.codePointAt(0));
        return value.substring(0, first).toUpperCase(display) + value.substring(first);
    }
}
