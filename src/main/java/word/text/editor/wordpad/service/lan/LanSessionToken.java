/*
 * Builds session tokens by joining one random noun and one random verb with a hyphen, drawing from
 * word lists in the app's assets. Each list is read once, filtered to lowercase words of three to
 * nine letters, deduplicated and cached in a volatile field guarded by double-checked locking on
 * the class. A list with fewer than 256 distinct words fails the load. IsWellFormed checks the
 * same shape a generated token has.
 */
package word.text.editor.wordpad.service.lan;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class LanSessionToken {
    /**
     * With both lists at this minimum, a token has at least 256 × 256 = 65,536 possible values.
     */
    private static final int MINIMUM_WORDS = 256;
    private static final String NOUN_ASSET = "lan/nouns.txt";
    private static final String VERB_ASSET = "lan/verbs.txt";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static volatile List<String> cachedNouns;
    private static volatile List<String> cachedVerbs;

    private LanSessionToken() {
    }

    public static String Create(Context context) throws Exception {
        return CreateFromWords(LoadNouns(context), LoadVerbs(context), RANDOM);
    }

    public static boolean IsWellFormed(String value) {
        // Accepts the exact pattern Create produces, for example "abc-defgh"; uppercase letters,
        // digits or extra parts fail.
        return value != null && value.matches("[a-z]{3,9}-[a-z]{3,9}");
    }

    /**
     * Takes the random source as a parameter; each half is picked uniformly by index.
     */
    static String CreateFromWords(List<String> nouns, List<String> verbs, SecureRandom random) {
        if (nouns.isEmpty() || verbs.isEmpty()) throw new IllegalArgumentException("A noun list and a verb list are required");
        return nouns.get(random.nextInt(nouns.size())) + "-" + verbs.get(random.nextInt(verbs.size()));
    }

    private static List<String> LoadNouns(Context context) throws Exception {
        // The fast path reads the volatile field once without locking; the synchronized block
        // checks again so that concurrent first calls read the asset only once.
        List<String> value = cachedNouns;
        if (value != null) return value;
        synchronized (LanSessionToken.class) {
            if (cachedNouns == null) cachedNouns = ReadWordList(context, NOUN_ASSET);
            return cachedNouns;
        }
    }

    private static List<String> LoadVerbs(Context context) throws Exception {
        List<String> value = cachedVerbs;
        if (value != null) return value;
        synchronized (LanSessionToken.class) {
            if (cachedVerbs == null) cachedVerbs = ReadWordList(context, VERB_ASSET);
            return cachedVerbs;
        }
    }

    private static List<String> ReadWordList(Context context, String asset) throws Exception {
        Set<String> words = new LinkedHashSet<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(asset), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                // Skips blank lines, '#' comment lines and anything outside the token alphabet, so
                // every cached word also passes IsWellFormed's rule for each half.
                if (word.isEmpty() || word.charAt(0) == '#' || !word.matches("[a-z]{3,9}")) continue;
                words.add(word);
            }
        }
        if (words.size() < MINIMUM_WORDS) throw new IllegalStateException("The local-session wordlist is incomplete: " + asset);
        // The set keeps file order and drops duplicates, so the size check counts distinct words.
        return Collections.unmodifiableList(new ArrayList<>(words));
    }
}
