// Stand-in for ML Kit's TextRecognizer (com.google.mlkit:text-recognition): its native parts can't load on the JVM.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.sun.jna.Pointer;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.TessAPI;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Recognises Latin-script text with Tesseract (tess4j over the system's libtesseract and its
 * "eng" data, found through TESSDATA_PREFIX or Tesseract's own default) on a background thread;
 * the Task completes with the text, or fails when the image can't be decoded or Tesseract can't
 * start.
 */
public class TextRecognizer implements Closeable {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private volatile boolean closed;

    TextRecognizer() {
    }

    public Task<Text> process(InputImage image) {
        if (closed) {
            return Tasks.forException(new IllegalStateException("This recognizer is already closed"));
        }
        TaskCompletionSource<Text> result = new TaskCompletionSource<>();
        EXECUTOR.execute(() -> {
            try {
                result.setResult(ToText(Recognize(image.getEncodedBytes())));
            } catch (Exception | LinkageError e) {
                result.setException(e instanceof Exception ? (Exception) e : new IllegalStateException(e));
            }
        });
        return result.getTask();
    }

    @Override
    public void close() {
        closed = true;
    }

    /** Tesseract's UTF-8 text for the image, read as 8-bit grey. */
    private static String Recognize(byte[] encoded) throws IOException {
        BufferedImage decoded = encoded == null ? null : ImageIO.read(new ByteArrayInputStream(encoded));
        if (decoded == null) throw new IOException("Not a readable image");
        int width = decoded.getWidth();
        int height = decoded.getHeight();
        BufferedImage grey = new BufferedImage(width, height, BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D canvas = grey.createGraphics();
        canvas.setColor(Color.WHITE); // transparent parts read as paper, not ink
        canvas.fillRect(0, 0, width, height);
        canvas.drawImage(decoded, 0, 0, null);
        canvas.dispose();
        byte[] pixels = new byte[width * height];
        grey.getRaster().getDataElements(0, 0, width, height, pixels);
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixels.length);
        buffer.put(pixels).flip();

        TessAPI tess = TessAPI.INSTANCE;
        ITessAPI.TessBaseAPI handle = tess.TessBaseAPICreate();
        try {
            if (tess.TessBaseAPIInit3(handle, System.getenv("TESSDATA_PREFIX"), "eng") != 0) {
                throw new IOException("Tesseract could not load its English data");
            }
            tess.TessBaseAPISetImage(handle, buffer, width, height, 1, width);
            Pointer text = tess.TessBaseAPIGetUTF8Text(handle);
            if (text == null) throw new IOException("Tesseract gave no result");
            try {
                return text.getString(0, StandardCharsets.UTF_8.name());
            } finally {
                tess.TessDeleteText(text);
            }
        } finally {
            tess.TessBaseAPIEnd(handle);
            tess.TessBaseAPIDelete(handle);
        }
    }

    /** Blank lines separate the blocks; each other line is a line of its block. */
    private static Text ToText(String recognized) {
        List<Text.TextBlock> blocks = new ArrayList<>();
        for (String paragraph : recognized.trim().split("\\n\\s*\\n")) {
            if (paragraph.trim().isEmpty()) continue;
            List<Text.Line> lines = new ArrayList<>();
            for (String line : paragraph.split("\\n")) {
                if (!line.trim().isEmpty()) lines.add(new Text.Line(line.trim()));
            }
            blocks.add(new Text.TextBlock(lines));
        }
        return new Text(recognized.trim(), blocks);
    }
}
