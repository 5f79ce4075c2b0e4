/*
 * Turns two fixed lists of color resources into resolved color ints for a given Context: a preset
 * list of ten and a larger list of twenty. Each call builds a new array, so a caller can change
 * the result without affecting later calls. The class has only static helpers and a private
 * constructor, so it is never instantiated.
 */
package word.text.editor.wordpad.service.editor;

import android.content.Context;

import androidx.core.content.ContextCompat;

import word.text.editor.wordpad.R;

public final class EditorColorPalette {
    private EditorColorPalette() {
    }

    /**
     * The order is fixed, with white at index 0 and black at index 9, so any code that picks a
     * color by its position depends on this order staying the same.
     */
    public static int[] Presets(Context context) {
        return new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.azure),
                ContextCompat.getColor(context, R.color.antique_white),
                ContextCompat.getColor(context, R.color.slate_gray),
                ContextCompat.getColor(context, R.color.dark_sea_green),
                ContextCompat.getColor(context, R.color.amethyst_purple),
                ContextCompat.getColor(context, R.color.cornflower_blue),
                ContextCompat.getColor(context, R.color.cold),
                ContextCompat.getColor(context, R.color.crimson),
                ContextCompat.getColor(context, R.color.black)
        };
    }

    /**
     * Twenty colors that also open with white and end with black; slate_gray appears in both this
     * list and the ten-color list, so the two lists are not disjoint.
     */
    public static int[] PremiumPresets(Context context) {
        return new int[]{
                ContextCompat.getColor(context, R.color.white),
                ContextCompat.getColor(context, R.color.blue),
                ContextCompat.getColor(context, R.color.coral),
                ContextCompat.getColor(context, R.color.greenYellow),
                ContextCompat.getColor(context, R.color.teal),
                ContextCompat.getColor(context, R.color.olive),
                ContextCompat.getColor(context, R.color.pale_violet_red),
                ContextCompat.getColor(context, R.color.orange_red),
                ContextCompat.getColor(context, R.color.slate_gray),
                ContextCompat.getColor(context, R.color.peru),
                ContextCompat.getColor(context, R.color.olive_drab),
                ContextCompat.getColor(context, R.color.plum),
                ContextCompat.getColor(context, R.color.wheat),
                ContextCompat.getColor(context, R.color.indian_red),
                ContextCompat.getColor(context, R.color.beige),
                ContextCompat.getColor(context, R.color.aquamarine),
                ContextCompat.getColor(context, R.color.indigo),
                ContextCompat.getColor(context, R.color.midnight_blue),
                ContextCompat.getColor(context, R.color.sea_green),
                ContextCompat.getColor(context, R.color.black)
        };
    }
}
