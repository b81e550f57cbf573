// Stand-in for the sticker library's StickerLayout: the canvas that the editor adds stickers to
// and changes them on, each change setting one of the sticker's own properties.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

public class StickerLayout extends StickerView {

    public StickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float textSize() {
        return Math.min(getWidth(), getHeight()) / 8f;
    }

    float imageSide() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    public void addTextSticker(String text) {
        add(new TextSticker(text, textSize()));
    }

    public void addCurveTextSticker(String text) {
        add(new CurveText(text, textSize()));
    }

    public void addImageSticker(int drawableId) {
        add(new DrawableSticker(ContextCompat.getDrawable(getContext(), drawableId), imageSide()));
    }

    public void addImageSticker(Bitmap bitmap) {
        add(new DrawableSticker(new BitmapDrawable(getResources(), bitmap), imageSide()));
    }

    public void removeAllStickers() {
        stickers.clear();
        current = null;
        invalidate();
    }

    /** Redraws a sticker whose colour, font or pattern changed, where it stands. */
    public void replace(Sticker sticker) {
        invalidate();
    }

    /** Direction 1 flips horizontally, 2 vertically. */
    public void flip(Sticker sticker, int direction) {
        if (sticker == null) return;
        if (direction == 1) sticker.flippedHorizontally = !sticker.flippedHorizontally;
        else sticker.flippedVertically = !sticker.flippedVertically;
        invalidate();
        if (listener != null) listener.onStickerFlipped(sticker);
    }

    /** Seek-bar value in hundredths of the horizontal skew. */
    public void skewSticker(Sticker sticker, int value) {
        if (sticker == null) return;
        sticker.skew = value / 100f;
        invalidate();
    }

    /** Seek-bar value in degrees of tilt about the vertical axis. */
    public void horizontalSticker(Sticker sticker, int value) {
        if (sticker == null) return;
        sticker.horizontal = value;
        invalidate();
    }

    /** Seek-bar value in degrees of tilt about the horizontal axis. */
    public void verticalSticker(Sticker sticker, int value) {
        if (sticker == null) return;
        sticker.vertical = value;
        invalidate();
    }

    /** Seek-bar value in percent of the sticker's size. */
    public void scaleSticker(Sticker sticker, int value) {
        if (sticker == null) return;
        sticker.scale = value / 100f;
        invalidate();
    }

    /** Seek-bar value in degrees. */
    public void rotateSticker(Sticker sticker, int value) {
        if (sticker == null) return;
        sticker.rotation = value;
        invalidate();
    }
}
