// Stand-in for the sticker library's StickerView: the canvas that draws the stickers in order,
// frames the current one, selects a sticker on a tap and moves it on a drag.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Imitates the library's sticker canvas: it draws the stickers over its child views, frames the
 * selected one unless locked, and on touch picks the topmost sticker under the finger and drags
 * it.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    public final List<Sticker> stickers = new ArrayList<>();
    Sticker current;
    OnStickerOperationListener listener;
    boolean locked, moved;
    float lastX, lastY;
    final Paint framePaint = new Paint();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2);
        framePaint.setColor(Color.GRAY);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    /** A locked canvas takes no touches and draws no selection frame. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    void add(Sticker sticker) {
        sticker.x = getWidth() / 2f;
        sticker.y = getHeight() / 2f;
        stickers.add(sticker);
        current = sticker;
        invalidate();
        if (listener != null) listener.onStickerAdded(sticker);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (current != null && !locked) {
            canvas.save();
            canvas.concat(current.getMatrix());
            canvas.drawRect(0, 0, current.getWidth(), current.getHeight(), framePaint);
            canvas.restore();
        }
    }

    /**
     * Only a one-finger drag and tap are handled, so the zoom, delete and double-tap callbacks
     * never fire here, unlike the library, where two fingers zoom and rotate a sticker.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = null;
                for (int i = stickers.size() - 1; i >= 0 && current == null; i--) {
                    if (stickers.get(i).contains(event.getX(), event.getY())) current = stickers.get(i);
                }
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (current == null) break;
                current.x += event.getX() - lastX;
                current.y += event.getY() - lastY;
                moved = true;
                break;
            case MotionEvent.ACTION_UP:
                if (current != null && listener != null) {
                    if (moved) listener.onStickerDragFinished(current);
                    else listener.onStickerClicked(current);
                }
                break;
        }
        lastX = event.getX();
        lastY = event.getY();
        invalidate();
        return current != null;
    }
}
