/*
 * Carries one-off messages and navigation requests from the template manager view model to its
 * screen. Instances are built only through the four factories, and each factory fills just the
 * payload field that belongs to its type.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.TemplateDocument;

public class TemplateManagerEvent {
	/**
	 * Set from System.nanoTime when the event is created; ConsumeEvent compares it to clear only
	 * the event the caller actually handled.
	 */
	public final long Id = System.nanoTime();
	public final Type EventType;
	public final String Message;
	public final TemplateDocument Template;
	public final CreatedDocumentEntry CreatedEntry;

	private TemplateManagerEvent(
			final Type eventType,
			final String message,
			final TemplateDocument template,
			final CreatedDocumentEntry createdEntry
	) {
		EventType = eventType;
		Message = message;
		Template = template;
		CreatedEntry = createdEntry;
	}

	public static TemplateManagerEvent Message(final String message) {
		return new TemplateManagerEvent(Type.MESSAGE, message, null, null);
	}

	public static TemplateManagerEvent Preview(final TemplateDocument template) {
		return new TemplateManagerEvent(Type.PREVIEW_TEMPLATE, null, template, null);
	}

	public static TemplateManagerEvent Edit(final TemplateDocument template) {
		return new TemplateManagerEvent(Type.EDIT_TEMPLATE, null, template, null);
	}

	public static TemplateManagerEvent Open(final CreatedDocumentEntry document) {
		return new TemplateManagerEvent(Type.OPEN_DOCUMENT, null, null, document);
	}

	/**
	 * MESSAGE uses Message, the preview and edit types use Template, and OPEN_DOCUMENT uses
	 * CreatedEntry; the other payload fields stay null.
	 */
	public enum Type {
		MESSAGE,
		PREVIEW_TEMPLATE,
		EDIT_TEMPLATE,
		OPEN_DOCUMENT
	}
}
