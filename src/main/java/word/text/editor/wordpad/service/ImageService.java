package word.text.editor.wordpad.service;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Copies a picked image into the app's own storage (files/images) so documents keep showing it
 * after the picker's permission is gone, and hands back the copy's file Uri for the editor.
 */
public final class ImageService {
    private static final String TAG = "ImageService";
    private static final String IMAGE_DIRECTORY = "images";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface Callback {
        /** The copy's Uri, or null when the image could not be copied. */
        void OnCopied(Uri stored);
    }

    private ImageService() {
    }

    /** Copies on the calling thread; returns null when the source can't be read or written. */
    public static Uri CopyImageToAppStorage(Uri source, Context context) {
        if (source == null || context == null) return null;
        File directory = new File(context.getFilesDir(), IMAGE_DIRECTORY);
        if (!directory.isDirectory() && !directory.mkdirs()) {
            Log.e(TAG, "Cannot create " + directory);
            return null;
        }
        File target = new File(directory, UUID.randomUUID() + "." + Extension(source, context));
        ContentResolver resolver = context.getContentResolver();
        try (InputStream in = resolver.openInputStream(source)) {
            if (in == null) return null;
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "Error copying image " + source, e);
            //noinspection ResultOfMethodCallIgnored
            target.delete();
            return null;
        }
        return Uri.fromFile(target);
    }

    /** Copies on a background thread; the callback runs on the main thread. */
    public static void CopyImageToAppStorageAsync(Uri source, Context context, Callback callback) {
        final Context appContext = context.getApplicationContext();
        EXECUTOR.execute(() -> {
            Uri stored = CopyImageToAppStorage(source, appContext);
            MAIN_HANDLER.post(() -> callback.OnCopied(stored));
        });
    }

    /** The file extension for the image's type, "jpg" when it can't be told. */
    private static String Extension(Uri source, Context context) {
        String type = context.getContentResolver().getType(source);
        String extension = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (extension == null) {
            extension = MimeTypeMap.getFileExtensionFromUrl(source.toString());
        }
        if (extension == null || extension.isEmpty()) return "jpg";
        return extension.toLowerCase(Locale.ROOT);
    }
}
