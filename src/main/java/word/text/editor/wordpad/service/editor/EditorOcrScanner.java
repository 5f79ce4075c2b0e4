/*
 * Runs ML Kit on-device Latin text recognition on the image at a Uri and reports either the
 * recognised text or a string resource id that describes the failure. If the file cannot be read,
 * the failure is reported before Scan returns. Otherwise recognition runs asynchronously, and the
 * success or failure listener calls one callback method later.
 */
package word.text.editor.wordpad.service.editor;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;

import java.io.IOException;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.utils.StringUtility;
import word.text.editor.wordpad.utils.Utility;

public final class EditorOcrScanner {
    public interface Callback {
        void OnText(String text);

        void OnFailure(int messageRes);
    }

    private EditorOcrScanner() {
    }

    public static void Scan(Context context, Uri uri, Callback callback) {
        InputImage image;
        // A read error is reported through the callback with editor_ocr_file_error before any
        // recognizer is created.
        try {
            image = InputImage.fromFilePath(context, uri);
        } catch (IOException e) {
            callback.OnFailure(R.string.editor_ocr_file_error);
            return;
        }

        // Each scan creates its own recognizer client, and both listeners close it once a result
        // arrives.
        final TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        recognizer
                .process(image)
                .addOnSuccessListener(new OnSuccessListener<Text>() {
                    @Override
                    public void onSuccess(Text visionText) {
                        recognizer.close();
                        // The trimmed text is what gets validated, but the untrimmed text is what
                        // gets escaped and delivered.
                        if (StringUtility.validateString(visionText.getText().trim())) {
                            callback.OnText(Utility.escape(context, visionText.getText()));
                        } else {
                            callback.OnFailure(R.string.editor_ocr_no_text);
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        recognizer.close();
                        callback.OnFailure(R.string.editor_ocr_error);
                    }
                });
    }
}
