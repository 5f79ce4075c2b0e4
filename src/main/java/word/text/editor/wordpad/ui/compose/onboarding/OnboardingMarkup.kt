/*
 * Turns text with flat inline tags into ordered styled spans: parse buffers ordinary characters,
 * and when openTagAt finds a known opening tag whose closing tag follows, it emits the buffer as
 * PLAIN, then the tag content as one styled span.
 */
package word.text.editor.wordpad.ui.compose.onboarding

internal object OnboardingMarkup {

    enum class Style { PLAIN, BOLD, ITALIC, MARK }

    data class Span(val text: String, val style: Style)

    private val TAGS = mapOf(
        "b" to Style.BOLD,
        "i" to Style.ITALIC,
        "mark" to Style.MARK,
    )

    /**
     * Splits [source] into styled spans. Only flat `<b>`, `<i>` and `<mark>` tags are recognized;
     * a tag without a matching closing tag is kept as plain text.
     */
    fun parse(source: String): List<Span> {
        val result = ArrayList<Span>()
        val plain = StringBuilder()

        fun flush(style: Style) {
            if (plain.isNotEmpty()) {
                result.add(Span(plain.toString(), style))
                plain.setLength(0)
            }
        }

        var i = 0
        while (i < source.length) {
            if (source[i] == '<') {
                val openTag = openTagAt(source, i)
                if (openTag != null) {
                    // Skips the two angle brackets: for "<b>" at index 0, content starts at 3.
                    val contentStart = i + openTag.length + 2
                    val contentEnd = source.indexOf("</$openTag>", contentStart)
                    if (contentEnd >= 0) {
                        flush(Style.PLAIN)
                        // Content is taken verbatim, so nested tags stay literal text and
                        // "<b></b>" yields an empty BOLD span.
                        result.add(Span(source.substring(contentStart, contentEnd), TAGS.getValue(openTag)))
                        // Skips the content and the closing tag: "<b>hi</b>" gives contentEnd 5
                        // and i = 5 + 1 + 3 = 9.
                        i = contentEnd + openTag.length + 3
                        continue
                    }
                }
            }
            plain.append(source[i])
            i++
        }
        flush(Style.PLAIN)
        return result
    }

    private fun openTagAt(source: String, at: Int): String? =
        TAGS.keys.firstOrNull { source.startsWith("<$it>", startIndex = at) }
}
