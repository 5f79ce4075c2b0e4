// Stand-in for ML Kit's InputImage (com.google.mlkit:vision-common): its native parts can't load on the JVM.
package com.google.mlkit.vision.common;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** An image to recognise, read from a file or content Uri: its encoded bytes. */
public class InputImage {
    private final byte[] data;

    private InputImage(byte[] data) {
        this.data = data;
    }

    /** Throws IOException, as ML Kit does, when the Uri can't be opened. */
    public static InputImage fromFilePath(Context context, Uri uri) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Cannot open " + uri);
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) bytes.write(buffer, 0, read);
        }
        return new InputImage(bytes.toByteArray());
    }

    /** The image file's bytes, as read; the recognizer decodes them. */
    public byte[] getEncodedBytes() {
        return data;
    }
}
