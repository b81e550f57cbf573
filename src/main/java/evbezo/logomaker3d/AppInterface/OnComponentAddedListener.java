package evbezo.logomaker3d.AppInterface;

/**
 * Each callback reports the picked item as its index in a Constants array, or the text entered.
 */
public interface OnComponentAddedListener {
    void OnBackgroundAdded(int backgroundId);
    void OnGradientAdded(int gradientId);
    void OnEffectAdded(int effectId);
    void OnLogoAdded(int logoId);
    void OnArcAdded(String text);
    void OnSolidBackgroundAdded(int solidBackId);
    void OnTextAdded(String text);
}
