package word.text.editor.wordpad.service;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.constants.CreationSources;
import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.CreationDestination;
import word.text.editor.wordpad.models.CreationDestinationOptions;
import word.text.editor.wordpad.models.Directory;

/**
 * Works out where a new document can go: the current folder, the library root (HOME) and the
 * system folder for its type (TYPE_FOLDER: Saved pages, Lists, Journal or Imports). The
 * NewFileDestinationPreference setting decides which one is suggested.
 */
public final class CreationDestinationResolver {
    private static final String TAG = "CreationDestResolver";
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private CreationDestinationResolver() {
    }

    public interface Callback {
        void OnResolved(CreationDestinationOptions options);
    }

    /**
     * Reads the folders off the main thread and posts the options to the main thread. A
     * TYPE_FOLDER is named only when the source or document type fixes its folder; on pages where
     * the document type is picked later it stays unresolved (id -1). Destinations never repeat a
     * directory id.
     */
    public static void ResolveAsync(String source, String documentType, long currentDirectoryId,
                                    boolean prefersTypeFolder, Callback callback) {
        EXECUTOR.execute(() -> {
            CreationDestinationOptions options;
            try {
                options = ResolveSync(source, documentType, currentDirectoryId, prefersTypeFolder);
            } catch (RuntimeException e) {
                Log.e(TAG, "Unable to resolve destinations", e);
                options = new CreationDestinationOptions(new ArrayList<>(), "HOME", -1);
            }
            CreationDestinationOptions resolved = options;
            MAIN.post(() -> callback.OnResolved(resolved));
        });
    }

    /**
     * Blocking. The id of the system folder for the document type, or fallbackDirectoryId when the
     * type has no folder of its own (STANDARD) or that folder is missing.
     */
    public static long ResolveTypeFolderIdSync(String documentType, long fallbackDirectoryId) {
        Directory folder = UsableFolder(ByRole(
                RoleForDocumentType(DocumentTypes.Normalize(documentType))));
        return folder == null ? fallbackDirectoryId : folder.getId();
    }

    private static CreationDestinationOptions ResolveSync(String source, String documentType,
                                                          long currentDirectoryId,
                                                          boolean prefersTypeFolder) {
        List<CreationDestination> options = new ArrayList<>();
        Directory root = ApplicationClass.rootDirectory;
        Long rootId = root == null ? null : root.getId();

        if (currentDirectoryId > 0 && (rootId == null || rootId != currentDirectoryId)) {
            Directory current = UsableFolder(DirectoryService.GetDirectoryById(currentDirectoryId));
            if (current != null) {
                options.add(new CreationDestination("CURRENT", current.getId(), current.Name));
            }
        }

        String role = RoleForSource(CreationSources.Normalize(source),
                DocumentTypes.Normalize(documentType));
        if (role == null) {
            // The type is chosen on the page itself; the folder is looked up at creation time.
            options.add(new CreationDestination("TYPE_FOLDER", -1, null));
        } else {
            Directory typeFolder = UsableFolder(ByRole(role));
            // A missing system folder is simply not offered.
            if (typeFolder != null && !ContainsId(options, typeFolder.getId())) {
                options.add(new CreationDestination("TYPE_FOLDER", typeFolder.getId(),
                        typeFolder.Name));
            }
        }

        if (rootId != null && rootId > 0) {
            options.add(new CreationDestination("HOME", rootId, root.Name));
        }

        CreationDestination suggested = null;
        if (prefersTypeFolder) suggested = Find(options, "TYPE_FOLDER");
        if (suggested == null) suggested = Find(options, "CURRENT");
        if (suggested == null) suggested = Find(options, "HOME");
        if (suggested == null && !options.isEmpty()) suggested = options.get(0);
        return suggested == null
                ? new CreationDestinationOptions(options, "HOME", -1)
                : new CreationDestinationOptions(options, suggested.Kind, suggested.DirectoryId);
    }

    /**
     * Sources that fix the folder: an article goes to Saved pages, imported text and OCR to
     * Imports, a journal to Journal. Otherwise the document type decides, and null means the type
     * is not known yet.
     */
    private static String RoleForSource(String source, String documentType) {
        switch (source) {
            case "ARTICLE":
                return "SAVED_PAGES_ROOT";
            case "TEXT":
            case "OCR":
                return "IMPORTS_ROOT";
            case "JOURNAL":
                return "JOURNAL_ROOT";
            default:
                return "STANDARD".equals(documentType) ? null : RoleForDocumentType(documentType);
        }
    }

    private static String RoleForDocumentType(String documentType) {
        switch (documentType) {
            case "ARTICLE":
                return "SAVED_PAGES_ROOT";
            case "LIST":
                return "LIST_ROOT";
            case "JOURNAL":
                return "JOURNAL_ROOT";
            default:
                return null;
        }
    }

    /** The system folder with the role; null for a null role, since "NONE" is no system folder. */
    private static Directory ByRole(String role) {
        return role == null ? null : SystemDirectoryService.GetByRoleSync(role);
    }

    /** The directory when it is an existing, undeleted folder other than the templates root. */
    private static Directory UsableFolder(Directory directory) {
        if (directory == null || directory.getId() == null || directory.getId() <= 0) return null;
        if (!"FOLDER".equals(directory.DirectoryType)) return null;
        if (Boolean.TRUE.equals(directory.IsDeleted)) return null;
        if ("TEMPLATE_ROOT".equals(directory.Role)) return null;
        return directory;
    }

    private static boolean ContainsId(List<CreationDestination> options, long directoryId) {
        for (CreationDestination option : options) {
            if (option.DirectoryId == directoryId) return true;
        }
        return false;
    }

    private static CreationDestination Find(List<CreationDestination> options, String kind) {
        for (CreationDestination option : options) {
            if (option.Kind.equals(kind)) return option;
        }
        return null;
    }
}
