/*
 * Builds a complete HTML page for previewing a template body. The page has a fixed viewport width
 * of PAGE_WIDTH, links the document stylesheet, sets inline colors from the given hex strings and
 * marks the body with a dark or light data-theme attribute.
 */
package word.text.editor.wordpad.service.templates;

public final class TemplatePreviewHtml {
    public static final int PAGE_WIDTH = 420;
    private static final int PAGE_MARGIN = 32;

    private TemplatePreviewHtml() {
    }

    /**
     * The color strings go into the CSS unchanged, and a null body gives an empty page body.
     */
    public static String Build(String bodyHtml, String textHex, String pageHex, boolean isDark) {
        return "<head><meta name='viewport' content='width=" + PAGE_WIDTH
                + "'/><link rel='stylesheet' type='text/css' href='document_render.css'/><style type='text/css'>html, body {overflow: hidden}body {margin: "
                + PAGE_MARGIN
                + "px; font-family: sans-serif-light; color: "
                + textHex
                + "; background-color: "
                + pageHex
                + "; line-height: 150%}h1, h2 {font-weight: normal; line-height: 130%}h1 {font-size: 170%; margin-bottom: 0.1em}h2 {font-size: 140%}a {color: #0099CC}pre {white-space: pre-wrap; direction: ltr;}</style></head><body dir='auto' data-theme='"
                + (isDark ? "dark" : "light")
                + "'>"
                + (bodyHtml == null ? "" : bodyHtml)
                + "</body>";
    }
}
