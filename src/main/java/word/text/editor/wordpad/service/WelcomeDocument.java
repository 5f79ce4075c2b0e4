/*
 * Builds the HTML body of a welcome document from string resources. Html passes the Context's
 * getString as the lookup, and BuildHtml appends the sections in a fixed order to one
 * StringBuilder using small tag-wrapping helpers. Every resource string passes through Text, which
 * escapes ampersands and angle brackets. As a result, all markup in the output comes from literals
 * in this class and not from the translated text.
 */
package word.text.editor.wordpad.service;

import android.content.Context;

import word.text.editor.wordpad.R;

public final class WelcomeDocument {

    /**
     * Middle dot with a space on each side, which Join places between the formatting samples.
     */
    private static final String SEPARATOR = " \u00b7 ";

    /**
     * CSS rgb() values that Colour inserts into an inline style attribute.
     */
    private static final String CRIMSON = "rgb(220, 20, 60)";
    private static final String CORNFLOWER = "rgb(100, 149, 237)";
    private static final String AMETHYST = "rgb(153, 102, 204)";
    private static final String SIGNATURE_COLOUR = "rgb(42, 188, 217)";

    private WelcomeDocument() {
    }

    public static String Title(Context context) {
        return context.getString(R.string.welcome_doc_title);
    }

    public static String Html(Context context) {
        return BuildHtml(context::getString);
    }

    /**
     * Takes any Strings lookup instead of a Context. Sections appear in the output in exactly the
     * order they are appended here, so reordering these calls reorders the document.
     */
    static String BuildHtml(Strings s) {
        // The initial capacity only presizes the buffer; the builder grows if the text is longer.
        StringBuilder b = new StringBuilder(4096);

        Paragraph(b, Text(s, R.string.welcome_doc_intro));

        Heading(b, s, R.string.welcome_doc_write_heading);
        Paragraph(b, Text(s, R.string.welcome_doc_write_lead));
        // Each sample word is wrapped in the formatting it names. The tags surround
        // already-escaped text, so a translation cannot open or close tags of its own.
        String bold = "<b>" + Text(s, R.string.welcome_doc_write_bold) + "</b>";
        String italic = "<i>" + Text(s, R.string.welcome_doc_write_italic) + "</i>";
        String underline = "<u>" + Text(s, R.string.welcome_doc_write_underlined) + "</u>";
        String strike = "<strike>" + Text(s, R.string.welcome_doc_write_struck) + "</strike>";
        String large = "<font size=\"6\">" + Text(s, R.string.welcome_doc_write_big) + "</font>";
        String small = "<font size=\"1\">" + Text(s, R.string.welcome_doc_write_small) + "</font>";
        String superscript = "<sup>" + Text(s, R.string.welcome_doc_write_raised) + "</sup>";
        String subscript = "<sub>" + Text(s, R.string.welcome_doc_write_lowered) + "</sub>";
        String crimson = Colour(CRIMSON, Text(s, R.string.welcome_doc_write_crimson));
        String cornflower = Colour(CORNFLOWER, Text(s, R.string.welcome_doc_write_cornflower));
        String amethyst = Colour(AMETHYST, Text(s, R.string.welcome_doc_write_amethyst));
        // Puts all eleven samples in one paragraph. With two samples A and B the output would be
        // "<b>A</b> · <i>B</i>".
        Paragraph(b, Join(bold, italic, underline, strike, large, small,
                superscript, subscript, crimson, cornflower, amethyst));
        Paragraph(b, Text(s, R.string.welcome_doc_write_hint));

        Heading(b, s, R.string.welcome_doc_make_heading);
        Paragraph(b, Text(s, R.string.welcome_doc_make_lead));
        b.append("<ul>");
        b.append(Bullet(s, R.string.welcome_doc_make_document_label, R.string.welcome_doc_make_document_body));
        b.append(Bullet(s, R.string.welcome_doc_make_checklist_label, R.string.welcome_doc_make_checklist_body));
        b.append(Bullet(s, R.string.welcome_doc_make_journal_label, R.string.welcome_doc_make_journal_body));
        b.append(Bullet(s, R.string.welcome_doc_make_article_label, R.string.welcome_doc_make_article_body));
        b.append("</ul>");
        Paragraph(b, Text(s, R.string.welcome_doc_todo_lead));
        b.append("<ul class=\"todo-list\">");
        b.append(TodoRow(s, R.string.welcome_doc_todo_one));
        b.append(TodoRow(s, R.string.welcome_doc_todo_two));
        b.append(TodoRow(s, R.string.welcome_doc_todo_three));
        b.append("</ul>");

        Heading(b, s, R.string.welcome_doc_capture_heading);
        b.append("<ul>");
        b.append(Bullet(s, R.string.welcome_doc_capture_scan_label, R.string.welcome_doc_capture_scan_body));
        b.append(Bullet(s, R.string.welcome_doc_capture_import_label, R.string.welcome_doc_capture_import_body));
        b.append(Bullet(s, R.string.welcome_doc_capture_article_label, R.string.welcome_doc_capture_article_body));
        b.append(Bullet(s, R.string.welcome_doc_capture_template_label, R.string.welcome_doc_capture_template_body));
        b.append("</ul>");

        Heading(b, s, R.string.welcome_doc_find_heading);
        // The first row is a bold header made of the two column titles, and the TableRow calls
        // after it add the data rows.
        b.append("<table class=\"wp-table\"><tbody>");
        b.append("<tr>");
        b.append("<td><b>").append(Text(s, R.string.welcome_doc_find_col_want)).append("</b></td>");
        b.append("<td><b>").append(Text(s, R.string.welcome_doc_find_col_where)).append("</b></td>");
        b.append("</tr>");
        b.append(TableRow(s, R.string.welcome_doc_find_search_want, R.string.welcome_doc_find_search_where));
        b.append(TableRow(s, R.string.welcome_doc_find_listen_want, R.string.welcome_doc_find_listen_where));
        b.append(TableRow(s, R.string.welcome_doc_find_browser_want, R.string.welcome_doc_find_browser_where));
        b.append(TableRow(s, R.string.welcome_doc_find_bin_want, R.string.welcome_doc_find_bin_where));
        b.append(TableRow(s, R.string.welcome_doc_find_backup_want, R.string.welcome_doc_find_backup_where));
        b.append("</tbody></table>");
        // An empty paragraph holding a line break keeps a blank line between the table and the
        // hint that follows.
        b.append("<p><br></p>");
        Paragraph(b, Text(s, R.string.welcome_doc_find_hint));

        Heading(b, s, R.string.welcome_doc_browser_heading);
        Paragraph(b, Text(s, R.string.welcome_doc_browser_body));
        b.append("<blockquote>").append(Text(s, R.string.welcome_doc_privacy_quote)).append("</blockquote>");

        Heading(b, s, R.string.welcome_doc_yours_heading);
        b.append("<ul>");
        b.append(Bullet(s, R.string.welcome_doc_yours_theme_label, R.string.welcome_doc_yours_theme_body));
        // This item is opened by hand instead of with Bullet because a nested folder list must go
        // inside it before its closing tag.
        b.append("<li><b>").append(Text(s, R.string.welcome_doc_yours_folders_label)).append("</b>")
                .append(" \u2014 ").append(Text(s, R.string.welcome_doc_yours_folders_body));
        b.append("<ul><li>").append(Text(s, R.string.welcome_doc_yours_folder_work));
        b.append("<ul>");
        b.append("<li>").append(Text(s, R.string.welcome_doc_yours_folder_meetings)).append("</li>");
        b.append("<li>").append(Text(s, R.string.welcome_doc_yours_folder_archive)).append("</li>");
        // Closes, in order, the innermost list, the Work item, the nested list and the Folders
        // item, which balances the tags opened above.
        b.append("</ul></li></ul></li>");
        b.append(Bullet(s, R.string.welcome_doc_yours_bin_label, R.string.welcome_doc_yours_bin_body));
        b.append("</ul>");

        Paragraph(b, Text(s, R.string.welcome_doc_pro));

        Paragraph(b, Text(s, R.string.welcome_doc_farewell));
        // The coloured span sits inside the bold tag, so the signature is both bold and coloured.
        String signature = Colour(SIGNATURE_COLOUR, Text(s, R.string.welcome_doc_signature));
        Paragraph(b, "<b>" + signature + "</b>");
        Paragraph(b, "<i>" + Text(s, R.string.welcome_doc_postscript) + "</i>");

        return b.toString();
    }

    /**
     * Headings are bold size-5 paragraphs rather than heading elements.
     */
    private static void Heading(StringBuilder b, Strings s, int id) {
        b.append("<p><font size=\"5\"><b>")
                .append(Text(s, id))
                .append("</b></font></p>");
    }

    private static void Paragraph(StringBuilder b, String html) {
        b.append("<p>").append(html).append("</p>");
    }

    /**
     * For a label "A" and body "B" this returns "<li><b>A</b> — B</li>". The caller supplies the
     * surrounding list tags.
     */
    private static String Bullet(Strings s, int labelId, int bodyId) {
        return "<li><b>" + Text(s, labelId) + "</b>"
                + " \u2014 " + Text(s, bodyId) + "</li>";
    }

    /**
     * The checkbox is marked non-editable, and a non-breaking space separates it from the item
     * text.
     */
    private static String TodoRow(Strings s, int id) {
        return "<li><input type=\"checkbox\" contenteditable=\"false\">&nbsp;"
                + Text(s, id) + "</li>";
    }

    private static String TableRow(Strings s, int wantId, int whereId) {
        return "<tr><td>" + Text(s, wantId) + "</td><td>"
                + Text(s, whereId) + "</td></tr>";
    }

    /**
     * The caller passes text that Text has already escaped. The rgb value is inserted unescaped
     * and, in this class, always comes from the constants above.
     */
    private static String Colour(String rgb, String text) {
        return "<span style=\"color: " + rgb + ";\">" + text + "</span>";
    }

    /**
     * Adds the separator only before parts after the first. Zero parts yield an empty string and
     * one part is returned unchanged; for parts X, Y, Z the result is "X · Y · Z".
     */
    private static String Join(String... parts) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) b.append(SEPARATOR);
            b.append(parts[i]);
        }
        return b.toString();
    }

    // Looks up a string and escapes the characters that are special in HTML.
    private static String Text(Strings s, int id) {
        String raw = s.Get(id);
        // A missing string becomes empty text, so the surrounding tags are still emitted with
        // nothing inside them.
        if (raw == null) return "";
        // The 16 extra characters leave room for a few entity expansions before the builder needs
        // to grow.
        StringBuilder out = new StringBuilder(raw.length() + 16);
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            switch (c) {
                case '&':
                    out.append("&amp;");
                    break;
                case '<':
                    out.append("&lt;");
                    break;
                case '>':
                    out.append("&gt;");
                    break;
                default:
                    out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Any mapping from a resource id to a string. Html supplies Context::getString, and BuildHtml
     * accepts any other implementation.
     */
    @FunctionalInterface
    public interface Strings {
        String Get(int id);
    }
}
