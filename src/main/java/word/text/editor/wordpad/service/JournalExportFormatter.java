/*
 * Wraps journal HTML in an article element, preceded by a style block, so an exported journal
 * keeps its paper, font, accent colour and decoration. Each key is compared with a fixed set of
 * constants, and any other value, null included, falls back to a default. As a result only fixed
 * CSS fragments and class names reach the output. The html argument is inserted as given, between
 * the opening and closing article tags.
 */
package word.text.editor.wordpad.service;

public final class JournalExportFormatter {
    private JournalExportFormatter() {
    }

    public static String Format(
        String html,
        String paperKey,
        String fontKey,
        String accentColor,
        String decorationKey
    ) {
        // MULISH and POPPINS pick their bundled fonts; any other key falls back to Inter.
        String fontFamily = "MULISH".equals(fontKey) ? "'Wordpad Mulish', sans-serif"
            : "POPPINS".equals(fontKey) ? "'Wordpad Poppins', sans-serif" : "'Wordpad Inter', sans-serif";
        // LINED and GRID both count as lined paper for spacing; GRID adds a second, vertical
        // gradient layer.
        boolean lined = "LINED".equals(paperKey) || "GRID".equals(paperKey);
        // Each gradient is transparent up to 31px and draws a faint line at 32px, repeating at the
        // 32px background-size; with 16px text at line-height 2, each text line is 16 × 2 = 32px
        // tall, so the text sits on the ruled lines.
        String background = "LINED".equals(paperKey)
            ? "repeating-linear-gradient(to bottom,transparent 0,transparent 31px,rgba(90,110,120,.16) 32px)"
            : "GRID".equals(paperKey)
            ? "repeating-linear-gradient(to bottom,transparent 0,transparent 31px,rgba(90,110,120,.11) 32px),repeating-linear-gradient(to right,transparent 0,transparent 31px,rgba(90,110,120,.08) 32px)"
            : "none";
        // Unlined paper keeps the inherited font size and uses a looser 1.75 line-height.
        String layout = lined ? "font-size:16px;line-height:2;padding:34px 28px 28px;" : "line-height:1.75;padding:32px 28px 28px;";
        // Paragraph margins are always zeroed, and on lined paper the first child's top margin
        // too, so vertical spacing comes from line-height alone and stays on the 32px rhythm.
        String lineReset = lined ? ".wp-journal-export>*:first-child{margin-top:0}" : "";
        lineReset = ".wp-journal-export p{margin:0}" + lineReset;
        // Any unknown accent falls back to #0089a8, used for both the top border and the
        // decoration colour.
        String accent = "ROSE".equals(accentColor) ? "#b84f6a"
            : "SAGE".equals(accentColor) ? "#56836a"
            : "GOLD".equals(accentColor) ? "#9a7416" : "#0089a8";
        // The decoration becomes a class suffix with a leading space; for example, STARS yields
        // class "wp-journal-mark stars", and an empty suffix means no mark element is written.
        String safeDecoration = "BOTANICAL".equals(decorationKey) ? " botanical"
            : "STARS".equals(decorationKey) ? " stars"
            : "TAPE".equals(decorationKey) ? " tape" : "";
        StringBuilder wrapped = new StringBuilder();
        // Fonts are loaded from android_res URLs; the mark is positioned absolutely inside the
        // relative article, ignores pointer events and is aria-hidden, so it does not affect
        // layout or reading.
        wrapped.append("<style>")
            .append("@font-face{font-family:'Wordpad Inter';src:url('file:///android_res/font/inter.ttf')}")
            .append("@font-face{font-family:'Wordpad Poppins';src:url('file:///android_res/font/poppins.ttf')}")
            .append("@font-face{font-family:'Wordpad Mulish';src:url('file:///android_res/font/mulish_black.ttf')}")
            .append(".wp-journal-export{position:relative;overflow:hidden;font-family:").append(fontFamily).append(';').append(layout)
            .append("border-top:4px solid ").append(accent).append(";background-image:").append(background).append(";background-size:32px 32px}")
            .append(lineReset)
            .append(".wp-journal-export img{max-width:100%;height:auto}")
            .append(".wp-journal-mark{position:absolute;right:20px;top:14px;display:block;pointer-events:none;color:").append(accent).append(";opacity:.34}")
            .append(".wp-journal-mark.botanical{width:48px;height:56px;border-right:2px solid currentColor;transform:rotate(19deg);border-radius:50%}")
            .append(".wp-journal-mark.botanical:before,.wp-journal-mark.botanical:after{content:'';position:absolute;width:20px;height:10px;border:2px solid currentColor;border-left:0;border-bottom:0;border-radius:100%}")
            .append(".wp-journal-mark.botanical:before{right:3px;top:13px;transform:rotate(-22deg)}.wp-journal-mark.botanical:after{right:-2px;top:31px;transform:rotate(24deg)}")
            .append(".wp-journal-mark.stars{width:7px;height:7px;background:currentColor;transform:rotate(45deg);box-shadow:-25px 18px 0 -1px currentColor,17px 23px 0 -2px currentColor}")
            .append(".wp-journal-mark.tape{width:58px;height:18px;right:16px;top:10px;background:currentColor;transform:rotate(4deg);opacity:.18}")
            .append("</style><article class=\"wp-journal-export\">")
            .append(safeDecoration.isEmpty() ? "" : "<span class=\"wp-journal-mark" + safeDecoration + "\" aria-hidden=\"true\"></span>")
            .append(html)
            .append("</article>");
        return wrapped.toString();
    }
}
