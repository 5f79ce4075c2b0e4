package word.text.editor.wordpad.service;

import word.text.editor.wordpad.service.lists.ListJsonCodec;
import word.text.editor.wordpad.service.lists.ListTextRenderer;

/** Reads a document's content by its format: HTML, or the JSON of a checklist. */
public final class DocumentContent {
    private DocumentContent() {
    }

    /** The content a new, empty document of the type starts with. */
    public static String EmptyContent(String docType) {
        return "LIST".equals(docType) ? ListJsonCodec.EmptyDocument() : "";
    }

    public static String PlainText(String content, String format) {
        return "JSON".equals(format)
                ? ListTextRenderer.ToPlainText(ListJsonCodec.Parse(content))
                : HtmlPlainText.Convert(content);
    }

    /** The text read aloud: a checklist reads its items as sentences. */
    public static String SpeechText(String content, String format) {
        return "JSON".equals(format)
                ? ListTextRenderer.ToSpeechText(ListJsonCodec.Parse(content))
                : HtmlPlainText.Convert(content);
    }

    /** The summary columns of docs: preview, word count and checklist progress. */
    public static final class Summary {
        public final String PreviewText;
        public final int WordCount;
        public final int ItemTotalCount;
        public final int ItemDoneCount;

        public Summary(String previewText, int wordCount, int itemTotalCount, int itemDoneCount) {
            PreviewText = previewText;
            WordCount = wordCount;
            ItemTotalCount = itemTotalCount;
            ItemDoneCount = itemDoneCount;
        }
    }
}
