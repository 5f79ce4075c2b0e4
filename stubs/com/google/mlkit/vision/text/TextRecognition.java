// Stand-in for ML Kit's TextRecognition entry point (com.google.mlkit:text-recognition): its native parts can't load on the JVM.
package com.google.mlkit.vision.text;

import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

/** Hands out {@link TextRecognizer}s. */
public final class TextRecognition {
    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptions options) {
        return new TextRecognizer();
    }
}
