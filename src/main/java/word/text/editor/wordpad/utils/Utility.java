package word.text.editor.wordpad.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeTraversor;
import org.jsoup.select.NodeVisitor;

import word.text.editor.wordpad.ApplicationClass;

/** App-wide flags and small helpers. */
public final class Utility {
    private static final String KEY_RATED = "key_app_rated";
    /** Ratings from here up go to the store listing; lower ones are thanked in the app. */
    private static final int STORE_RATING = 4;

    /** True only while the billing bridge reports an active Pro entitlement. */
    public static boolean PREMIUM_PURCHASE = false;
    public static int INTERSTITIAL_STRATEGY_COUNTER = 0;
    public static boolean isContextMenuModeExplorer = false;

    private Utility() {
    }

    /** Ads are only requested while the device is online. */
    public static boolean canShowAds(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        if (manager == null || manager.getActiveNetwork() == null) return false;
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** The rating prompt is offered until the user has rated once. */
    public static boolean shouldShowRatingPrompt(Context context) {
        return !ApplicationClass.getTinyDBInstance(context).getBoolean(KEY_RATED);
    }

    /** A pick of zero stars asks again later; a high rating opens the store listing. */
    public static void onRateUsClick(Activity activity, int stars) {
        if (stars <= 0) return;
        ApplicationClass.getTinyDBInstance(activity).putBoolean(KEY_RATED, true);
        if (stars < STORE_RATING) return;
        Uri listing = Uri.parse("market://details?id=" + activity.getPackageName());
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, listing));
        } catch (ActivityNotFoundException ignored) {
            // No store app on this device.
        }
    }

    /** Plain text as HTML: entities escaped, line breaks kept. */
    public static String escape(Context context, String text) {
        return TextUtils.htmlEncode(text == null ? "" : text).replace("\n", "<br>");
    }

    /**
     * HTML as plain text with its line breaks kept: a br, and the start and end of every block
     * (paragraph, div, list item, heading, table row), start a new line; runs of spaces inside a
     * line collapse to one. Used for the TXT export.
     */
    public static String convertHtmlToTextWithLineBreaks(String html) {
        if (html == null) return "";
        Element body = Jsoup.parse(html).body();
        StringBuilder text = new StringBuilder();
        NodeTraversor.traverse(new NodeVisitor() {
            @Override
            public void head(Node node, int depth) {
                if (node instanceof TextNode) {
                    String token = ((TextNode) node).text();
                    // A line never starts with the space left over from the markup.
                    if (text.length() == 0 || text.charAt(text.length() - 1) == '\n') {
                        token = token.replaceFirst("^\\s+", "");
                    }
                    text.append(token);
                } else if (node instanceof Element && "br".equals(((Element) node).normalName())) {
                    text.append('\n');
                } else if (node instanceof Element && breaksLine((Element) node)
                        && text.charAt(text.length() - 1) != '\t') {
                    // A block that starts after text on the same line (a sub-list inside its item);
                    // a cell, or a block at the start of one, stays on the row's line.
                    text.append('\n');
                }
            }

            private boolean isCell(Element element) {
                return "td".equals(element.normalName()) || "th".equals(element.normalName());
            }

            private boolean breaksLine(Element element) {
                return element != body && (element.isBlock() || "tr".equals(element.normalName()))
                        && text.length() > 0 && text.charAt(text.length() - 1) != '\n';
            }

            @Override
            public void tail(Node node, int depth) {
                if (!(node instanceof Element)) return;
                Element element = (Element) node;
                if (isCell(element)) {
                    text.append('\t');
                } else if (breaksLine(element)) {
                    // A block that already ended on a line break (e.g. <div><br></div>) adds none.
                    text.append('\n');
                }
            }
        }, body);
        // Trailing spaces are dropped from every line, then blank lines at the end.
        return text.toString().replaceAll("[ \\t]+\n", "\n").replaceAll("\\s+$", "");
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager manager = context.getSystemService(InputMethodManager.class);
        if (manager != null && view.requestFocus()) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
