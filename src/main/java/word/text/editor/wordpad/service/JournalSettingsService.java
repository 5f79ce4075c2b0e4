/*
 * Reads, writes, copies and deletes per-document journal settings through a DAO that returns
 * futures, waiting on each with get(). Settings read from a stored row and settings passed to a
 * save both go through Normalize. That gives them non-blank keys, a JSON-object decoration string,
 * a mood passed through JournalMoods.Normalize, and a positive version and timestamp.
 * Interruptions and execution failures are logged and turned into a null or false result instead
 * of being thrown.
 */
package word.text.editor.wordpad.service;

import android.util.Log;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

import word.text.editor.wordpad.constants.JournalMoods;
import word.text.editor.wordpad.models.JournalDocumentSettings;
import word.text.editor.wordpad.repository.JournalDocumentSettingsDao;
import word.text.editor.wordpad.utils.DbUtils;

public final class JournalSettingsService {
    private static final String TAG = "JournalSettingsService";

    private JournalSettingsService() {
    }

    public static JournalDocumentSettings GetSettingsOrNull(long documentId) {
        try {
            // get() waits for the DAO future to finish; a missing row gives null, and a stored row
            // is normalized before it is returned.
            JournalDocumentSettings loaded = GetDao().GetByDocumentId(documentId).get();
            return loaded == null ? null : Normalize(loaded, documentId);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so that code further up the stack can still see the
            // interruption.
            Thread.currentThread().interrupt();
            Log.e(TAG, "Interrupted while loading journal settings", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "Unable to load journal settings for document " + documentId, e);
        }
        return null;
    }

    /**
     * Defaults are returned as CreateDefault builds them, without going through Normalize here.
     */
    public static JournalDocumentSettings GetSettingsOrDefault(long documentId) {
        JournalDocumentSettings loaded = GetSettingsOrNull(documentId);
        return loaded == null ? JournalDocumentSettings.CreateDefault(documentId) : loaded;
    }

    public static boolean SaveSettings(JournalDocumentSettings settings) {
        try {
            // A normalized copy is upserted, bound to the settings' own DocumentId.
            GetDao().Upsert(Normalize(settings, settings.DocumentId)).get();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(TAG, "Interrupted while saving journal settings", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "Unable to save journal settings for document " + settings.DocumentId, e);
        }
        return false;
    }

    /**
     * When the source has no row or fails to load, the destination gets default settings rather
     * than nothing; the result is whatever SaveSettings returns.
     */
    public static boolean CopySettings(long sourceDocumentId, long destinationDocumentId) {
        JournalDocumentSettings source = GetSettingsOrNull(sourceDocumentId);
        JournalDocumentSettings copy = source == null ? JournalDocumentSettings.CreateDefault(destinationDocumentId)
            : source.CopyForDocument(destinationDocumentId);
        return SaveSettings(copy);
    }

    public static boolean DeleteSettings(long documentId) {
        try {
            GetDao().DeleteByDocumentId(documentId).get();
            return true;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Log.e(TAG, "Interrupted while deleting journal settings", e);
        } catch (ExecutionException e) {
            Log.e(TAG, "Unable to delete journal settings for document " + documentId, e);
        }
        return false;
    }

    /**
     * Builds a new object and leaves the argument unchanged, with documentId replacing
     * settings.DocumentId; for example, PaperKey " LINED " becomes "LINED", a null FontKey becomes
     * "DEFAULT", SettingsVersion 0 becomes 1, and LastUpdatedAt 0 becomes the current time.
     */
    public static JournalDocumentSettings Normalize(JournalDocumentSettings settings, long documentId) {
        return new JournalDocumentSettings(
            documentId,
            NormalizeKey(settings.PaperKey),
            NormalizeKey(settings.FontKey),
            NormalizeKey(settings.AccentColor),
            NormalizeKey(settings.BackgroundKey),
            NormalizeDecorationConfig(settings.DecorationConfigJson),
            JournalMoods.Normalize(settings.Mood),
            settings.SettingsVersion > 0 ? settings.SettingsVersion : 1,
            settings.LastUpdatedAt > 0 ? settings.LastUpdatedAt : System.currentTimeMillis()
        );
    }

    private static String NormalizeKey(String value) {
        return value == null || value.trim().isEmpty() ? "DEFAULT" : value.trim();
    }

    /**
     * Valid JSON objects are parsed and written back out by JSONObject; blank, malformed or
     * non-object input such as "[1]" becomes "{}".
     */
    private static String NormalizeDecorationConfig(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "{}";
        }
        try {
            return new JSONObject(value).toString();
        } catch (JSONException _ignored) {
            return "{}";
        }
    }

    private static JournalDocumentSettingsDao GetDao() {
        return DbUtils.GetAppDb().journalDocumentSettingsDao();
    }
}
