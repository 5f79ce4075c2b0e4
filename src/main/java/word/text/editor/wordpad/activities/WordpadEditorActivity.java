/*
 * Runs a rich-text editing screen. It fills a RichEditor with a stored document, a template or an
 * empty page, connects the toolbar and bottom-sheet tools to the editor's formatting calls, and
 * writes the title and HTML through DocumentService and DirectoryService each time the activity
 * pauses. Export, statistics and print screens get the HTML through the shared ContentSingleton,
 * with an action code or timestamp in the intent. Picked images are copied and inserted, while
 * cropped gallery or camera shots go through ML Kit text recognition and the text is appended. A
 * length watcher compares each new HTML length with the previous one to warn near the limit and
 * undo growth past 62000 characters.
 */
package word.text.editor.wordpad.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;
import com.google.mlkit.vision.text.latin.TextRecognizerOptions;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorShape;
import com.jaredrummler.android.colorpicker.MyColorPickerDialog;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.BaseActivity;
import word.text.editor.wordpad.R;
import word.text.editor.wordpad.classes.JsCallbackObject;
import word.text.editor.wordpad.dialogs.ExportDialog;
import word.text.editor.wordpad.dialogs.TextSizeDialog;
import word.text.editor.wordpad.dialogs.ToolsBottomSheetDialog;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.models.ImageSize;
import word.text.editor.wordpad.models.Template;
import word.text.editor.wordpad.paywall.PaywallActivity;
import word.text.editor.wordpad.richeditor.RichEditor;
import word.text.editor.wordpad.service.DirectoryService;
import word.text.editor.wordpad.service.DocumentService;
import word.text.editor.wordpad.service.ImageService;
import word.text.editor.wordpad.utils.AdUtils;
import word.text.editor.wordpad.utils.AnalyticsEvents;
import word.text.editor.wordpad.utils.BackgroundSet;
import word.text.editor.wordpad.utils.ContentSingleton;
import word.text.editor.wordpad.utils.MyTheme;
import word.text.editor.wordpad.utils.ShowToast;
import word.text.editor.wordpad.utils.StringUtility;
import word.text.editor.wordpad.utils.Utility;

/**
 * Implements ColorPickerDialogListener so the colour picker opened by openColorSelector reports
 * its choice back to onColorSelected.
 */
public class WordpadEditorActivity extends BaseActivity implements ColorPickerDialogListener {

    public static final String TAG = "WordpadEditorActivity";
    /**
     * Holds the document loaded from the intent's id. For a new page it is null until the first
     * save creates it.
     */
    Document existingDocument;
    /**
     * Turns true after the first SaveCurrentDoc on a new page, so later saves update that same row
     * instead of creating another document.
     */
    boolean isExistingDocument = false;
    com.google.android.gms.ads.nativead.NativeAd nativeAd;
     AdLoader adLoader;
     Context context;
     EditText titleEditText;
    private  RichEditor richEditor;

    /**
     * Toolbar text-size level. The editor always gets this value plus one, so the starting level 2
     * becomes editor font size 3.
     */
    int textSize=2;
     Uri croppedUri;
     TextSizeDialog textSizeDialog;
     TextView limitExceedTv;
     ExportDialog exportDialog;
     ConstraintLayout rootLayout;
     ImageView actionOcr,actionImage, actionTextColor, actionTextSize, actionBold, actionItalic, actionStrikeThrough, actionUnderline, actionAlignLeft,
            actionAlignRight, actionAlignCentre, actionBullet, actionNumber, actionCheckbox, actionIndent, actionOutdent, actionSuperscript, actionSubscript,actionUndo,actionRedo;
     ImageView moodIv;
     TextView actionDone;
    Directory parentDirectory;
     ActivityResultLauncher<PickVisualMediaRequest> pickMedia;
     ToolsBottomSheetDialog toolsBottomSheetDialog;
     ConstraintLayout toolLayout;
     /**
      * HTML length seen at the previous change event, or at load time. The text-change listener
      * compares each new length with it to detect pastes and growth past the limit.
      */
     int htmlContentLengthForWarning = 0;
    /**
     * Registered as a field initializer, so it exists before onCreate. The Activity Result API
     * needs registration before the activity starts. It receives the cropped image from
     * dialogImagePicker and passes it to OCR.
     */
    ActivityResultLauncher<Intent> mLaunchPickerForResult=registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();


            if (resultCode == Activity.RESULT_OK) {
                // A successful result can still have no data intent or no URI. In both cases OCR
                // is skipped without a message.
                if(data==null)return;
                croppedUri = data.getData();
                if(croppedUri==null)return;
                try {
                    getTextFromBitmap(WordpadEditorActivity.this,croppedUri);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else if (resultCode == ImagePicker.RESULT_ERROR) {
                Toast.makeText(WordpadEditorActivity.this, ImagePicker.getError(data), Toast.LENGTH_SHORT).show();
            } else {
                // Any other result code, including the user backing out, counts as a cancel.
                Toast.makeText(WordpadEditorActivity.this, "Task Cancelled", Toast.LENGTH_SHORT).show();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs before setContentView and changes only window and decor-view flags, so it does not
        // need any views to exist yet.
        modifyStatusBar();
        setContentView(R.layout.activity_wordpad_editor);
        // Shared static counter that goes up by one each time an editor screen is created.
        Utility.INTERSTITIAL_STRATEGY_COUNTER++;
        // Views must be looked up before listeners are attached and before setupBackgroundSet uses
        // rootLayout and richEditor.
        initializeViews();
        initializeClickListeners();
        setupBackgroundSet(new BackgroundSet(0, "Default", 0, R.color.white, R.color.white, true));
        isExistingDocument = getIntent().getBooleanExtra("isExisting", false);
        if (isExistingDocument) {
            // -1 is the sentinel for a missing id. Without a usable id the screen falls back to
            // creating a new document.
            Long documentId = getIntent().getLongExtra("documentId", -1);
            if (documentId != -1) {
                existingDocument = DocumentService.GetDocumentById(documentId);
            } else {
                isExistingDocument = false;
            }
        }
        if (!isExistingDocument) {
            // A new document needs a parent directory for its entry. With no "parent" extra it
            // goes under the application's root directory.
            parentDirectory = getIntent().getParcelableExtra("parent");
            if (parentDirectory == null) parentDirectory = ApplicationClass.rootDirectory;

            // An optional template fills the title and HTML, but the document is still new and is
            // only saved on pause.
            Template selectedTemplate = getIntent().getParcelableExtra("template");
            if (selectedTemplate != null) {
                setValues(selectedTemplate.title, selectedTemplate.templateHtml);
            }
        }
        // An id of 0 counts the same as no document: the editor is focused with the keyboard
        // raised. Only a stored document with a real id is loaded through setValues().
        if (existingDocument == null || existingDocument.getId() == 0) {
            richEditor.focusEditor();
            Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
        } else {
            setValues();
        }
        // Click handlers that log analytics read this field. They can only run after onCreate
        // returns, so it is set before any of them needs it.
        context=WordpadEditorActivity.this;
        // Starts loading the export dialog's native ad now, so it is ready by the time the user
        // opens that dialog.
        loadNativeAdInAdvance();

    }
    /**
     * Sets the length baseline to the loaded HTML. The first edit is then measured against it and
     * does not log the whole template as a paste.
     */
    private void setValues(String title, String html) {
        richEditor.setHtml(html);
        titleEditText.setText(title);
        htmlContentLengthForWarning = html.length();
    }

    /**
     * Loads the stored document through its not-null getters, so a missing title or content
     * becomes whatever those getters return rather than null.
     */
    private void setValues() {
        richEditor.setHtml(existingDocument.getNotNullContent());
        titleEditText.setText(existingDocument.getNotNullTitle());
        htmlContentLengthForWarning = existingDocument.getNotNullContent().length();
    }

    /**
     * Theme id 0, read from the saved "key_user_theme" preference, is the default theme. Any other
     * id counts as a custom theme.
     */
    private void modifyStatusBar() {
        MyTheme theme = MyTheme.getThemeFromId(ApplicationClass.getTinyDBInstance(WordpadEditorActivity.this).getInt("key_user_theme", 0), WordpadEditorActivity.this);
        boolean isCustomTheme = true;
        if (theme.getId() == 0) isCustomTheme = false;
        Window window = getWindow();
        View view = getWindow().getDecorView();
        // Lets content draw under the status bar. For the default theme, the next line makes that
        // bar transparent.
        view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (!isCustomTheme) window.setStatusBarColor(Color.TRANSPARENT);

        // From API 23 the visibility flags are replaced outright. A custom theme clears every flag
        // to 0, including the layout flags set just above. The default theme gets only the
        // light-status-bar flag, which gives dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isCustomTheme)
                view.setSystemUiVisibility(0);
            else view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        }
    }

    /**
     * Placeholder sizes only. initializeViews replaces both arrays with 20 premium and 10 regular
     * preset colours resolved from resources.
     */
    int[] MATERIAL_COLORS_PREMIUM = new int[20];
    int[] MATERIAL_COLORS = new int[10];

    private void initializeViews() {
        limitExceedTv = findViewById(R.id.limit_exceed_tv);
        rootLayout = findViewById(R.id.root_layout);
        richEditor = findViewById(R.id.editor);
        // Same plus-one mapping that onSizeSave uses, so the editor and the size dialog start in
        // step.
        richEditor.setFontSize(textSize+1);
        actionOcr = findViewById(R.id.action_ocr);
        actionImage = findViewById(R.id.action_image);
        actionTextColor = findViewById(R.id.action_text_color);
        actionTextSize = findViewById(R.id.action_text_size);
        actionBold = findViewById(R.id.action_bold);
        actionItalic = findViewById(R.id.action_italic);
        actionStrikeThrough = findViewById(R.id.action_strikethrough);
        actionUnderline = findViewById(R.id.action_underline);
        actionAlignLeft = findViewById(R.id.action_align_left);
        actionAlignRight = findViewById(R.id.action_align_right);
        actionAlignCentre = findViewById(R.id.action_align_center);
        actionBullet = findViewById(R.id.action_insert_bullets);
        actionNumber = findViewById(R.id.action_insert_numbers);
        actionCheckbox = findViewById(R.id.action_insert_checkbox);
        actionIndent = findViewById(R.id.action_indent);
        actionOutdent = findViewById(R.id.action_outdent);
        actionSuperscript = findViewById(R.id.action_superscript);
        actionSubscript = findViewById(R.id.action_subscript);
        actionUndo = findViewById(R.id.action_undo);
        actionRedo = findViewById(R.id.action_redo);
        titleEditText = findViewById(R.id.title_edit_text);
        // Colour 0 is fully transparent, so the root layout background or window bitmap set by
        // setupBackgroundSet shows through the editor.
        richEditor.setBackgroundColor(0);
        richEditor.setPlaceholder("Start Writing Here...");

        findViewById(R.id.action_expand).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet();
            }
        });
        // Each export option passes a distinct action code to initiateEnding: 10 for PDF, 20 for
        // text, 30 for sharing and 40 for printing. ExportActivity reads that code from the
        // intent.
        exportDialog = new ExportDialog(WordpadEditorActivity.this, new ExportDialog.MoreListener() {
            @Override
            public void onExportClick() {
                AnalyticsEvents.logToolClickEvent(context, "action_pdf_editor");
                initiateEnding(10);
            }

            @Override
            public void onExportTxtClick() {
                AnalyticsEvents.logToolClickEvent(context, "action_txt_editor");
                initiateEnding(20);
            }

            @Override
            public void onSharePDFClick() {
                AnalyticsEvents.logToolClickEvent(context, "action_share_editor");
                initiateEnding(30);
            }

            @Override
            public void onSaveAndExitClick() {
                // Save-and-exit does not write the document here. finish() leads to onPause, and
                // onPause calls SaveCurrentDoc(false), which does the saving.
                if (!StringUtility.validateString(richEditor.getHtml())) {
                    Snackbar.make(findViewById(android.R.id.content), "No Content", Snackbar.LENGTH_LONG).show();
                    dismissExportDialog();
                    return;
                }
                Toast.makeText(WordpadEditorActivity.this, "Saved", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onStatsClick() {
                AnalyticsEvents.logToolClickEvent(context, "action_info_editor");

                if (!StringUtility.validateString(richEditor.getHtml())) {
                    ShowToast.show(WordpadEditorActivity.this, "No Content !", Toast.LENGTH_SHORT);
                    return;
                }
                // The HTML travels through the shared singleton rather than as an intent extra.
                // StatsActivity gets only the creation time, which for a new page is the current
                // time.
                ContentSingleton.getInstance().setString(richEditor.getHtml());
                Intent i = new Intent(WordpadEditorActivity.this, StatsActivity.class);
                if (isExistingDocument)
                    i.putExtra("created_at", existingDocument.CreatedAt);
                else i.putExtra("created_at", System.currentTimeMillis());
                startActivity(i);
            }

            @Override
            public void onPrintClick() {
                AnalyticsEvents.logToolClickEvent(context, "action_print_editor");
                initiateEnding(40);
            }

            @Override
            public void onDialogDismissed() {
                // Preloads a fresh ad for the next time the dialog opens. It is skipped while a
                // load is still running, and also when no loader was ever built, as happens for
                // premium users.
                if (adLoader != null && !adLoader.isLoading()) {
                    loadNativeAdInAdvance();
                    Log.d("Check Native", "Loading");
                } else {
                    Log.d("Check Native", "Not loading");
                }


            }
        });
        // The dialog gets the current textSize as its starting level. A saved size is applied with
        // the same plus-one offset used at startup.
        textSizeDialog = new TextSizeDialog(WordpadEditorActivity.this, new TextSizeDialog.DialogListener() {
            @Override
            public void onSizeSave(int textSizeNew) {
                textSize=textSizeNew;
                richEditor.setFontSize(textSize+1);
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                richEditor.setFontSize(textSize+1);
            }

        },textSize);

        // Twenty colours offered as premium presets in the colour picker.
        MATERIAL_COLORS_PREMIUM = new int[]{
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.blue),
                ContextCompat.getColor(this, R.color.coral),
                ContextCompat.getColor(this, R.color.greenYellow),
                ContextCompat.getColor(this, R.color.teal),
                ContextCompat.getColor(this, R.color.olive),
                ContextCompat.getColor(this, R.color.pale_violet_red),
                ContextCompat.getColor(this, R.color.orange_red),
                ContextCompat.getColor(this, R.color.slate_gray),
                ContextCompat.getColor(this, R.color.peru),
                ContextCompat.getColor(this, R.color.olive_drab),
                ContextCompat.getColor(this, R.color.plum),
                ContextCompat.getColor(this, R.color.wheat),
                ContextCompat.getColor(this, R.color.indian_red),
                ContextCompat.getColor(this, R.color.beige),
                ContextCompat.getColor(this, R.color.aquamarine),
                ContextCompat.getColor(this, R.color.indigo),
                ContextCompat.getColor(this, R.color.midnight_blue),
                ContextCompat.getColor(this, R.color.sea_green),
                ContextCompat.getColor(this, R.color.black)
        };

        // Ten regular presets. Entry 0 (white) is also the picker's starting colour when no text
        // colour has been chosen.
        MATERIAL_COLORS = new int[]{
                ContextCompat.getColor(this, R.color.white),
                ContextCompat.getColor(this, R.color.azure),
                ContextCompat.getColor(this, R.color.antique_white),
                ContextCompat.getColor(this, R.color.slate_gray),
                ContextCompat.getColor(this, R.color.dark_sea_green),
                ContextCompat.getColor(this, R.color.amethyst_purple),
                ContextCompat.getColor(this, R.color.cornflower_blue),
                ContextCompat.getColor(this, R.color.cold),
                ContextCompat.getColor(this, R.color.crimson),
                ContextCompat.getColor(this, R.color.black)
        };
    }


    private void dismissExportDialog() {
        if (exportDialog != null) exportDialog.dismiss();
    }

    /**
     * Builds a new sheet on each opening and passes the last chosen text colour. Each callback
     * reuses the matching toolbar button's click handler, so formatting and analytics stay the
     * same whichever control is used.
     */
    private void openBottomSheet() {
        toolsBottomSheetDialog = new ToolsBottomSheetDialog(WordpadEditorActivity.this, new ToolsBottomSheetDialog.ToolsListener() {
            @Override
            public void onBold() {
                // For the inline styles and alignments, the button is clicked once, the editor is
                // refocused with the keyboard shown, and then the button is clicked again.
                actionBold.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionBold.callOnClick();
            }

            @Override
            public void onItalic() {
                actionItalic.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionItalic.callOnClick();
            }

            @Override
            public void onUnderline() {
                actionUnderline.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionUnderline.callOnClick();
            }

            @Override
            public void onStrike() {
                actionStrikeThrough.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionStrikeThrough.callOnClick();
            }

            // Indent, outdent, list, checkbox, image, undo, redo, OCR, colour and size just
            // forward the click without refocusing the editor.
            @Override
            public void onIndent() {
                actionIndent.callOnClick();
            }

            @Override
            public void onOutdent() {
                actionOutdent.callOnClick();
            }

            @Override
            public void onSuperscript() {
                actionSuperscript.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionSuperscript.callOnClick();
            }

            @Override
            public void onSubscript() {
                actionSubscript.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionSubscript.callOnClick();
            }

            @Override
            public void onLeft() {
                actionAlignLeft.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionAlignLeft.callOnClick();
            }

            @Override
            public void onCenter() {
                actionAlignCentre.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionAlignCentre.callOnClick();
            }

            @Override
            public void onRight() {
                actionAlignRight.callOnClick();
                richEditor.focusEditor();
                Utility.showSoftKeyboard(WordpadEditorActivity.this, richEditor);
                actionAlignRight.callOnClick();
            }

            @Override
            public void onCheckbox() {
                actionCheckbox.callOnClick();

            }

            @Override
            public void onBullets() {
                actionBullet.callOnClick();
            }

            @Override
            public void onNumbering() {
                actionNumber.callOnClick();

            }
            @Override
            public void onImageInsert() {
                actionImage.callOnClick();

            }

            @Override
            public void onUndo() {
                actionUndo.callOnClick();
            }

            @Override
            public void onRedo() {
                actionRedo.callOnClick();
            }

            @Override
            public void onOCR() {
                actionOcr.callOnClick();
            }


            @Override
            public void onTextColor() {
                actionTextColor.callOnClick();
            }

            @Override
            public void onTextSize() {
                actionTextSize.callOnClick();
            }


        },color);

        // Guards against showing the sheet when it is already attached to the fragment manager.
        if (!toolsBottomSheetDialog.isVisible() && !toolsBottomSheetDialog.isAdded()) {
            toolsBottomSheetDialog.show(getSupportFragmentManager(), "");
        }
    }

    private void initializeClickListeners() {
        // Runs on every edit. It compares the new HTML length with the previous one to log pastes,
        // show the limit warning above 60000 characters and undo growth past 62000.
        richEditor.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
            @Override
            public void onTextChange(String text) {
                Log.i(TAG, "onTextChange called with text: " + text);
                // The editor or its HTML can be missing during a change event. Both cases end the
                // handler without touching the baseline.
                if (richEditor == null) return;
                String html = richEditor.getHtml();
                Log.i(TAG, "onTextChange called with html: " + html);
                if (html == null) return;
                int htmlContentLength = html.length();

                // A jump of more than 100 characters in one change is logged as a paste. For
                // example, going from 500 to 720 is a rise of 220, so it is logged.
                if (htmlContentLength - htmlContentLengthForWarning > 100) {
                    AnalyticsEvents.logToolClickEvent(WordpadEditorActivity.this, "action_paste");
                }

                if (htmlContentLength > 60000) {
                    limitExceedTv.setVisibility(View.VISIBLE);
                    // Past the hard limit, growing edits are reverted
                    if (htmlContentLength > 62000) {
                        // Only edits that made the HTML longer are undone, so deleting text while
                        // above the limit still works. For example, going from 61950 to 62300
                        // triggers an undo, but going from 62300 to 62100 does not.
                        if (htmlContentLength > htmlContentLengthForWarning) {
                            richEditor.undo();
                            // A jump of more than 1000 characters is reported as a rejected paste,
                            // with a long toast. Smaller growth gets the short "Content too long"
                            // message.
                            if (htmlContentLength - htmlContentLengthForWarning > 1000) {
                                ShowToast.show(WordpadEditorActivity.this, "Cannot Paste. Content too long", Toast.LENGTH_LONG);
                            } else {
                                ShowToast.show(WordpadEditorActivity.this, "Content too long", Toast.LENGTH_SHORT);
                            }
                        }
                    }
                } else {
                    limitExceedTv.setVisibility(View.GONE);
                }
                // The baseline becomes the length measured in this call. The next change,
                // including the one caused by an undo, is compared with it.
                htmlContentLengthForWarning = htmlContentLength;
            }
        });

        // The object is exposed to the editor's page scripts under the global name
        // "jsCallbackObject", so that name has to match what those scripts call.
        richEditor.addJavascriptInterface(new JsCallbackObject(), "jsCallbackObject");

        // Inserts an image chosen from the system photo picker. The lambda is called with null
        // when the user picks nothing.
        pickMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), (uri) -> {
            if (uri != null) {
                Log.d("WordpadEditorActivity", "Selected URI: " + uri);
                // The image is first copied into app storage, and the editor then refers to the
                // copy's URI. If the copy fails, nothing is inserted.
                Uri newImageUri = ImageService.CopyImageToAppStorage(uri, WordpadEditorActivity.this);
                if (newImageUri == null) {
                    Log.e("WordpadEditorActivity", "Error copying image to app storage");
                    return;
                }

                ImageSize newImageSize = new ImageSize();
                try (InputStream imageStream = getContentResolver().openInputStream(newImageUri)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, only the width and height are read into options
                    // and no pixels are decoded. ScaleToDefaultWidth then adjusts those
                    // dimensions.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(imageStream, null, options);
                    newImageSize.Height = options.outHeight;
                    newImageSize.Width = options.outWidth;
                    newImageSize.ScaleToDefaultWidth();
                } catch (IOException e) {
                    // On a read error the image is still inserted, using whatever size the new
                    // ImageSize holds at that point.
                    Log.e("WordpadEditorActivity", "Error opening image URI: " + e.getMessage());
                }

                if (newImageUri != null) {
                    // The copy's URI string is used as both the image source and its alt text.
                    richEditor.insertImage(newImageUri.toString(), newImageUri.toString(), newImageSize.Width, newImageSize.Height);
                }
            } else {
                Log.d("WordpadEditorActivity", "No media selected");
            }
        });


        findViewById(R.id.action_done).setOnClickListener(view -> {
            Utility.hideKeyboard(WordpadEditorActivity.this);
            // The done button hides the keyboard and opens the export dialog unless that dialog is
            // already showing or attached.
            if (exportDialog != null && !exportDialog.isVisible() && !exportDialog.isAdded())
                exportDialog.show(getSupportFragmentManager(), "");

            AnalyticsEvents.logToolClickEvent(context, "export_from_editor");

        });

        actionImage.setOnClickListener(view -> {
            AnalyticsEvents.logToolClickEvent(context, "action_image_insert");

            // Limits the system picker to images. The result arrives in the pickMedia callback
            // registered above.
            pickMedia.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        });

        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        actionOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logToolClickEvent(context, "action_ocr");
                // OCR starts with a gallery or camera choice. The cropped result comes back
                // through mLaunchPickerForResult.
                dialogImagePicker();
            }
        });

        actionBold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each formatting button calls one RichEditor command and then logs its own
                // analytics event name. The bottom-sheet callbacks depend on these handlers.
                richEditor.setBold();
                AnalyticsEvents.logToolClickEvent(context, "action_bold");

            }
        });

        actionItalic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setItalic();
                AnalyticsEvents.logToolClickEvent(context, "action_italic");
            }
        });

        actionStrikeThrough.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setStrikeThrough();
                AnalyticsEvents.logToolClickEvent(context, "action_strike");
            }
        });
        actionUnderline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setUnderline();
                AnalyticsEvents.logToolClickEvent(context, "action_underline");
            }
        });

        actionAlignLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignLeft();
                AnalyticsEvents.logToolClickEvent(context, "action_left");
            }
        });

        actionAlignCentre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignCenter();
                AnalyticsEvents.logToolClickEvent(context, "action_center");
            }
        });
        actionAlignRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setAlignRight();
                AnalyticsEvents.logToolClickEvent(context, "action_right");
            }
        });
        actionBullet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setBullets();
                AnalyticsEvents.logToolClickEvent(context, "action_bullet");
            }
        });
        actionNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setNumbers();
                AnalyticsEvents.logToolClickEvent(context, "action_numbering");
            }
        });
        actionCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.insertTodo();
                AnalyticsEvents.logToolClickEvent(context, "action_checkbox");
            }
        });
        actionIndent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setIndent();
                AnalyticsEvents.logToolClickEvent(context, "action_indent");
            }
        });
        actionOutdent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setOutdent();
                AnalyticsEvents.logToolClickEvent(context, "action_outdent");
            }
        });


        actionSuperscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setSuperscript();
                AnalyticsEvents.logToolClickEvent(context, "action_superscript");
            }
        });
        actionSubscript.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.setSubscript();
                AnalyticsEvents.logToolClickEvent(context, "action_subscript");
            }
        });

        actionUndo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.undo();
                AnalyticsEvents.logToolClickEvent(context, "action_undo");
            }
        });
        actionRedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                richEditor.redo();
                AnalyticsEvents.logToolClickEvent(context, "action_redo");
            }
        });

        actionTextSize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text-size dialog is a single instance built in initializeViews and reused
                // each time.
                if (textSizeDialog != null && !textSizeDialog.isVisible() && !textSizeDialog.isAdded())
                    textSizeDialog.show(getSupportFragmentManager(), "");

                AnalyticsEvents.logToolClickEvent(context, "action_text_size");
            }
        });

        actionTextColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logToolClickEvent(context, "action_text_color");
                // Type 2 is passed through to the picker's dialog type. The field color is the
                // last chosen colour, or 0 if none has been chosen.
                openColorSelector(2,color);
            }
        });

        findViewById(R.id.help_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens help content in the in-app WebViewActivity, with the page address sent in
                // the "url" extra.
                Intent i = new Intent(WordpadEditorActivity.this, WebViewActivity.class);
                i.putExtra("url", "https://docs.example/guide");
                startActivity(i);
            }
        });
    }

    /**
     * A drawable id of 0 selects a plain editor colour on the root layout. Any other id becomes a
     * full-screen window background. onCreate passes id 0 with white.
     */
    public void setupBackgroundSet(BackgroundSet backgroundSet) {

        if (backgroundSet.getDrawableId() == 0) {
            rootLayout.setBackgroundColor(ContextCompat.getColor(WordpadEditorActivity.this, backgroundSet.getEditorColorId()));
        } else {
            setBackground(WordpadEditorActivity.this, backgroundSet.getDrawableId());
        }
        // The editor font colour comes from the saved theme's editor text colour, whatever the
        // toolbar flag is.
        adaptTextAndTools(backgroundSet.isDarkToolbar());
    }

    private void adaptTextAndTools(boolean isDarkToolbar) {
        int editorTextColor = MyTheme.getThemeFromId(ApplicationClass.getTinyDBInstance(WordpadEditorActivity.this).getInt("key_user_theme", 0), WordpadEditorActivity.this).getEditorTextColor();
        richEditor.setEditorFontColor(editorTextColor);
    }


    /**
     * Refuses to export an empty document. Otherwise it opens ExportActivity with the action code
     * and the current title, and places the HTML in the singleton before starting it.
     */
    private void initiateEnding(int actionCode) {
        if (!StringUtility.validateString(richEditor.getHtml())) {
            Snackbar.make(findViewById(android.R.id.content), "No Content !", Snackbar.LENGTH_LONG).show();
            return;
        }
        Intent i = new Intent(WordpadEditorActivity.this, ExportActivity.class);
        i.putExtra("action_code", actionCode);
        i.putExtra("title", titleEditText.getText().toString());
        ContentSingleton.getInstance().setString(richEditor.getHtml());
        startActivity(i);
    }


    /**
     * Decodes the drawable and center-crops it to the full screen size, passing height first and
     * width second to scaleCenterCrop, then sets it as the window background.
     */
    public void setBackground(Context context, int drawable) {
        Bitmap BackgroundImage = BitmapFactory.decodeResource(context.getResources(), drawable);
        BitmapDrawable background = new BitmapDrawable(context.getResources(), Utility.scaleCenterCrop(BackgroundImage, Resources.getSystem().getDisplayMetrics().heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels));
        getWindow().setBackgroundDrawable(background);
    }

    /**
     * Does nothing for premium users, so adLoader stays null and onDialogDismissed never reloads.
     */
    private void loadNativeAdInAdvance() {
        if (Utility.PREMIUM_PURCHASE) return;
        adLoader = new AdLoader.Builder(this, AdUtils.NATIVE_EXPORT_DIALOG)
                .forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAdNew) {
                        // An ad can finish loading after the activity is destroyed. In that case
                        // both the held ad and the new one are destroyed, and the dialog is not
                        // touched.
                        if (isDestroyed()) {
                            if (nativeAd != null) nativeAd.destroy();
                            nativeAdNew.destroy();
                            return;
                        }
                        nativeAd = nativeAdNew;
                        // The export dialog receives every newly loaded ad.
                        exportDialog.setNativeAd(nativeAd);
                    }

                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .build())
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Saving on each pause covers leaving the screen, save-and-exit, the back button and going to
     * the background. No toast is shown, and bad titles are repaired instead of rejected.
     */
    @Override
    protected void onPause() {
        SaveCurrentDoc(false);
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Writes the title and HTML to storage. With show_toast true an invalid title is rejected with
     * a message. With it false the title is cleaned and, if nothing is left, replaced by "Untitled
     * Document" in the title field.
     */
    public void SaveCurrentDoc(boolean show_toast) {
        String title = titleEditText.getText().toString();
        // A new page with empty content and an empty title is never stored, so opening and leaving
        // the editor creates nothing.
        if (!isExistingDocument && !StringUtility.validateString(richEditor.getHtml()) && !StringUtility.validateString(title)) {
            return;
        }
        if (!DirectoryService.IsDirNameValid(title)) {
            if (show_toast) {
                ShowToast.show(WordpadEditorActivity.this, "Invalid Title!", Toast.LENGTH_SHORT);
                return;
            }
            // For example, a title made only of invalid characters becomes empty after cleaning,
            // so "Untitled Document" is written back to the field.
            if (!title.isEmpty()) {
                title = DirectoryService.RemoveInvalidCharsFromDirName(title);
            }
            String newTitle = "Untitled Document";
            if (!title.isEmpty()) newTitle = title;
            titleEditText.setText(newTitle);
        }
        // The saved title is read back from the field, so any repaired title just written there is
        // what gets stored, both in the document and in its directory entry.
        if (isExistingDocument) {
            existingDocument.Content = richEditor.getHtml();
            existingDocument.Title = titleEditText.getText().toString();
            DocumentService.UpdateDocument(existingDocument);
            DirectoryService.UpdateDocumentDirNameByDocId(existingDocument.getId(), titleEditText.getText().toString());

        } else {
            // The new row's id is needed to link the directory entry under parentDirectory. The id
            // is then stored on the document object.
            existingDocument = new Document(titleEditText.getText().toString(), richEditor.getHtml(), null);
            long newId = DocumentService.CreateDocument(existingDocument);
            DirectoryService.CreateDocumentDir(parentDirectory, titleEditText.getText().toString(), newId);
            // From now on this screen edits the stored document, so repeated pauses update it
            // instead of creating duplicates.
            isExistingDocument = true;
            existingDocument.setId(newId);
        }
        if (show_toast) ShowToast.show(WordpadEditorActivity.this, "Document Saved!", Toast.LENGTH_SHORT);
    }

    /**
     * Runs ML Kit Latin text recognition on the image at the URI. Recognition is asynchronous: the
     * result is appended to the editor later on success, and this method returns right after
     * starting it.
     */
    public void getTextFromBitmap(Context context, Uri uri) throws InterruptedException {
        ShowToast.show(context, "Scanning...", Toast.LENGTH_SHORT);
        InputImage image;
        try {
            // An unreadable URI ends the scan with a toast before any recognizer is created.
            image = InputImage.fromFilePath(context, uri);
        } catch (IOException e) {
            Toast.makeText(context, "Error in file location !", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        TextRecognizer recognizer = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS);
        Task<Text> recognition = recognizer.process(image);
        // The recognizer is closed when the task completes, whether it succeeded or failed.
        recognition.addOnCompleteListener(task -> recognizer.close());
        recognition.addOnSuccessListener(new OnSuccessListener<Text>() {
            @Override
            public void onSuccess(Text visionText) {
                // A result that is only whitespace counts as no text found.
                if (StringUtility.validateString(visionText.getText().trim())) {
                    // Recognised text is escaped before it goes into HTML. It is added after two
                    // line breaks at the end of the existing content, or becomes the whole content
                    // if the editor has no HTML.
                    if (richEditor.getHtml() != null)
                        richEditor.setHtml(richEditor.getHtml() + "<br><br>" + Utility.escape(context, visionText.getText()));

                    else richEditor.setHtml(Utility.escape(context, visionText.getText()));

                } else {
                    ShowToast.show(context, "No text found ! Make sure you selected correct language and scanned in upright position.", Toast.LENGTH_LONG);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                ShowToast.show(context, "Internal Error", Toast.LENGTH_SHORT);


            }
        });
    }


    /**
     * Offers gallery or camera as a list dialog. Both options crop the image and launch the picker
     * intent through mLaunchPickerForResult, which passes the result to getTextFromBitmap.
     */
    public void dialogImagePicker() {
        AlertDialog.Builder builder = new AlertDialog.Builder(WordpadEditorActivity.this, R.style.AlertDialogCustom)
                .setItems(new String[]{getString(R.string.from_gallery), getString(R.string.from_camera)}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        @SuppressLint("WrongConstant")
                        Intent pickIntent = new Intent();

                        // The item order matches the array passed to setItems: index 0 is the
                        // gallery and index 1 is the camera. Any other index does nothing.
                        switch (which) {
                            case 0:
                                ImagePicker.with(WordpadEditorActivity.this)
                                        .crop()
                                        .galleryOnly()
                                        .createIntent(new Function1<Intent, Unit>() {
                                            @Override
                                            public Unit invoke(Intent intent) {
                                                mLaunchPickerForResult.launch(intent);
                                                return null;
                                            }
                                        });
                                break;

                            case 1:
                                ImagePicker.with(WordpadEditorActivity.this)
                                        .crop()

                                        .cameraOnly()

                                        .createIntent(new Function1<Intent, Unit>() {
                                            @Override
                                            public Unit invoke(Intent intent) {
                                                mLaunchPickerForResult.launch(intent);

                                                return null;
                                            }
                                        });


                                break;
                        }

                    }

                })
                .setCancelable(true).setTitle(getString(R.string.select_image));
        AlertDialog lAlert = builder.show();
    }

    /**
     * Last text colour applied by a premium user. 0 means none has been chosen yet.
     */
    int color =0;
    /**
     * Both branches build the same picker with dialog id 100, 10 regular and 20 premium presets,
     * no custom colours, no alpha slider and no shades.
     */
    private void openColorSelector(int type,int color) {

        if(color==0) {
            MyColorPickerDialog.newBuilder()
                    .setDialogType(type)
                    .setAllowPresets(true)
                    .setPresets(MATERIAL_COLORS)
                    .setPresetsPremium(MATERIAL_COLORS_PREMIUM)
                    .setDialogId(100)
                    .setColor(MATERIAL_COLORS[0])
                    .setShowAlphaSlider(false)
                    .setShowColorShades(false)
                    .setAllowCustom(false)
                    .setColorShape(ColorShape.CIRCLE)
                    .show(this);
        }else{
            // Here setColor is called with the default first preset and then with the stored
            // colour. The builder gets the stored colour last.
            MyColorPickerDialog.newBuilder()
                    .setDialogType(type)
                    .setAllowPresets(true)
                    .setPresets(MATERIAL_COLORS)
                    .setPresetsPremium(MATERIAL_COLORS_PREMIUM)
                    .setDialogId(100)
                    .setColor(MATERIAL_COLORS[0])
                    .setShowAlphaSlider(false)
                    .setShowColorShades(false)
                    .setColor(color)
                    .setAllowCustom(false)
                    .setColorShape(ColorShape.CIRCLE)
                    .show(this);
        }
    }

    /**
     * Applies a colour only for premium users. Everyone else is sent to the paywall, and the
     * stored colour and icon tint stay as they were.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        if(Utility.PREMIUM_PURCHASE){
            this.color = color;
            // The colour is applied before and after refocusing the editor and raising the
            // keyboard, and the toolbar icon is tinted to match.
            richEditor.setTextColor(color);
            richEditor.focusEditor();
            Utility.showSoftKeyboard(this, richEditor);
           actionTextColor.setImageTintList(ColorStateList.valueOf(color));
            richEditor.setTextColor(color);
        }else{
            startActivity(new Intent(this, PaywallActivity.class));
        }

    }

    /**
     * Closing the picker without a choice needs no handling.
     */
    @Override
    public void onDialogDismissed(int dialogId) {

    }

}
