package word.text.editor.wordpad.service;

import word.text.editor.wordpad.service.lists.ListJsonCodec;

/** Derives the stored summary of a document's content and keeps the search index in step. */
public final class DocumentWriteService {
    /** Longest preview kept in docs.preview_text. */
    static final int PREVIEW_LENGTH = 200;

    private DocumentWriteService() {
    }

    public static DocumentContent.Summary Summarize(String content, String format) {
        String plain = DocumentContent.PlainText(content == null ? "" : content, format).trim();
        String preview = plain.replaceAll("\\s+", " ");
        if (preview.length() > PREVIEW_LENGTH) preview = preview.substring(0, PREVIEW_LENGTH);
        int words = plain.isEmpty() ? 0 : plain.split("\\s+").length;
        if ("JSON".equals(format)) {
            ListJsonCodec.Counts counts = ListJsonCodec.Count(ListJsonCodec.Parse(content));
            return new DocumentContent.Summary(preview, words, counts.Total, counts.Done);
        }
        return new DocumentContent.Summary(preview, words, 0, 0);
    }

    /** Writes the document's title and text to the full-text index, in the background. */
    public static void IndexAsync(long documentId, String title, String content, String format) {
        SearchIndexService.upsertAllAsync(documentId, title == null ? "" : title,
                content == null ? "" : content, format);
    }
}
