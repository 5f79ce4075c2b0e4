package word.text.editor.wordpad.utils;

/** Wraps a cleaned article body in a themed reader page for the article import preview WebView. */
public final class ArticlePreviewHtml {

    private ArticlePreviewHtml() {
    }

    /**
     * The reader colors as CSS hex strings ("#RRGGBB"). They are pasted into the CSS unescaped, so
     * they must already be valid CSS colors.
     */
    public static final class Palette {
        public final String Background;
        public final String Text;
        public final String SecondaryText;
        public final String Accent;
        public final String Tint;
        public final String TintText;
        public final String Border;
        public final String Surface;

        public Palette(String background, String text, String secondaryText, String accent,
                       String tint, String tintText, String border, String surface) {
            Background = background;
            Text = text;
            SecondaryText = secondaryText;
            Accent = accent;
            Tint = tint;
            TintText = tintText;
            Border = border;
            Surface = surface;
        }
    }

    /**
     * The body is inserted as raw HTML (it was cleaned by the importer); a null body renders an
     * empty page. The page needs no script and no network: it styles the normalizer's wp-article
     * classes (byline, source line, image alt text, math, tables) with the palette.
     */
    public static String Build(String bodyHtml, Palette palette) {
        String css = "html, body {margin: 0; padding: 0; background-color: " + palette.Background + ";}"
                + "body {color: " + palette.Text + "; font-family: sans-serif; font-size: 17px;"
                + " line-height: 1.6; padding: 4px 0 32px 0; word-wrap: break-word; overflow-wrap: break-word;}"
                + "h1, h2, h3, h4, h5, h6 {color: " + palette.Text + "; line-height: 1.3; margin: 1.2em 0 0.5em 0;}"
                + "h2 {font-size: 1.35em;} h3 {font-size: 1.2em;} h4, h5, h6 {font-size: 1.05em;}"
                + "p {margin: 0 0 1em 0;}"
                + "a {color: " + palette.Accent + "; text-decoration: underline;}"
                + "img, video, svg {max-width: 100%; height: auto; border-radius: 8px;}"
                + "figure {margin: 1.2em 0;}"
                + "figcaption {color: " + palette.SecondaryText + "; font-size: 0.85em; margin-top: 0.4em;}"
                + "blockquote {margin: 1em 0; padding: 0.6em 1em; border-left: 3px solid " + palette.Accent
                + "; background-color: " + palette.Tint + "; color: " + palette.TintText + "; border-radius: 4px;}"
                + "pre, code {font-family: monospace; background-color: " + palette.Tint + "; color: "
                + palette.TintText + "; border-radius: 4px;}"
                + "code {padding: 0.1em 0.3em; font-size: 0.9em;}"
                + "pre {padding: 0.8em; white-space: pre-wrap; direction: ltr; overflow-x: auto;}"
                + "pre code {padding: 0; background-color: transparent;}"
                + "hr {border: 0; border-top: 1px solid " + palette.Border + "; margin: 1.5em 0;}"
                + "ul, ol {padding-left: 1.4em; margin: 0 0 1em 0;} li {margin: 0.25em 0;}"
                + "table {border-collapse: collapse; width: 100%; margin: 1em 0; font-size: 0.95em;}"
                + "th, td {border: 1px solid " + palette.Border + "; padding: 0.4em 0.6em; text-align: start; vertical-align: top;}"
                + "th {background-color: " + palette.Surface + ";}"
                + ".wp-article-stacked-table > div {border: 1px solid " + palette.Border
                + "; border-radius: 6px; padding: 0.6em 0.8em; margin: 0.6em 0; background-color: " + palette.Surface + ";}"
                + ".wp-article-stacked-table p {margin: 0.2em 0;}"
                + ".wp-article-byline, .wp-article-source {color: " + palette.SecondaryText + "; font-size: 0.9em;}"
                + ".wp-article-image-alt {color: " + palette.SecondaryText + "; font-style: italic;}"
                + ".wp-article-math {font-family: serif; font-style: italic; background-color: " + palette.Tint
                + "; color: " + palette.TintText + "; padding: 0 0.2em; border-radius: 3px;}";
        return "<!DOCTYPE html><html><head><meta charset='utf-8'/>"
                + "<meta name='viewport' content='width=device-width, initial-scale=1'/>"
                + "<style type='text/css'>" + css + "</style></head>"
                + "<body dir='auto'>" + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }
}
