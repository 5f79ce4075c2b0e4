package word.text.editor.wordpad.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.JsonReader;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import word.text.editor.wordpad.service.editor.EditorObjectTarget;

/**
 * The rich-text editor: a WebView that loads the app's contentEditable page
 * (assets/richeditor/editor.html) and drives it through the page's {@code RE} JavaScript API; the
 * page reports content, formatting state and object taps back through {@link #BRIDGE_NAME}.
 */
public class RichEditor extends WebView {

    /** Formatting reported by the page for the caret position. */
    public enum Type {
        BOLD,
        ITALIC,
        SUBSCRIPT,
        SUPERSCRIPT,
        STRIKETHROUGH,
        UNDERLINE,
        H1,
        H2,
        H3,
        H4,
        H5,
        H6,
        ORDEREDLIST,
        UNORDEREDLIST,
        JUSTIFYCENTER,
        JUSTIFYFULL,
        JUSTIFYLEFT,
        JUSTIFYRIGHT,
        BLOCKQUOTE
    }

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    public interface OnDecorationStateListener {
        /** {@code text} is the raw comma-separated state the page sent; {@code types} the formatting in it. */
        void onStateChangeListener(String text, List<Type> types);
    }

    public interface OnInitialLoadListener {
        void onAfterInitialLoad(boolean isReady);
    }

    public interface OnObjectTapListener {
        void onObjectTap(EditorObjectTarget target);
    }

    public interface HtmlCallback {
        void onHtml(String html);
    }

    /** The editor page shipped in the app's assets. */
    public static final String SETUP_HTML = "file:///android_asset/richeditor/editor.html";
    /** Name under which the page finds the editor's own bridge ({@link Bridge}). */
    public static final String BRIDGE_NAME = "RichEditorBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** Scripts sent before the page finished loading; run in order once it has. */
    private final List<String> pendingScripts = new ArrayList<>();
    private boolean isReady = false;
    private boolean isDestroyed = false;
    private String mContents = "";
    private OnTextChangeListener mTextChangeListener;
    private OnDecorationStateListener mDecorationStateListener;
    private OnInitialLoadListener mLoadListener;
    private OnObjectTapListener mObjectTapListener;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichEditor(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        // Inserted images are files the app copied into its own storage (file:// URIs).
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        setWebChromeClient(new WebChromeClient());
        setWebViewClient(new EditorWebViewClient());
        addJavascriptInterface(new Bridge(this), BRIDGE_NAME);
        loadUrl(SETUP_HTML);
    }

    /** Page callbacks; they arrive on the WebView's JavaBridge thread and are handed to the main thread. */
    public static final class Bridge {
        private final RichEditor editor;

        Bridge(RichEditor editor) {
            this.editor = editor;
        }

        @JavascriptInterface
        public void onTextChange(final String html) {
            editor.mainHandler.post(() -> editor.onPageTextChange(html));
        }

        @JavascriptInterface
        public void onStateChange(final String state) {
            editor.mainHandler.post(() -> editor.onPageStateChange(state));
        }

        @JavascriptInterface
        public void onObjectTap(final String payload) {
            editor.mainHandler.post(() -> editor.onPageObjectTap(payload));
        }
    }

    private class EditorWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            isReady = SETUP_HTML.equalsIgnoreCase(url);
            if (isReady) {
                List<String> scripts = new ArrayList<>(pendingScripts);
                pendingScripts.clear();
                for (String script : scripts) {
                    evaluateJavascript(script, null);
                }
            }
            if (mLoadListener != null) {
                mLoadListener.onAfterInitialLoad(isReady);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // The editor page never navigates away; links inside a document are not followed.
            return true;
        }
    }

    // ---------------------------------------------------------------- page callbacks

    private void onPageTextChange(String html) {
        if (isDestroyed) return;
        mContents = html == null ? "" : html;
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    private void onPageStateChange(String state) {
        if (isDestroyed) return;
        String raw = state == null ? "" : state.toUpperCase(Locale.ENGLISH);
        List<Type> types = new ArrayList<>();
        for (String token : raw.split(",")) {
            String name = token.trim();
            if (name.isEmpty()) continue;
            for (Type type : Type.values()) {
                if (type.name().equals(name)) {
                    types.add(type);
                    break;
                }
            }
        }
        if (mDecorationStateListener != null) {
            mDecorationStateListener.onStateChangeListener(raw, types);
        }
    }

    private void onPageObjectTap(String payload) {
        if (isDestroyed) return;
        if (mObjectTapListener != null) {
            mObjectTapListener.onObjectTap(EditorObjectTarget.From(payload));
        }
    }

    // ---------------------------------------------------------------- listeners

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void setOnDecorationChangeListener(OnDecorationStateListener listener) {
        mDecorationStateListener = listener;
    }

    public void setOnInitialLoadListener(OnInitialLoadListener listener) {
        mLoadListener = listener;
    }

    public void setOnObjectTapListener(OnObjectTapListener listener) {
        mObjectTapListener = listener;
    }

    // ---------------------------------------------------------------- content

    public void setHtml(String contents) {
        mContents = contents == null ? "" : contents;
        exec("RE.setHtml(" + quote(mContents) + ");");
    }

    /** The last HTML set or reported by the page. */
    public String getHtml() {
        return mContents;
    }

    /** Reads the HTML from the page itself; before the page is ready, answers with {@link #getHtml()}. */
    public void getHtmlAsync(final HtmlCallback callback) {
        if (!isReady || isDestroyed) {
            final String contents = mContents;
            mainHandler.post(() -> callback.onHtml(contents));
            return;
        }
        evaluateJavascript("RE.getHtml();", value -> {
            String html = unquote(value);
            if (html != null) mContents = html;
            callback.onHtml(mContents);
        });
    }

    public void setPlaceholder(String placeholder) {
        exec("RE.setPlaceholder(" + quote(placeholder) + ");");
    }

    /** The default colour of the document text. */
    public void setEditorFontColor(int color) {
        exec("RE.setBaseTextColor(" + quote(cssColor(color)) + ");");
    }

    /** Font size 1-7 (the HTML font sizes) for the selection or the text typed next. */
    public void setFontSize(int fontSize) {
        exec("RE.setFontSize(" + fontSize + ");");
    }

    /** Colour of the selection or the text typed next. */
    public void setTextColor(int color) {
        exec("RE.setTextColor(" + quote(cssColor(color)) + ");");
    }

    /** "light" or "dark". */
    public void setTheme(String theme) {
        exec("RE.setTheme(" + quote(theme) + ");");
    }

    /** Journal paper (CLEAN/LINED/GRID), font (INTER/POPPINS/MULISH) and accent (CYAN/ROSE/SAGE/GOLD). */
    public void setJournalAppearance(String paperKey, String fontKey, String accentColor) {
        exec("RE.setJournalAppearance(" + quote(paperKey) + "," + quote(fontKey) + "," + quote(accentColor) + ");");
    }

    public void setInputEnabled(boolean inputEnabled) {
        exec("RE.setInputEnabled(" + inputEnabled + ");");
    }

    public void setObjectToolsEnabled(boolean enabled) {
        exec("RE.setObjectToolsEnabled(" + enabled + ");");
    }

    // ---------------------------------------------------------------- focus and selection

    public void focusEditor() {
        requestFocus();
        exec("RE.focus();");
    }

    /** Focuses the editor with the caret or selection it last had (see {@link #prepareInsert()}). */
    public void focusEditorPreservingSelection() {
        requestFocus();
        exec("RE.focusPreservingSelection();");
    }

    public void clearFocusEditor() {
        exec("RE.blurFocus();");
        clearFocus();
    }

    /** Removes the visible selection; the page keeps it for {@link #focusEditorPreservingSelection()}. */
    public void clearTextSelection() {
        exec("RE.clearSelection();");
    }

    public void clearObjectSelection() {
        exec("RE.clearObjectSelection();");
    }

    /** Saves the caret so a later insert or refocus lands where the user was. */
    public void prepareInsert() {
        exec("RE.prepareInsert();");
    }

    // ---------------------------------------------------------------- history

    public void undo() {
        exec("RE.undo();");
    }

    public void redo() {
        exec("RE.redo();");
    }

    // ---------------------------------------------------------------- formatting

    public void setBold() {
        exec("RE.setBold();");
    }

    public void setItalic() {
        exec("RE.setItalic();");
    }

    public void setUnderline() {
        exec("RE.setUnderline();");
    }

    public void setStrikeThrough() {
        exec("RE.setStrikeThrough();");
    }

    public void setSuperscript() {
        exec("RE.setSuperscript();");
    }

    public void setSubscript() {
        exec("RE.setSubscript();");
    }

    public void setAlignLeft() {
        exec("RE.setJustifyLeft();");
    }

    public void setAlignCenter() {
        exec("RE.setJustifyCenter();");
    }

    public void setAlignRight() {
        exec("RE.setJustifyRight();");
    }

    public void setBullets() {
        exec("RE.setBullets();");
    }

    public void setNumbers() {
        exec("RE.setNumbers();");
    }

    public void setIndent() {
        exec("RE.setIndent();");
    }

    public void setOutdent() {
        exec("RE.setOutdent();");
    }

    public void setBlockquote() {
        exec("RE.setBlockquote();");
    }

    /** Heading level 1-6. */
    public void setHeading(int heading) {
        exec("RE.setHeading(" + heading + ");");
    }

    public void setParagraph() {
        exec("RE.setParagraph();");
    }

    /** Toggles a checkbox at the start of the current line. */
    public void insertTodo() {
        exec("RE.insertTodo();");
    }

    public void insertJournalPrompt(String prompt) {
        exec("RE.insertJournalPrompt(" + quote(prompt) + ");");
    }

    // ---------------------------------------------------------------- images

    public void insertImage(String url, String alt) {
        exec("RE.insertImage(" + quote(url) + "," + quote(alt) + ",0,0);");
    }

    public void insertImage(String url, String alt, int width, int height) {
        exec("RE.insertImage(" + quote(url) + "," + quote(alt) + "," + width + "," + height + ");");
    }

    /** "small", "medium" or "full" for the selected image. */
    public void imageSetSize(String size) {
        exec("RE.imageSetSize(" + quote(size) + ");");
    }

    /** "left", "center" or "right" for the selected image. */
    public void imageSetAlign(String align) {
        exec("RE.imageSetAlign(" + quote(align) + ");");
    }

    public void imageRemoveSelected() {
        exec("RE.imageRemoveSelected();");
    }

    // ---------------------------------------------------------------- tables

    public void insertTable(int rows, int columns) {
        exec("RE.insertTable(" + rows + "," + columns + ");");
    }

    public void tableAddRowAbove() {
        exec("RE.tableAddRow(false);");
    }

    public void tableAddRowBelow() {
        exec("RE.tableAddRow(true);");
    }

    public void tableAddColumnLeft() {
        exec("RE.tableAddColumn(false);");
    }

    public void tableAddColumnRight() {
        exec("RE.tableAddColumn(true);");
    }

    public void tableDeleteRow() {
        exec("RE.tableDeleteRow();");
    }

    public void tableDeleteColumn() {
        exec("RE.tableDeleteColumn();");
    }

    public void tableClearCell() {
        exec("RE.tableClearCell();");
    }

    public void tableDelete() {
        exec("RE.tableDelete();");
    }

    public void exitTable() {
        exec("RE.exitTable();");
    }

    // ---------------------------------------------------------------- plumbing

    @Override
    public void destroy() {
        isDestroyed = true;
        pendingScripts.clear();
        mainHandler.removeCallbacksAndMessages(null);
        super.destroy();
    }

    private void exec(String script) {
        if (isDestroyed) return;
        if (isReady) {
            evaluateJavascript(script, null);
        } else {
            pendingScripts.add(script);
        }
    }

    /** A JavaScript string literal for {@code value} ("null" for null). */
    static String quote(String value) {
        if (value == null) return "null";
        StringBuilder out = new StringBuilder(value.length() + 16);
        out.append('"');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (c < 0x20 || c == '\u2028' || c == '\u2029' || c == '<') {
                        out.append(String.format(Locale.ROOT, "\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.append('"').toString();
    }

    /** The string a page script returned to evaluateJavascript (a JSON value), or null if it was no string. */
    static String unquote(String json) {
        if (TextUtils.isEmpty(json) || json.charAt(0) != '"') return null;
        try (JsonReader reader = new JsonReader(new StringReader(json))) {
            reader.setLenient(true);
            return reader.nextString();
        } catch (IOException | IllegalStateException e) {
            return null;
        }
    }

    private static String cssColor(int color) {
        return String.format(Locale.ROOT, "rgba(%d,%d,%d,%.3f)",
                Color.red(color), Color.green(color), Color.blue(color), Color.alpha(color) / 255f);
    }
}
