/*
 * Declares the LAN-facing document queries and builds versioned save operations on top of abstract
 * update primitives. Each Save*IfCurrent method computes the new version and then runs the update
 * for its document kind, which receives the expected version. Only when exactly one row changed
 * does it update the directory entry with the same title and version. A document update that
 * changes no row yields -1, while a directory update that fails after a successful document update
 * throws IllegalStateException.
 */
package word.text.editor.wordpad.repository;

import java.util.Collection;
import java.util.List;

import word.text.editor.wordpad.models.lan.LanDocumentRow;
import word.text.editor.wordpad.models.lan.LanJournalAppearance;
import word.text.editor.wordpad.service.DocumentContent;

public abstract class LanDocumentDao {
  public abstract List<LanDocumentRow> GetVisibleDocuments();

  public abstract List<LanDocumentRow> GetSharedSummaries(Collection<Long> documentIds);

  public abstract LanDocumentRow GetEligibleDocument(long documentId);

  public abstract LanJournalAppearance GetJournalAppearance(long documentId);

  public abstract List<Long> GetDocumentIdsInDirectory(long directoryId);

  /**
   * Saves a prose document only if it is still at {@code expectedVersion}. Returns the new
   * version, or -1 when the document row was not updated.
   */
  public long SaveProseIfCurrent(
      long documentId,
      long directoryId,
      String title,
      String html,
      DocumentContent.Summary summary,
      long expectedVersion,
      long requestedNewVersion) {
    // Computed once before the update so the document row and the directory row end up with the
    // same version number.
    long newVersion = Version(expectedVersion, requestedNewVersion);
    // Any count other than 1, such as 0 when the version no longer matches or the id is absent,
    // returns -1 and leaves the directory untouched.
    if (UpdateProse(
        documentId, title, html, summary.PreviewText, summary.WordCount, expectedVersion, newVersion) != 1) {
      return -1L;
    }
    return Rename(directoryId, title, newVersion);
  }

  /** List variant of {@link #SaveProseIfCurrent}. */
  public long SaveListIfCurrent(
      long documentId,
      long directoryId,
      String title,
      String itemsJson,
      DocumentContent.Summary summary,
      long expectedVersion,
      long requestedNewVersion) {
    long newVersion = Version(expectedVersion, requestedNewVersion);
    // Same flow as the prose save, except that the item total and done counts from the summary are
    // also written.
    if (UpdateList(
        documentId,
        title,
        itemsJson,
        summary.PreviewText,
        summary.WordCount,
        summary.ItemTotalCount,
        summary.ItemDoneCount,
        expectedVersion,
        newVersion) != 1) {
      return -1L;
    }
    return Rename(directoryId, title, newVersion);
  }

  /** Journal variant of {@link #SaveProseIfCurrent}. */
  public long SaveJournalIfCurrent(
      long documentId,
      long directoryId,
      String title,
      String html,
      DocumentContent.Summary summary,
      long expectedVersion,
      long requestedNewVersion) {
    long newVersion = Version(expectedVersion, requestedNewVersion);
    // Same guarded update as the prose save; only the update primitive differs.
    if (UpdateJournal(
        documentId,
        title,
        html,
        summary.PreviewText,
        summary.WordCount,
        expectedVersion,
        newVersion) != 1) {
      return -1L;
    }
    return Rename(directoryId, title, newVersion);
  }

  // The new version is at least one past the expected one.
  private static long Version(long expectedVersion, long requestedNewVersion) {
    // For example, expected 5 with requested 3 gives 6, and requested 9 gives 9. If
    // expectedVersion is Long.MAX_VALUE, the addition wraps to Long.MIN_VALUE, so the requested
    // value is returned.
    return Math.max(requestedNewVersion, expectedVersion + 1L);
  }

  /**
   * Copies the new title and version onto the directory row. It runs only after the document
   * update has succeeded, so a failure here throws instead of returning -1.
   */
  private long Rename(long directoryId, String title, long newVersion) {
    if (UpdateDirectory(directoryId, title, newVersion) != 1) {
      throw new IllegalStateException("Document directory disappeared during LAN save");
    }
    return newVersion;
  }

  /**
   * Implementations return the number of rows changed, and the save methods treat exactly 1 as
   * success for this and the three document updates below.
   */
  protected abstract int UpdateDirectory(long directoryId, String title, long newVersion);

  protected abstract int UpdateProse(
      long documentId,
      String title,
      String html,
      String previewText,
      int wordCount,
      long expectedVersion,
      long newVersion);

  protected abstract int UpdateList(
      long documentId,
      String title,
      String itemsJson,
      String previewText,
      int wordCount,
      int itemTotalCount,
      int itemDoneCount,
      long expectedVersion,
      long newVersion);

  protected abstract int UpdateJournal(
      long documentId,
      String title,
      String html,
      String previewText,
      int wordCount,
      long expectedVersion,
      long newVersion);
}
