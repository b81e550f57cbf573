// Stand-in for the sticker library's image sticker: a drawable (a logo or a bitmap) fitted into a
// square of the given side.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {

    public final Drawable drawable;
    final float width, height;

    DrawableSticker(Drawable drawable, float side) {
        this.drawable = drawable;
        int intrinsicWidth = Math.max(1, drawable.getIntrinsicWidth());
        int intrinsicHeight = Math.max(1, drawable.getIntrinsicHeight());
        // The drawable is scaled here to fit a square of the given side. The library's
        // DrawableSticker keeps the drawable's intrinsic size.
        float fit = side / Math.max(intrinsicWidth, intrinsicHeight);
        width = intrinsicWidth * fit;
        height = intrinsicHeight * fit;
        drawable.setBounds(0, 0, (int) width, (int) height);
    }

    @Override
    float getWidth() {
        return width;
    }

    @Override
    float getHeight() {
        return height;
    }

    @Override
    void drawContent(Canvas canvas) {
        drawable.draw(canvas);
    }
}
