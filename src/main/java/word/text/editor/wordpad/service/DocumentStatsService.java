package word.text.editor.wordpad.service;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

/** The statistics of a document's HTML: words, sentences, characters and its creation date. */
public final class DocumentStatsService {
    /** Elements that end a sentence even without closing punctuation, like a heading. */
    private static final Set<String> BLOCK_TAGS = new HashSet<>(Arrays.asList(
            "p", "div", "li", "ul", "ol", "blockquote", "pre", "h1", "h2", "h3", "h4", "h5", "h6",
            "br", "tr", "td", "th", "table"
    ));

    /** Zero-width characters join what they separate. */
    private static final Pattern INVISIBLE = Pattern.compile("[\\u200B\\u200C\\u200D\\uFEFF]");
    /** Runs of any whitespace, the non-breaking and typographic spaces included. */
    private static final Pattern SPACES =
            Pattern.compile("[\\s\\u00A0\\u1680\\u180E\\u2000-\\u200A\\u202F\\u205F\\u3000]+");

    private DocumentStatsService() {
    }

    /** The counts as display strings, as the stats screen shows them. */
    public static final class Counts {
        public final String Words;
        public final String Sentences;
        public final String Characters;

        public Counts(String words, String sentences, String characters) {
            Words = words;
            Sentences = sentences;
            Characters = characters;
        }
    }

    /** Whether the HTML holds any visible text; markup, images and whitespace alone do not count. */
    public static boolean HasContent(String html) {
        return !Blocks(html).isEmpty();
    }

    /**
     * Counts the visible text of the HTML, block by block (paragraphs, headings, list items, line
     * breaks, table cells). Words are the whitespace-separated runs holding a letter or digit, so
     * a lone dash is not a word and a word split by inline tags stays one. Characters are the code
     * points of each block, spaces included, with every run of whitespace counted as one space and
     * nothing counted between blocks. Sentences are the sentence-iterator segments holding a
     * letter or digit; the end of a block also ends a sentence, so a heading without a full stop
     * is one.
     */
    public static Counts Count(String html) {
        int words = 0;
        int sentences = 0;
        int characters = 0;
        for (String block : Blocks(html)) {
            for (String token : block.split(" ")) {
                if (HasWordCharacter(token, 0, token.length())) {
                    words++;
                }
            }
            sentences += Sentences(block);
            characters += block.codePointCount(0, block.length());
        }
        return new Counts(String.valueOf(words), String.valueOf(sentences), String.valueOf(characters));
    }

    /**
     * The creation time as a localized date and time, e.g. "March 4, 2025, 9:15 AM"; "" for an
     * unknown (non-positive) time.
     */
    public static String FormatCreatedAt(Context context, long createdAt) {
        if (createdAt <= 0) {
            return "";
        }
        return DateUtils.formatDateTime(context, createdAt,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_TIME);
    }

    /** The visible text of the HTML split at block boundaries; script and style hold no text nodes. */
    private static List<String> Blocks(String html) {
        List<String> blocks = new ArrayList<>();
        if (html == null || html.isEmpty()) {
            return blocks;
        }
        Element body = Jsoup.parse(html).body();
        if (body == null) {
            return blocks;
        }
        StringBuilder current = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    current.append(((TextNode) node).getWholeText());
                } else if (node instanceof Element && BLOCK_TAGS.contains(((Element) node).normalName())) {
                    EndBlock(blocks, current);
                }
            }

            @Override
            public void tail(Node node, int depth) {
                if (node instanceof Element && BLOCK_TAGS.contains(((Element) node).normalName())) {
                    EndBlock(blocks, current);
                }
            }
        }, body);
        EndBlock(blocks, current);
        return blocks;
    }

    /** Adds the text gathered so far as one block, whitespace normalized, unless it is blank. */
    private static void EndBlock(List<String> blocks, StringBuilder current) {
        String text = SPACES.matcher(INVISIBLE.matcher(current).replaceAll("")).replaceAll(" ").trim();
        if (!text.isEmpty()) {
            blocks.add(text);
        }
        current.setLength(0);
    }

    private static int Sentences(String text) {
        BreakIterator iterator = BreakIterator.getSentenceInstance(Locale.getDefault());
        iterator.setText(text);
        int count = 0;
        int start = iterator.first();
        for (int end = iterator.next(); end != BreakIterator.DONE; start = end, end = iterator.next()) {
            if (HasWordCharacter(text, start, end)) {
                count++;
            }
        }
        return count;
    }

    private static boolean HasWordCharacter(String text, int start, int end) {
        for (int i = start; i < end; ) {
            int codePoint = text.codePointAt(i);
            if (Character.isLetterOrDigit(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }
}
