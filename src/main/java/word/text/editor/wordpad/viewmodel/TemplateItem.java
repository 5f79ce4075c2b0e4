/*
 * Converts template records into flat display items. Incomplete entries are dropped, and missing
 * ids and names are replaced with defaults so the list can be shown without null checks on those
 * fields.
 */
package word.text.editor.wordpad.viewmodel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.TemplateDocument;

/**
 * Immutable UI shape for one template.
 */
public class TemplateItem {

	public final long DirectoryId;
	public final long DocumentId;
	public final String Title;
	public final String DocumentType;
	public final boolean IsSystem;
	public final String Html;

	public TemplateItem(
			final long directoryId,
			final long documentId,
			final String title,
			final String documentType,
			final boolean isSystem,
			final String html
	) {
		DirectoryId = directoryId;
		DocumentId = documentId;
		Title = title;
		// The type is normalized on construction, so IsJournal compares against the normalized
		// form.
		DocumentType = DocumentTypes.Normalize(documentType);
		IsSystem = isSystem;
		Html = html;
	}

	public boolean IsJournal() {
		return "JOURNAL".equals(DocumentType);
	}

	/**
	 * An entry is skipped when it, its directory, its document or the directory id is null.
	 * Example: [null, an entry with a null directory id, a complete entry] gives one item; a null
	 * document id becomes 0 and a null name becomes "".
	 */
	public static List<TemplateItem> Shape(final List<TemplateDocument> source) {
		final List<TemplateItem> items = new ArrayList<>(source.size());
		for (final TemplateDocument entry : source) {
			if (entry == null
					|| entry.Directory == null
					|| entry.Document == null
					|| entry.Directory.getId() == null) {
				continue;
			}
			items.add(new TemplateItem(
					entry.Directory.getId(),
					entry.Document.getId() == null ? 0L : entry.Document.getId(),
					entry.Directory.Name == null ? "" : entry.Directory.Name,
					entry.Document.getDocumentType(),
					entry.IsSystemTemplate(),
					entry.Document.getNotNullContent()
			));
		}
		// An empty result becomes the shared immutable empty list, so callers must not add to what
		// is returned.
		return items.isEmpty() ? Collections.emptyList() : items;
	}
}
