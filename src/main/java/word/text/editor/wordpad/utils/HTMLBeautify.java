package word.text.editor.wordpad.utils;

/** Page wrappers for rendering document HTML outside the editor. */
public final class HTMLBeautify {
    /**
     * Print styles: A4-friendly page margins, black text on white, images and tables kept within
     * the page width, and rows, images and list items not split across pages where possible.
     */
    private static final String PDF_STYLE = "@page{margin:16mm 14mm}"
            + "html,body{margin:0;padding:0;background:#fff}"
            + "body{color:#000;font-family:sans-serif;font-size:12pt;line-height:1.5;"
            + "word-wrap:break-word;overflow-wrap:break-word}"
            + "img{max-width:100%;height:auto;page-break-inside:avoid;break-inside:avoid}"
            + "table{border-collapse:collapse;width:100%;margin:.5em 0}"
            + "td,th{border:1px solid #9e9e9e;padding:4px 6px;vertical-align:top}"
            + "tr,li{page-break-inside:avoid;break-inside:avoid}"
            + "h1,h2,h3,h4,h5,h6{page-break-after:avoid;break-after:avoid}"
            + "blockquote{border-left:3px solid #9e9e9e;margin:.5em 0;padding:.25em .75em}"
            + "pre{white-space:pre-wrap}"
            + "ul.todo-list{list-style:none;padding-left:1.2em}"
            + "a{color:inherit}";

    private HTMLBeautify() {
    }

    /**
     * Wraps the document's HTML body in a complete, printable UTF-8 page; null is an empty page.
     * The body keeps dir="auto" so right-to-left text prints in its own direction.
     */
    public static String getFormattedHtmlForPDF(String html) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style type=\"text/css\">" + PDF_STYLE + "</style></head>"
                + "<body dir=\"auto\">" + (html == null ? "" : html) + "</body></html>";
    }
}
