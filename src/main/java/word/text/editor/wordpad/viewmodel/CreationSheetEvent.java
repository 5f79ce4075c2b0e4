/*
 * A one-shot UI event: open a new editor in a destination, open an already created entry, report
 * that a folder was created, or show the paywall. The factories fill only the fields their type
 * uses and leave the rest null or 0. Each instance gets a nanosecond clock Id so consumers can
 * tell events apart.
 */
package word.text.editor.wordpad.viewmodel;

import word.text.editor.wordpad.constants.DocumentTypes;
import word.text.editor.wordpad.models.CreatedDocumentEntry;
import word.text.editor.wordpad.models.Directory;

public class CreationSheetEvent
{
    public enum Type
    {
        OPEN_NEW_EDITOR,
        OPEN_EXISTING_EDITOR,
        FOLDER_CREATED,
        PAYWALL
    }

    public final long Id;
    public final Type EventType;
    public final Directory Destination;
    public final CreatedDocumentEntry CreatedEntry;
    public final int MessageRes;
    public final String Message;
    public final String DocumentType;

    private CreationSheetEvent(
        Type eventType,
        Directory destination,
        CreatedDocumentEntry createdEntry,
        int messageRes,
        String message,
        String documentType
    ) {
        Id = System.nanoTime();
        EventType = eventType;
        Destination = destination;
        CreatedEntry = createdEntry;
        MessageRes = messageRes;
        Message = message;
        // Every factory passes a type through DocumentTypes.Normalize, and every factory except
        // the first OpenExisting passes "STANDARD".
        DocumentType = DocumentTypes.Normalize(documentType);
    }

    public static CreationSheetEvent OpenNew(Directory destination) {
        return new CreationSheetEvent(
            Type.OPEN_NEW_EDITOR,
            destination,
            null,
            0,
            null,
            "STANDARD"
        );
    }

    /**
     * Carries a string resource id for the message and the caller's document type.
     */
    public static CreationSheetEvent OpenExisting(
        CreatedDocumentEntry entry,
        int messageRes,
        String documentType
    ) {
        return new CreationSheetEvent(
            Type.OPEN_EXISTING_EDITOR,
            null,
            entry,
            messageRes,
            null,
            documentType
        );
    }

    /**
     * Carries ready-made message text instead of a resource id and uses the STANDARD type.
     */
    public static CreationSheetEvent OpenExisting(CreatedDocumentEntry entry, String message) {
        return new CreationSheetEvent(
            Type.OPEN_EXISTING_EDITOR,
            null,
            entry,
            0,
            message,
            "STANDARD"
        );
    }

    public static CreationSheetEvent FolderCreated() {
        return new CreationSheetEvent(
            Type.FOLDER_CREATED,
            null,
            null,
            0,
            null,
            "STANDARD"
        );
    }

    public static CreationSheetEvent Paywall() {
        return new CreationSheetEvent(
            Type.PAYWALL,
            null,
            null,
            0,
            null,
            "STANDARD"
        );
    }
}
