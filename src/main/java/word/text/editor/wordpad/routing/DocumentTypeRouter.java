/*
 * Chooses which of five editor routes handles a document, based on its normalized doc type and
 * whether its directory entry type normalizes to TEMPLATE.
 */
package word.text.editor.wordpad.routing;

import word.text.editor.wordpad.constants.DirectoryEntryTypes;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;

/**
 * Resolves document rows to the editor screen variant that handles them.
 */
public final class DocumentTypeRouter {
    public enum Route {
        STANDARD_DOCUMENT,
        LIST_DOCUMENT,
        JOURNAL_DOCUMENT,
        STANDARD_TEMPLATE,
        JOURNAL_TEMPLATE
    }

    private DocumentTypeRouter() {
    }

    /**
     * LIST is checked first, so a LIST document in a TEMPLATE directory still gets LIST_DOCUMENT.
     * A null directory counts as not a template. For example, JOURNAL with TEMPLATE gives
     * JOURNAL_TEMPLATE, and any other type gives a STANDARD route.
     */
    public static Route Resolve(final Document document, final Directory directory) {
        final String docType = DocumentTypes.Normalize(document == null ? null : document.DocType);
        final boolean template = directory != null
                && "TEMPLATE".equals(DirectoryEntryTypes.Normalize(directory.EntryType));
        if ("LIST".equals(docType)) {
            return Route.LIST_DOCUMENT;
        }
        if ("JOURNAL".equals(docType)) {
            return template ? Route.JOURNAL_TEMPLATE : Route.JOURNAL_DOCUMENT;
        }
        return template ? Route.STANDARD_TEMPLATE : Route.STANDARD_DOCUMENT;
    }
}
