/*
 * Formats a rate with one or two decimals and the locale's separator, e.g. 1.0 gives "1.0", 1.25
 * gives "1.25", and a comma locale gives "1,5".
 */
package word.text.editor.wordpad.service.tts;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/** User-visible rate formatting with the default locale's symbols. */
public final class SpeechRateFormat {
    private static final String PATTERN = "0.0#";

    private SpeechRateFormat() {
    }

    public static String Format(float rate) {
        return new DecimalFormat(PATTERN,
                DecimalFormatSymbols.getInstance(Locale.getDefault())).format(rate);
    }
}
