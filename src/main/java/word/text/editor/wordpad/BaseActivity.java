package word.text.editor.wordpad;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import word.text.editor.wordpad.service.ThemePreference;

/**
 * The base of every screen: recreates it when the saved light/dark theme changed while it was
 * away, and (for the older View screens) keeps content out of the system bars.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private int appliedTheme = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        appliedTheme = ThemePreference.ResolvedId(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (usesLegacyContentInsets()) {
            View content = findViewById(android.R.id.content);
            ViewCompat.setOnApplyWindowInsetsListener(content, (view, windowInsets) -> {
                Insets bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return WindowInsetsCompat.CONSUMED;
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (recreatesOnThemeChange() && appliedTheme != ThemePreference.ResolvedId(this)) {
            recreate();
        }
    }

    /** Whether the content view is padded by the system bars (View screens); Compose screens draw edge to edge. */
    protected boolean usesLegacyContentInsets() {
        return true;
    }

    /** Whether the screen recreates itself when the saved theme changed while it was in the background. */
    protected boolean recreatesOnThemeChange() {
        return true;
    }
}
