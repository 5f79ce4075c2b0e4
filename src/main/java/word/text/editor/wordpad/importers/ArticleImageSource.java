/*
 * Parses HTML srcset strings into URL and descriptor candidates and uses them in two ways.
 * Absolutize rewrites the list with each URL resolved against a base, and Best picks one URL from
 * the srcset plus the element's own src. Widths come from w descriptors directly, or from x
 * descriptors multiplied by an assumed 800 pixel layout, and default to 800 otherwise, so all
 * candidates compete on one scale. TARGET_WIDTH is also the size ceiling that
 * ArticleImageProcessor applies.
 */
package word.text.editor.wordpad.importers;

import java.util.ArrayList;
import java.util.List;

/**
 * Selects the largest responsive-image candidate, preferring the smallest one at or above
 * the 1600 pixel target once that width is reached.
 */
final class ArticleImageSource {
    static final int TARGET_WIDTH = 1600;
    /**
     * Used as the width for candidates whose descriptor is missing or unparseable, and as the
     * multiplier for x descriptors.
     */
    private static final int ASSUMED_LAYOUT_WIDTH = 800;
    static final String[] SINGLE_SOURCE_ATTRIBUTES =
        new String[] {"src", "data-src", "data-original", "data-lazy-src"};

    private ArticleImageSource() {}

    /**
     * Keeps the candidate order and each descriptor. Candidates that fail to resolve are skipped.
     * An empty or unparseable srcset, or a base that is not a valid URL, yields an empty string.
     */
    static String Absolutize(String srcset, String baseUri) {
        List<Candidate> candidates = Parse(srcset);
        if (candidates.isEmpty()) return "";
        java.net.URL base;
        try { base = new java.net.URL(baseUri); } catch (Exception invalidBase) { return ""; }
        StringBuilder result = new StringBuilder();
        for (Candidate candidate : candidates) {
            String absolute;
            try { absolute = new java.net.URL(base, candidate.Url).toString(); }
            catch (Exception invalidCandidate) { continue; }
            if (result.length() > 0) result.append(", ");
            result.append(absolute);
            if (!candidate.Descriptor.isEmpty()) result.append(' ').append(candidate.Descriptor);
        }
        return result.toString();
    }

    /**
     * The src is added last with no descriptor, so it counts as 800 wide and wins only against
     * narrower candidates. For "a 800w, b 2000w, c 1700w", b beats a, then c beats b because both
     * reach 1600 and c is smaller. Ties keep the earlier candidate.
     */
    static String Best(String currentSrc, String srcset) {
        List<Candidate> candidates = Parse(srcset);
        if (currentSrc != null && !currentSrc.trim().isEmpty()) {
            candidates.add(new Candidate(currentSrc.trim(), ""));
        }

        Candidate best = null;
        int bestWidth = 0;
        for (Candidate candidate : candidates) {
            int effectiveWidth = candidate.Width();
            if (best == null || IsBetter(effectiveWidth, bestWidth)) {
                best = candidate;
                bestWidth = effectiveWidth;
            }
        }
        return best == null ? "" : best.Url;
    }

    /**
     * Splitting on commas alone would break URLs that contain commas. Instead, a URL runs until
     * whitespace and its descriptor runs until the next comma.
     */
    private static List<Candidate> Parse(String srcset) {
        List<Candidate> result = new ArrayList<>();
        if (srcset == null || srcset.trim().isEmpty()) return result;
        int position = 0;
        int length = srcset.length();
        while (position < length) {
            while (position < length && (Character.isWhitespace(srcset.charAt(position))
                || srcset.charAt(position) == ',')) {
                position++;
            }
            int urlStart = position;
            while (position < length && !Character.isWhitespace(srcset.charAt(position))) position++;
            // No characters left after skipping separators means the input is exhausted.
            if (position == urlStart) break;
            String rawUrl = srcset.substring(urlStart, position);
            String url;
            String descriptor;
            // A token ending in a comma, such as "a.jpg," in "a.jpg,b.jpg 2x", has no descriptor.
            // Its trailing commas are stripped and the scan resumes at the next URL.
            if (rawUrl.endsWith(",")) {
                // A trailing comma ends a candidate that has no descriptor.
                int urlEnd = rawUrl.length();
                while (urlEnd > 0 && rawUrl.charAt(urlEnd - 1) == ',') urlEnd--;
                url = rawUrl.substring(0, urlEnd);
                descriptor = "";
            } else {
                while (position < length && Character.isWhitespace(srcset.charAt(position))) position++;
                int descriptorStart = position;
                while (position < length && srcset.charAt(position) != ',') position++;
                descriptor = srcset.substring(descriptorStart, position).trim();
                url = rawUrl;
                // Steps past the comma that ended the descriptor.
                if (position < length) position++;
            }
            if (!url.isEmpty()) result.add(new Candidate(url, descriptor));
        }
        return result;
    }

    /**
     * Below the target, wider always wins. Once the current best reaches the target, only a
     * narrower candidate that still reaches it replaces it.
     */
    private static boolean IsBetter(int candidateWidth, int currentWidth) {
        if (currentWidth >= TARGET_WIDTH) {
            return candidateWidth >= TARGET_WIDTH && candidateWidth < currentWidth;
        }
        return candidateWidth > currentWidth;
    }

    private static final class Candidate {
        final String Url;
        final String Descriptor;

        Candidate(String url, String descriptor) {
            Url = url;
            Descriptor = descriptor;
        }

        /**
         * "640w" gives 640, and "1.5x" gives round(1.5 × 800) = 1200. Fractional w values are
         * truncated, so "1199.9w" gives 1199. An empty or malformed descriptor gives 800.
         */
        int Width() {
            String descriptor = Descriptor.trim().toLowerCase(java.util.Locale.US);
            try {
                if (descriptor.endsWith("w")) {
                    return (int) Double.parseDouble(descriptor.substring(0, descriptor.length() - 1));
                }
                if (descriptor.endsWith("x")) {
                    double multiplier = Double.parseDouble(descriptor.substring(0, descriptor.length() - 1));
                    return (int) Math.round(multiplier * ASSUMED_LAYOUT_WIDTH);
                }
            } catch (NumberFormatException malformed) {
                // A malformed descriptor must not discard the otherwise valid URL.
            }
            return ASSUMED_LAYOUT_WIDTH;
        }
    }
}
