// Stand-in for ML Kit's Latin-script recognizer options (com.google.mlkit:text-recognition).
package com.google.mlkit.vision.text.latin;

/** Options of the Latin-script recognizer; only the defaults exist. */
public class TextRecognizerOptions {
    public static final TextRecognizerOptions DEFAULT_OPTIONS = new TextRecognizerOptions();

    private TextRecognizerOptions() {
    }
}
