package word.text.editor.wordpad.models;

/**
 * One place the creation sheet or the article importer can save into. Kind is "CURRENT" (the
 * folder the user is in), "HOME" (the library root) or "TYPE_FOLDER" (the system folder for the
 * kind of document). A TYPE_FOLDER whose folder depends on the document still to be chosen has
 * no directory yet: DirectoryId is -1 and DirectoryName null.
 */
public final class CreationDestination {
    public final String Kind;
    public final long DirectoryId;
    public final String DirectoryName;

    public CreationDestination(String kind, long directoryId, String directoryName) {
        Kind = kind;
        DirectoryId = directoryId;
        DirectoryName = directoryName;
    }

    /** True when the destination names a concrete directory. */
    public boolean IsResolved() {
        return DirectoryId > 0;
    }
}
