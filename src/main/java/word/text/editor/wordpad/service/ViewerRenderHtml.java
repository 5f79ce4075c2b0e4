/*
 * Wraps an HTML body in a full page. An inline style sets colors from the arguments, and a
 * stylesheet is linked relative to BASE_URL.
 */
package word.text.editor.wordpad.service;

public final class ViewerRenderHtml {

    /**
     * The relative href to document_render.css resolves against this asset base when the page is
     * loaded with it.
     */
    public static final String BASE_URL = "file:///android_asset/";

    private ViewerRenderHtml() {
    }

    public static String Build(String body, String color, String background, String linkColor,
                               String quoteColor, String quoteBackground, boolean isDark) {
        // Colors are inserted verbatim into the CSS, so each argument must already be a valid CSS
        // value.
        String head = "<head><meta name='viewport' content='width=device-width'/>"
                + "<link rel='stylesheet' type='text/css' href='document_render.css'/>"
                + "<style type='text/css'>body {margin: 0.3cm; font-family: sans-serif-light; "
                + "color:" + color + "; background-color:" + background + "; line-height: 150%}"
                + "h1, h2 {font-weight: normal; line-height: 130%}h1 {font-size: 170%; margin-bottom: 0.1em}"
                + "h2 {font-size: 140%}a {color: " + linkColor + "}h1 a {color: inherit; text-decoration: none}"
                + "pre {white-space: pre-wrap; direction: ltr;}iframe {height: auto; width: auto;}"
                + "blockquote {border-left: thick solid " + quoteColor + "; background-color:" + quoteBackground
                + "; margin: 0.5em 0 0.5em 0; padding: 0.5em}</style></head>";
        // A null body yields an empty body. dir="auto" takes text direction from the content, and
        // data-theme exposes the theme to the stylesheet.
        return head + "<body dir=\"auto\" data-theme=\"" + (isDark ? "dark" : "light") + "\">"
                + (body == null ? "" : body) + "</body>";
    }
}
