// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition): its native parts can't load on the JVM.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;
import java.util.Collections;

/** Recognises no text: every image gives an empty {@link Text} through a completed Task. */
public class TextRecognizer implements Closeable {
    private boolean closed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This recognizer is already closed"));
        }
        return Tasks.forResult(new Text("", Collections.<Text.TextBlock>emptyList()));
    }

    @Override
    public void close() {
        closed = true;
    }
}
