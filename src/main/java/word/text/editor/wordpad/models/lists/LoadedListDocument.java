/*
 * Bundles a document, its directory entry and its parsed list model in final fields, so all three
 * travel together after loading.
 */
package word.text.editor.wordpad.models.lists;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;

public class LoadedListDocument {
    public final Document Document;
    public final Directory Directory;
    public final ListDocumentModel Model;

    public LoadedListDocument(Document document, Directory directory, ListDocumentModel model) {
        Document = document;
        Directory = directory;
        Model = model;
    }
}
