/*
 * Holds the fixed item lists that the panels show and look up by tapped position. The order of
 * each array is both the on-screen order and the index a tap reports, so inserting an entry shifts
 * every later position. Each array is the single source for its adapter and its lookup.
 */
package evbezo.logomaker3d.Utility;

import evbezo.logomaker3d.R;

/**
 * The art that the panels offer: drawable ids of logos, backgrounds, effects and text patterns,
 * and the asset paths of the fonts.
 */
public class Constants {

    public static final int[] LOGOCAT = {R.drawable.logo_1, R.drawable.logo_2, R.drawable.logo_3};

    public static final int[] SOLIDGRA = {R.drawable.gradient_1, R.drawable.gradient_2, R.drawable.gradient_3};

    public static final int[] SOLID = {R.drawable.solid_1, R.drawable.solid_2, R.drawable.solid_3};

    public static final int[] PATTREN = {R.drawable.pattern_1, R.drawable.pattern_2, R.drawable.pattern_3};

    public static final int[] Effects = {R.drawable.effect_1, R.drawable.effect_2, R.drawable.effect_3};

    public static final int[] TEXTPATTERN = {R.drawable.text_pattern_1, R.drawable.text_pattern_2, R.drawable.text_pattern_3};

    /**
     * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects.
     */
    public static final String[] FONTS = {"fonts/DejaVuSans.ttf", "fonts/DejaVuSerif.ttf", "fonts/DejaVuSansMono.ttf"};
}
