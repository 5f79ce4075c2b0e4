package word.text.editor.wordpad.service;

import java.util.List;

import word.text.editor.wordpad.database.AppDatabase;
import word.text.editor.wordpad.models.DocumentSummaryRow;
import word.text.editor.wordpad.repository.DocumentSummaryDao;
import word.text.editor.wordpad.utils.TinyDB;

/** Start-up pass that fills the summary columns of documents that came through the migrations. */
public final class SummaryBackfill {
    static final String KEY_DONE = "key_summaries_filled";
    private static final int PAGE_SIZE = 100;

    private SummaryBackfill() {
    }

    /** Runs once per install on the database's executor; the flag is set only after the last page. */
    public static void Start(AppDatabase database, TinyDB tinyDB) {
        if (tinyDB.getBoolean(KEY_DONE)) return;
        database.getQueryExecutor().execute(() -> {
            DocumentSummaryDao dao = database.documentSummaryDao();
            long afterId = 0;
            List<DocumentSummaryRow> page;
            while (!(page = dao.GetPageAfter(afterId, PAGE_SIZE)).isEmpty()) {
                for (DocumentSummaryRow row : page) {
                    DocumentContent.Summary summary = DocumentWriteService.Summarize(row.Content, row.ContentFormat);
                    dao.UpdateSummary(row.Id, summary.PreviewText, summary.WordCount,
                            summary.ItemTotalCount, summary.ItemDoneCount);
                    afterId = row.Id;
                }
            }
            tinyDB.putBoolean(KEY_DONE, true);
        });
    }
}
