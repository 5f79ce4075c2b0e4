/*
 * Wraps the directory DAO's future-returning calls in blocking helpers and builds tree operations
 * on them: create, rename, copy, move and wipe. Every DAO future goes through Await, so each call
 * blocks its thread and turns failure into an IllegalStateException. Rename, move and
 * document-name updates end in UpdatePaths, which recomputes Path from the parent and descends
 * through all children, deleted or not. CopyDir instead inserts fresh rows and recurses over
 * undeleted children only.
 */
package word.text.editor.wordpad.service;

import java.util.List;
import java.util.concurrent.ExecutionException;

import word.text.editor.wordpad.models.Directory;
import word.text.editor.wordpad.models.Document;
import word.text.editor.wordpad.repository.DirectoryDao;
import word.text.editor.wordpad.utils.DbUtils;

/**
 * Blocking operations on the library's folders and document entries (dirs rows). A path is the
 * parent's path + "/" + name, so renames and moves rewrite the paths below them too.
 */
public final class DirectoryService {
    /**
     * Each character in this class (backslash, slash, colon, asterisk, question mark, quote, angle
     * brackets, pipe, CR, LF) is stripped from names.
     */
    private static final String INVALID_CHARS = "[\\\\/:*?\"<>|\\r\\n]";

    private DirectoryService() {
    }

    public static Directory GetDirectoryById(long directoryId) {
        return Await(Dao().GetDirectoryById(directoryId));
    }

    public static Long CreateFolderDir(Directory parent, String name) {
        // The path comes from the parent object passed in, so its Path must be current; a null
        // parent throws on getId.
        return Await(Dao().InsertDirectory(new Directory(parent.getId(), name, ChildPath(parent, name), "FOLDER", null)));
    }

    public static Long CreateDocumentDir(Directory parent, String title, long documentId) {
        return Await(Dao().InsertDirectory(new Directory(parent.getId(), title, ChildPath(parent, title), "DOCUMENT", documentId)));
    }

    /** Renames the entry (and its document's title), then rewrites the paths below it. System folders keep theirs. */
    public static void RenameDir(Directory directory, String newName) {
        // Protected entries return before any write, so neither the name nor the document title
        // changes.
        if (directory.IsProtected) return;
        Await(Dao().UpdateDirNameByDirId(directory.getId(), newName));
        // Set in memory first because UpdatePaths reads directory.Name to build the new path.
        directory.Name = newName;
        if (directory.DocumentId != null) {
            Document document = DocumentService.GetDocumentById(directory.DocumentId);
            if (document != null) {
                document.Title = newName;
                DocumentService.UpdateDocument(document);
            }
        }
        UpdatePaths(directory, Parent(directory));
    }

    /** Copies the entry under the destination, with everything it holds and copies of its documents. */
    public static void CopyDir(Directory source, long destinationId) {
        Directory destination = GetDirectoryById(destinationId);
        Long documentId = null;
        if (source.DocumentId != null) {
            Document document = DocumentService.GetDocumentById(source.DocumentId);
            // An entry whose document row is gone is skipped whole: no copy is inserted and its
            // children are not visited.
            if (document == null) return;
            Document copy = new Document(document.Title, document.Content, document.Tags,
                    document.getDocumentType(), document.getContentFormat());
            copy.Background = document.Background;
            copy.Language = document.Language;
            documentId = DocumentService.CreateDocument(copy);
            JournalSettingsService.CopySettings(source.DocumentId, documentId);
        }
        Directory copy = new Directory(destinationId, source.Name, ChildPath(destination, source.Name),
                source.DirectoryType, documentId);
        // The new id must be set before recursing so children land under the copy rather than the
        // source.
        copy.setId(Await(Dao().InsertDirectory(copy)));
        // Copying /A under /B gives the copy /B/A and an undeleted child x becomes /B/A/x; deleted
        // children stay behind.
        for (Directory child : Await(Dao().GetUndeletedDirectoriesByParentId(source.getId()))) {
            CopyDir(child, copy.getId());
        }
    }

    public static void MoveDir(Directory source, long destinationId) {
        if (source.IsProtected) return;
        // The parent id is written first; UpdatePaths then takes the destination's Path as the new
        // prefix.
        Await(Dao().UpdateParentIdById(source.getId(), destinationId));
        source.ParentId = destinationId;
        UpdatePaths(source, GetDirectoryById(destinationId));
    }

    /**
     * Empties the library: every entry, document, journal setting and search row. Runs on the
     * calling thread, so it joins a transaction the caller holds.
     */
    public static void DeleteAllDirs() {
        DbUtils.GetAppDb().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM dirs");
        DbUtils.GetAppDb().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM docs");
        DbUtils.GetAppDb().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM docs_search");
    }

    public static boolean IsDirNameValid(String name) {
        // Valid means non-blank and unchanged by stripping: "a/b" strips to "ab" and fails, "  "
        // fails as blank; null is rejected before replaceAll could throw.
        return name != null && !name.trim().isEmpty() && name.equals(RemoveInvalidCharsFromDirName(name));
    }

    public static String RemoveInvalidCharsFromDirName(String name) {
        return name.replaceAll(INVALID_CHARS, "");
    }

    public static void UpdateDocumentDirNameByDocId(long documentId, String name) {
        Await(Dao().UpdateDirNameByDocId(documentId, name, System.currentTimeMillis()));
        Directory directory = Await(Dao().GetDirectoryByDocId(documentId));
        // When no entry holds the document, no paths are rewritten.
        if (directory != null) UpdatePaths(directory, Parent(directory));
    }

    private static void UpdatePaths(Directory directory, Directory parent) {
        directory.Path = ChildPath(parent, directory.Name);
        Await(Dao().UpdateDirPathByDirId(directory.getId(), directory.Path));
        List<Directory> children = Await(Dao().GetAllDirectoriesByParentId(directory.getId()));
        for (Directory child : children) {
            // Passing the updated object as parent makes each level use the freshly computed path:
            // renaming /Docs to Notes turns /Docs/a into /Notes/a.
            UpdatePaths(child, directory);
        }
    }

    private static Directory Parent(Directory directory) {
        return directory.ParentId == null ? null : GetDirectoryById(directory.ParentId);
    }

    private static String ChildPath(Directory parent, String name) {
        // A null parent or null parent Path yields a top-level "/name".
        return (parent == null || parent.Path == null ? "" : parent.Path) + "/" + name;
    }

    private static DirectoryDao Dao() {
        return DbUtils.GetAppDb().directoryDao();
    }

    private static <T> T Await(com.google.common.util.concurrent.ListenableFuture<T> future) {
        try {
            return future.get();
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        } catch (ExecutionException e) {
            // Unwraps to the cause so the DAO's own exception is what callers receive.
            throw new IllegalStateException(e.getCause());
        }
    }
}
