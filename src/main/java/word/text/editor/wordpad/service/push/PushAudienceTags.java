/*
 * Builds the user's segmentation tags and sends them with the device language. The tags are the
 * Pro state, the app version and one true or false tag per known onboarding interest. The send is
 * skipped when the tags match the last set sent.
 */
package word.text.editor.wordpad.service.push;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import word.text.editor.wordpad.ApplicationClass;
import word.text.editor.wordpad.constants.OnboardingInterests;
import word.text.editor.wordpad.service.OnboardingPreference;
import word.text.editor.wordpad.service.premium.PremiumFeatures;

/**
 * Publishes the user facts that notifications can be segmented by.
 */
public final class PushAudienceTags {

    private static final String TAG_PRO = "pro";
    private static final String TAG_APP_VERSION = "app_version";
    private static final String TAG_INTEREST_PREFIX = "interest_";

    /** Tag values are strings. */
    private static final String TRUE = "true";
    private static final String FALSE = "false";

    private PushAudienceTags() {}

    public static void Sync(Context context) {
        Context application = context.getApplicationContext();
        Map<String, String> tags = Build(application);

        // Skip the update when nothing changed since the last sync.
        String signature = tags.toString();
        if (signature.equals(ApplicationClass.getTinyDBInstance(application).getString("key_push_tags_signature"))) {
            return;
        }

        OneSignalPush.SetTags(tags, Locale.getDefault().getLanguage());
        // Saved after sending, so the next Sync with identical tags returns early.
        ApplicationClass.getTinyDBInstance(application).putString("key_push_tags_signature", signature);
    }

    private static Map<String, String> Build(Context application) {
        Map<String, String> tags = new LinkedHashMap<>();

        tags.put(TAG_PRO, PremiumFeatures.IsActive() ? TRUE : FALSE);
        tags.put(TAG_APP_VERSION, "4.0.3");

        List<String> interests = OnboardingPreference.Interests(application);
        // Each entry in OnboardingInterests.ALL gets a tag, so unselected interests are published
        // as false. Stored interests not in ALL get no tag.
        for (String interest : OnboardingInterests.ALL) {
            tags.put(TAG_INTEREST_PREFIX + interest,
                interests.contains(interest) ? TRUE : FALSE);
        }
        return tags;
    }
}
