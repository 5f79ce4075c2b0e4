package word.text.editor.wordpad.ui.compose.creation

/**
 * Whether the typed name carries a Markdown extension. Any leading path and trailing query are
 * ignored, and the extension is compared case-insensitively, so `notes.MD` counts as Markdown.
 */
internal fun FileNameSuggestsMarkdown(value: String): Boolean {
  // For example, `docs/a.MD?x=1` reduces to `a.md`; a name without a slash keeps its whole text.
  val lower = value.substringAfterLast('/').substringBefore('?').lowercase()
  return lower.endsWith(".md") || lower.endsWith(".markdown") || lower.endsWith(".mdown")
}
