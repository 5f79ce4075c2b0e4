/*
 * Turns downloaded article image bytes into the form that gets stored. Header bounds are read
 * first to reject undecodable or oversized images. GIFs, and small images within the size ceiling,
 * are returned unchanged. Everything else is decoded with power-of-two subsampling, scaled so its
 * longest side is at most ArticleImageSource.TARGET_WIDTH, and compressed to WebP. The WebP result
 * replaces the original unless the original already fits the ceiling and the WebP output is not
 * smaller. Both bitmaps created during processing are recycled before returning.
 */
package word.text.editor.wordpad.importers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/** Bounds decoded image size and re-encodes large images to WebP within a 1600 pixel ceiling. */
final class ArticleImageProcessor {
    /**
     * Checked against the header dimensions, before any pixel memory is allocated.
     */
    static final long MAX_DECODED_PIXELS = 50_000_000L;
    private static final int WEBP_QUALITY = 80;
    /**
     * 96 KiB. Images that fit the ceiling and are no larger than this skip decoding altogether.
     */
    private static final int KEEP_ORIGINAL_BELOW_BYTES = 96 * 1024;

    private ArticleImageProcessor() {}

    static Processed Process(byte[] bytes, String mimeType) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled in. Unreadable data
        // leaves them non-positive, which the next check rejects.
        BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IllegalArgumentException("Undecodable image");
        }
        // The long cast keeps the product from overflowing int: 50000 × 50000 is 2.5 billion,
        // beyond the int range.
        if ((long) bounds.outWidth * bounds.outHeight > MAX_DECODED_PIXELS) {
            throw new IllegalArgumentException("Image declares too many pixels");
        }
        // GIF bytes are returned as they are and never re-encoded.
        if ("image/gif".equals(mimeType)) {
            return new Processed(
                bytes, ".gif", bounds.outWidth, bounds.outHeight, true);
        }
        boolean canKeepOriginal = bounds.outWidth <= ArticleImageSource.TARGET_WIDTH
            && bounds.outHeight <= ArticleImageSource.TARGET_WIDTH;
        // Small images within the ceiling are kept without a decode and re-encode round trip.
        if (canKeepOriginal && bytes.length <= KEEP_ORIGINAL_BELOW_BYTES) {
            return new Processed(bytes, ExtensionFor(mimeType), bounds.outWidth,
                bounds.outHeight, true);
        }

        // Decodes with subsampling, so at most a few times the target size is held in memory.
        Bitmap decoded = Decode(bytes, bounds);
        if (decoded == null) throw new IllegalArgumentException("Undecodable image");
        try {
            Bitmap scaled = ScaleToWidth(decoded);
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                if (!scaled.compress(WebpFormat(), WEBP_QUALITY, output)) {
                    throw new IllegalArgumentException("Image could not be re-encoded");
                }
                byte[] webp = output.toByteArray();
                // Keep the original when it fits the ceiling and WebP is not smaller.
                if (webp.length < bytes.length || !canKeepOriginal) {
                    return new Processed(webp, ".webp", scaled.getWidth(),
                        scaled.getHeight(), false);
                }
                return new Processed(bytes, ExtensionFor(mimeType), bounds.outWidth,
                    bounds.outHeight, true);
            } finally {
                // ScaleToWidth returns the decoded bitmap itself when no scaling was needed. This
                // check keeps that bitmap from being recycled twice.
                if (scaled != decoded) scaled.recycle();
            }
        } finally {
            decoded.recycle();
        }
    }

    private static Bitmap Decode(byte[] bytes, BitmapFactory.Options bounds) {
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = SampleSize(bounds.outWidth, bounds.outHeight);
        decode.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bytes), null, decode);
    }

    /**
     * Halves repeatedly while the halved longest side still reaches the target. For a longest side
     * of 5000: 5000/2 = 2500 ≥ 1600 gives 2, and 5000/4 = 1250 stops, so the decode is never
     * smaller than the target.
     */
    static int SampleSize(int width, int height) {
        int sample = 1;
        int target = ArticleImageSource.TARGET_WIDTH;
        int longest = Math.max(width, height);
        while (longest / (sample * 2) >= target) sample *= 2;
        return sample;
    }

    private static Bitmap ScaleToWidth(Bitmap decoded) {
        int longest = Math.max(decoded.getWidth(), decoded.getHeight());
        if (longest <= ArticleImageSource.TARGET_WIDTH) return decoded;
        // A 2500×1000 decode gives a scale of 0.64 and becomes 1600×640. Math.max keeps each side
        // at least 1 pixel.
        float scale = ArticleImageSource.TARGET_WIDTH / (float) longest;
        return Bitmap.createScaledBitmap(decoded,
            Math.max(1, Math.round(decoded.getWidth() * scale)),
            Math.max(1, Math.round(decoded.getHeight() * scale)), true);
    }

    private static Bitmap.CompressFormat WebpFormat() {
        // WEBP_LOSSY exists from API 30 (R) onward; older releases only have the plain WEBP
        // format.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;
    }

    static String ExtensionFor(String mimeType) {
        // Any MIME type not listed, including JPEG, maps to ".jpg".
        switch (mimeType) {
            case "image/png": return ".png";
            case "image/webp": return ".webp";
            case "image/gif": return ".gif";
            default: return ".jpg";
        }
    }

    /**
     * IsOriginal is true when Bytes are the input bytes. Width and Height are then the header
     * dimensions; otherwise they describe the scaled bitmap.
     */
    static final class Processed {
        final byte[] Bytes;
        final String Extension;
        final int Width;
        final int Height;
        final boolean IsOriginal;

        Processed(byte[] bytes, String extension, int width, int height,
            boolean isOriginal) {
            Bytes = bytes;
            Extension = extension;
            Width = width;
            Height = height;
            IsOriginal = isOriginal;
        }
    }
}
