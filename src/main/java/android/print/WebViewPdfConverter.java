package android.print;

import android.content.Context;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import word.text.editor.wordpad.utils.HTMLBeautify;

/**
 * Renders HTML in an off-screen WebView and writes its print output as a PDF to a Uri. It lives
 * in android.print because PrintDocumentAdapter's layout and write callbacks have package-private
 * constructors. On success a String event is posted on the default EventBus, which the export
 * screen takes as "saved".
 */
public final class WebViewPdfConverter {
    /** Called on the main thread once a conversion has ended, written or not. */
    public interface Callback {
        void onFinished();
    }

    /** The String posted on the default EventBus once the PDF is written. */
    private static final String EVENT_PDF_SAVED = "pdf_saved";

    private static final String TAG = "WebViewPdfConverter";
    /** 600 dpi, the resolution the print framework renders a WebView's pages at. */
    private static final int DPI = 600;

    /**
     * Running conversions stay referenced here until they end; otherwise nothing would hold the
     * off-screen WebView while it loads.
     */
    private static final Set<WebViewPdfConverter> RUNNING = Collections.synchronizedSet(new HashSet<>());

    private final Callback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    private WebView webView;
    private ParcelFileDescriptor output;
    private boolean finished;

    private WebViewPdfConverter(Callback callback) {
        this.callback = callback;
    }

    /** A converter for one conversion, reporting to the callback (which may be null). */
    public static WebViewPdfConverter getInstance(Callback callback) {
        return new WebViewPdfConverter(callback);
    }

    /**
     * Loads the HTML, wrapped as a printable page by HTMLBeautify, and once the page has finished
     * loading prints it as A4 into the destination, which is opened for writing. Safe to call from
     * any thread: the WebView is made on the main thread.
     */
    public void convert(Context context, String html, Uri destination) {
        RUNNING.add(this);
        final String page = HTMLBeautify.getFormattedHtmlForPDF(html);
        Runnable start = () -> {
            try {
                webView = new WebView(context);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        Print(context, destination);
                    }
                });
                webView.loadDataWithBaseURL(null, page, "text/html", "UTF-8", null);
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to load the page for the PDF", e);
                Finish(false);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            main.post(start);
        }
    }

    /** Lays the page out for A4 and writes every page to the destination. */
    private void Print(Context context, Uri destination) {
        if (finished || output != null) {
            return;
        }
        final PrintDocumentAdapter adapter;
        try {
            adapter = webView.createPrintDocumentAdapter("Document");
            output = context.getContentResolver().openFileDescriptor(destination, "w");
        } catch (Exception e) {
            Log.e(TAG, "Unable to open the PDF destination", e);
            Finish(false);
            return;
        }
        if (adapter == null || output == null) {
            Log.e(TAG, "No print adapter or destination for the PDF");
            Finish(false);
            return;
        }
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", DPI, DPI))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        try {
            adapter.onStart();
            adapter.onLayout(null, attributes, new CancellationSignal(), new PrintDocumentAdapter.LayoutResultCallback() {
                @Override
                public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                    adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, output, new CancellationSignal(),
                            new PrintDocumentAdapter.WriteResultCallback() {
                                @Override
                                public void onWriteFinished(PageRange[] pages) {
                                    adapter.onFinish();
                                    Finish(true);
                                }

                                @Override
                                public void onWriteFailed(CharSequence error) {
                                    Log.e(TAG, "PDF write failed: " + error);
                                    adapter.onFinish();
                                    Finish(false);
                                }

                                @Override
                                public void onWriteCancelled() {
                                    adapter.onFinish();
                                    Finish(false);
                                }
                            });
                }

                @Override
                public void onLayoutFailed(CharSequence error) {
                    Log.e(TAG, "PDF layout failed: " + error);
                    adapter.onFinish();
                    Finish(false);
                }

                @Override
                public void onLayoutCancelled() {
                    adapter.onFinish();
                    Finish(false);
                }
            }, null);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to print the page to PDF", e);
            Finish(false);
        }
    }

    /**
     * Runs once: closes the destination and the WebView, posts the saved event when the PDF was
     * written, then tells the callback on the main thread.
     */
    private void Finish(boolean written) {
        if (finished) {
            return;
        }
        finished = true;
        if (output != null) {
            try {
                output.close();
            } catch (Exception e) {
                Log.w(TAG, "Unable to close the PDF destination", e);
            }
            output = null;
        }
        main.post(() -> {
            if (webView != null) {
                webView.destroy();
                webView = null;
            }
            RUNNING.remove(this);
            if (written) {
                EventBus.getDefault().post(EVENT_PDF_SAVED);
            }
            if (callback != null) {
                callback.onFinished();
            }
        });
    }
}
