package word.text.editor.wordpad.service.premium;

import word.text.editor.wordpad.utils.Utility;

/**
 * Decides which features require an active Pro purchase.
 */
public final class PremiumFeatures {
    private PremiumFeatures() {}

    /** Journal option values that are available without Pro. */
    public static final String FREE_PAPER = "CLEAN";
    public static final String FREE_FONT = "INTER";
    public static final String FREE_ACCENT = "CYAN";
    public static final String FREE_DECORATION = "NONE";

    /** Whether this user has a valid Pro purchase. */
    public static boolean IsActive() {
        // Every Allows method reaches this on each call, so nothing is cached here and a change in
        // purchase state applies on the next check.
        return Utility.PREMIUM_PURCHASE;
    }

    /** Whether articles may be saved. */
    public static boolean AllowsArticleSave() {
        return IsActive();
    }

    /** Whether an image can be inserted into the document being edited. */
    public static boolean AllowsImageInsert() {
        return IsActive();
    }

    /** Whether the local web editor is available. */
    public static boolean AllowsLocalWebEditor() {
        return IsActive();
    }

    /** Whether template authoring is available. */
    public static boolean AllowsTemplateAuthoring() {
        return IsActive();
    }

    /** Whether users can change speech settings. */
    public static boolean AllowsSpeechSettings() {
        return IsActive();
    }

    /**
     * Whether a paper style may be used. Without Pro only an empty value,
     * {@code DEFAULT} and the free value are allowed.
     */
    public static boolean AllowsJournalPaper(String value) {
        return AllowsJournalOption(value, FREE_PAPER);
    }

    /** Whether a typography style may be used. */
    public static boolean AllowsJournalFont(String value) {
        return AllowsJournalOption(value, FREE_FONT);
    }

    /** Whether an accent colour may be used. */
    public static boolean AllowsJournalAccent(String value) {
        return AllowsJournalOption(value, FREE_ACCENT);
    }

    /** Whether a decorative border may be used. */
    public static boolean AllowsJournalDecoration(String value) {
        return AllowsJournalOption(value, FREE_DECORATION);
    }

    /**
     * With Pro every value passes. Otherwise only null, empty, "DEFAULT" or the exact free value
     * pass. Matching is case-sensitive, so "inter" is refused while "INTER" is allowed.
     */
    private static boolean AllowsJournalOption(String value, String freeValue) {
        if (IsActive()) {
            return true;
        }
        // A value that is empty or "DEFAULT" counts as free for every option kind.
        return value == null || value.isEmpty() || "DEFAULT".equals(value) || freeValue.equals(value);
    }
}
