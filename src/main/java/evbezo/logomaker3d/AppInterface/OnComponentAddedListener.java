package evbezo.logomaker3d.AppInterface;

/**
 * Each callback reports the picked item as a resource id, colour or font path.
 */
public interface OnComponentAddedListener {
    void OnBackgroundAdded(int resourceId);
    void OnGradientAdded(int resourceId);
    void OnEffectAdded(int resourceId);
    void OnLogoAdded(int resourceId);
    void OnArcAdded(String color);
    void OnSolidBackgroundAdded(int samplePathColor);
    void OnTextAdded(String fontPath);
}
