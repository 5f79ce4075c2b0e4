/*
 * Runs a single export of the current note, chosen by an integer action code: 10 saves a PDF, 20
 * saves plain text, 30 shares the note as text, 40 prints it. The note's HTML is read once from
 * ContentSingleton when the coordinator is built and released in OnDestroy. Start prepares the ads
 * and begins the action; PDF and text saving go through the host's document pickers, whose results
 * must be passed to OnPdfPickerResult or OnTxtPickerResult, after which the write runs three
 * seconds later on the main-thread handler. Success is reported to the ExportViewModel, partly
 * through an EventBus String event that only arrives between OnStart and OnStop, and the kept URI
 * lets OnStatusBoxClicked open the result.
 */
package word.text.editor.wordpad.service;

import static android.app.Activity.RESULT_OK;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.print.WebViewPdfConverter;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import java.io.FileOutputStream;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;

import word.text.editor.wordpad.R;
import word.text.editor.wordpad.utils.ContentSingleton;
import word.text.editor.wordpad.utils.HTMLBeautify;
import word.text.editor.wordpad.utils.ShowToast;
import word.text.editor.wordpad.utils.StringUtility;
import word.text.editor.wordpad.utils.Utility;
import word.text.editor.wordpad.viewmodel.ExportViewModel;

public final class ExportCoordinator {

    public static final String TAG = "ExportActivity";

    /**
     * Delay before share and print start, and between a picker result and writing the file.
     */
    private static final long ACTION_DELAY_MS = 3000;
    /**
     * 1024 * 480 = 491,520 characters; a longer note is not shared at all.
     */
    private static final int MAX_SHARE_LENGTH = 1024 * 480;

    /**
     * Implemented by the owning screen: the coordinator builds the create-document intents, the
     * host launches them and routes the results back here.
     */
    public interface Host {
        void LaunchPdfPicker(@NonNull final Intent intent);
        void LaunchTxtPicker(@NonNull final Intent intent);
        void Close();
    }

    private final AppCompatActivity activity;
    private final ExportViewModel viewModel;
    private final Host host;

    private final int actionCode;
    private final String title;
    private final String noteContent;

    private final ExportAdController ads;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set once a PDF conversion has been started or a text file written; while null, a status box
     * click opens nothing.
     */
    @Nullable private Uri openableUri;
    /**
     * Holds the WebView of the most recent print run; each PrintAction replaces it.
     */
    @Nullable private WebView printWebView;

    public ExportCoordinator(@NonNull final AppCompatActivity activity, @NonNull final ExportViewModel viewModel, @NonNull final Host host,
                             final int actionCode, @Nullable final String title) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.host = host;
        this.actionCode = actionCode;
        this.title = title;
        // Captured once, so later changes to the singleton are not seen by this export.
        noteContent = ContentSingleton.getInstance().getString();
        ads = new ExportAdController(activity);
    }

    /**
     * Returns the banner for the caller to place, or null when printing (code 40). The
     * interstitial is loaded with PrintAction as its callback before the action for the code
     * begins; a code with no case starts nothing.
     */
    @Nullable
    public AdView Start() {
        // No banner for printing
        final AdView banner = (actionCode == 40) ? null : ads.CreateBanner();
        ads.LoadInterstitial(this::PrintAction);
        InitiateAction();
        return banner;
    }

    /**
     * Must be paired with OnStop; events posted while unregistered are not delivered here.
     */
    public void OnStart() {
        EventBus.getDefault().register(this);
    }

    public void OnStop() {
        EventBus.getDefault().unregister(this);
    }

    public void OnDestroy() {
        ContentSingleton.getInstance().release();
    }

    /**
     * Any String posted on the default EventBus while registered counts as a saved file; the
     * message text is ignored and delivery happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(@SuppressWarnings("unused") final String message) {
        ShowFileSuccess();
    }

    private void InitiateAction() {
        // The picker cases launch at once, while share and print wait ACTION_DELAY_MS first.
        switch (actionCode) {
            case 10: {
                viewModel.SetAction(R.string.export_selected_pdf, R.drawable.ic_pdf);
                CreateNewPdfFile();
                break;
            }
            case 20: {
                viewModel.SetAction(R.string.export_selected_txt, R.drawable.ic_txt);
                CreateNewTxtFile();
                break;
            }
            case 30: {
                viewModel.SetAction(R.string.export_selected_share, R.drawable.ic_share);
                handler.postDelayed(this::QuickShare, ACTION_DELAY_MS);
                break;
            }
            case 40: {
                viewModel.SetAction(R.string.export_selected_print, R.drawable.ic_print);
                handler.postDelayed(this::InitiatePrintWithInterstitial, ACTION_DELAY_MS);
                break;
            }
        }
    }

    private void CreateNewPdfFile() {
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/pdf");
        intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.export_file_name_pdf, title));
        // If no app handles ACTION_CREATE_DOCUMENT, a toast explains it and no picker is launched.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.e(TAG, "Error resolving activity for pdf create intent");
            ShowToast.show(activity, activity.getString(R.string.export_no_pdf_picker), Toast.LENGTH_SHORT);
            return;
        }
        host.LaunchPdfPicker(intent);
    }

    private void CreateNewTxtFile() {
        final Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TITLE, activity.getString(R.string.export_file_name_txt, title));
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            Log.e(TAG, "Error resolving activity for txt create intent");
            ShowToast.show(activity, activity.getString(R.string.export_no_txt_picker), Toast.LENGTH_SHORT);
            return;
        }
        host.LaunchTxtPicker(intent);
    }

    /**
     * OK with a URI schedules the PDF conversion after the delay; OK without a URI only shows an
     * error toast; any other result closes the host and says no file was chosen.
     */
    public void OnPdfPickerResult(final int resultCode, @Nullable final Intent data) {
        if (resultCode == RESULT_OK) {
            final Uri uri = (data == null) ? null : data.getData();
            if (uri != null) {
                handler.postDelayed(() -> GeneratePdf(uri), ACTION_DELAY_MS);
            } else {
                ShowToast.show(activity, activity.getString(R.string.export_uri_error), Toast.LENGTH_SHORT);
            }
        } else {
            host.Close();
            ShowToast.show(activity, activity.getString(R.string.export_no_file_chosen), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Same outcomes as OnPdfPickerResult, but the delayed step is GenerateTxt.
     */
    public void OnTxtPickerResult(final int resultCode, @Nullable final Intent data) {
        if (resultCode == RESULT_OK) {
            final Uri uri = (data == null) ? null : data.getData();
            if (uri != null) {
                handler.postDelayed(() -> GenerateTxt(uri), ACTION_DELAY_MS);
            } else {
                ShowToast.show(activity, activity.getString(R.string.export_uri_error), Toast.LENGTH_SHORT);
            }
        } else {
            host.Close();
            ShowToast.show(activity, activity.getString(R.string.export_no_file_chosen), Toast.LENGTH_SHORT);
        }
    }

    private void GeneratePdf(@NonNull final Uri destination) {
        // The converter's callback is empty. Success is marked when the converter posts its event
        // once the PDF is written (onMessageEvent), and the URI is kept so the status box can open
        // the file.
        WebViewPdfConverter.getInstance(() -> {
        }).convert(activity, noteContent, destination);
        openableUri = destination;
    }

    /**
     * Checks run in order: the note must pass StringUtility.validateString, then the URI must be
     * non-null; only then is the file written.
     */
    private void GenerateTxt(@Nullable final Uri uri) {
        if (!StringUtility.validateString(noteContent)) {
            Toast.makeText(activity, R.string.export_empty_content, Toast.LENGTH_LONG).show();
        } else if (uri == null) {
            Toast.makeText(activity, R.string.export_unexpected_error, Toast.LENGTH_SHORT).show();
        } else {
            WriteTxt(uri);
        }
    }

    /**
     * Opens the URI in write mode and writes the note converted to text with line breaks, encoded
     * with the platform default charset. Success is reported and the URI kept only after the write
     * completes; any exception is printed and leaves both unchanged.
     */
    private void WriteTxt(@NonNull final Uri uri) {
        try (final ParcelFileDescriptor pfd = activity.getContentResolver().openFileDescriptor(uri, "w");
             final FileOutputStream fileOutputStream = new FileOutputStream(pfd.getFileDescriptor())) {
            fileOutputStream.write(Utility.convertHtmlToTextWithLineBreaks(noteContent).getBytes());
            ShowFileSuccess();
            openableUri = uri;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notes up to MAX_SHARE_LENGTH characters are stripped to their Jsoup text() and sent with
     * ACTION_SEND as text/plain. If parsing throws, a toast is shown and plainText stays empty
     * when the intent is sent.
     */
    private void QuickShare() {
        String plainText = "";
        if (noteContent.length() > MAX_SHARE_LENGTH) {
            Log.e(TAG, "Attempted to share too large note of length: " + noteContent.length());
            ShowToast.show(activity, activity.getString(R.string.export_note_too_large), Toast.LENGTH_LONG);
        } else {
            try {
                plainText = Jsoup.parse(noteContent).text();
            } catch (Exception e) {
                Log.e(TAG, "Error parsing document content with Jsoup", e);
                ShowToast.show(activity, activity.getString(R.string.export_parse_error), Toast.LENGTH_SHORT);
            }
            final Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, plainText);
            shareIntent.setType("text/plain");
            activity.startActivity(shareIntent);
            // Success is marked as soon as the share activity is started, not when the receiving
            // app finishes.
            viewModel.MarkSuccess(R.string.export_details_sharing_complete);
        }
    }

    private void InitiatePrintWithInterstitial() {
        // PrintAction is handed to the ad controller as the work for the print flow, the same
        // callback given to LoadInterstitial in Start.
        ads.ShowInterstitialOrRun(this::PrintAction);
    }

    /**
     * Builds an off-screen WebView from the note formatted for PDF; when the page finishes
     * loading, success is marked and a print job named after the app is submitted with default
     * attributes. An exception from the print call is swallowed.
     */
    private void PrintAction() {
        final WebView webView = new WebView(activity);
        printWebView = webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(final WebView view, final String url) {
                activity.runOnUiThread(() -> viewModel.MarkSuccess(R.string.export_details_print_complete));

                final PrintManager printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
                final String jobName = activity.getString(R.string.export_print_job_name, activity.getString(R.string.app_name));
                final PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(jobName);
                try {
                    printManager.print(jobName, printAdapter, new PrintAttributes.Builder().build());
                } catch (Exception ignored) { }
            }
        });
        // Loaded with no base URL or history URL, as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, HTMLBeautify.getFormattedHtmlForPDF(noteContent), "text/html", "UTF-8", null);
    }

    private void ShowFileSuccess() {
        // Goes through runOnUiThread so both the EventBus subscriber and the text write path can
        // call it.
        activity.runOnUiThread(() -> viewModel.MarkSuccess(R.string.export_details_saved));
    }

    public void OnStatusBoxClicked() {
        if (actionCode == 40) PrintAction();
        final Uri uri = openableUri;
        if (uri == null) return;
        if (actionCode == 20) {
            Display(uri, "text/*");
        } else if (actionCode == 10 || actionCode == 30) {
            Display(uri, "application/pdf");
        }
    }

    private void Display(@NonNull final Uri uri, @NonNull final String mimeType) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mimeType);
        // The viewer gets read access to the URI, and its activity is kept out of history; if no
        // viewer starts, the exception is printed and ignored.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NO_HISTORY);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
