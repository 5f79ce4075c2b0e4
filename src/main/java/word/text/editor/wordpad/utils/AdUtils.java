/*
 * Gives each ad placement a fixed string key, one constant per placement, so every caller uses the
 * same spelling; the class holds nothing else.
 */
package word.text.editor.wordpad.utils;

/** Ad unit ids, one per placement. */
public final class AdUtils {
    public static final String BANNER_EXPORT = "banner_export";
    public static final String INTERSTITIAL_MAIN_ACTIVITY = "interstitial_main_activity";
    public static final String INTERSTITIAL_PRINT = "interstitial_print";
    public static final String NATIVE_EXIT = "native_exit";
    public static final String NATIVE_EXPORT_ACTIVITY = "native_export_activity";
    public static final String NATIVE_EXPORT_DIALOG = "native_export_dialog";
    public static final String NATIVE_LOCK_SETTINGS = "native_lock_settings";
    public static final String NATIVE_PDF = "native_pdf";

    /**
     * Private, so the class is never instantiated.
     */
    private AdUtils() {
    }
}
