package word.text.editor.wordpad.ui.compose.components

/**
 * Marker carried by an entry row.  Journal entries are dated,
 * checklists carry a done/total count, documents carry nothing.
 */
internal sealed interface EntryMarker {
    /**
     * Carries no fields, so every document entry's marker compares equal.
     */
    data object Document : EntryMarker
    data class Journal(val createdAtMillis: Long) : EntryMarker
    data class Checklist(val done: Int, val total: Int) : EntryMarker
}
