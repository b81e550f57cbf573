/*
 * Callback contract for edits to the selected design component: each method passes one new value,
 * a Typeface for the font and otherwise an int, such as a rotation in degrees or a colour.
 */
package evbezo.logomaker3d.AppInterface;

import android.graphics.Typeface;

public interface OnComponentChangeListener {
    void onFontChanged(Typeface font);

    void onScaleChanged(int value);

    void onHorizontalChanged(int value);

    void onVerticalChanged(int value);

    void onRotateChanged(int degree);

    void onTextPatternChanged(int textPattern);

    void onSkewBarChanged(int value);

    void onStrokeChanged(int value);

    void onRoundChanged(int value);

    void onFlipChanged(int value);

    void onBorderColorChanged(int color);

    void onEffectsOpacityChanged(int value);
}
