// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): its native parts can't load on the JVM.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/** An image to recognise, read from a file or content Uri (only its bounds are decoded). */
public class InputImage {
    private final int width;
    private final int height;

    private InputImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Throws IOException, as ML Kit does, when the Uri can't be opened or holds no image. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            BitmapFactory.decodeStream(in, null, options);
        }
        return new InputImage(options.outWidth, options.outHeight);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
