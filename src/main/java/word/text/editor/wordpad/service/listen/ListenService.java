/*
 * Turns stored text-to-speech document rows into listen items, filtering them by title and giving
 * each a normalized type and a minutes value derived from its word count.
 */
package word.text.editor.wordpad.service.listen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.tts.TtsDocumentRow;
import word.text.editor.wordpad.viewmodel.ListenItem;

public final class ListenService {

    private ListenService() {
    }

    public static List<ListenItem> BuildSync(List<TtsDocumentRow> rows, String query) {
        List<ListenItem> items = new ArrayList<>();

        // A null row list gives an empty result rather than an error.
        if (rows != null) {
            String searchQuery = query.trim().toLowerCase(Locale.getDefault());

            for (TtsDocumentRow row : rows) {
                String title = row.Title == null ? "" : row.Title;
                // An empty query keeps every row. Otherwise the title must contain the query,
                // ignoring case, so "ab" keeps "Cabin" and drops an untitled row, whose title is
                // matched as empty.
                if (!searchQuery.isEmpty() && !title.toLowerCase(Locale.getDefault()).contains(searchQuery)) {
                    continue;
                }

                items.add(new ListenItem(
                        row.DocumentId,
                        row.DirectoryId,
                        title,
                        DocumentTypes.Normalize(row.DocumentType),
                        ListenItem.MinutesFor(row.WordCount)
                ));
            }
        }

        return items;
    }
}
