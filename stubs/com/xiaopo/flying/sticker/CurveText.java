// Stand-in for the sticker library's CurveText: its text laid along the upper half of a circle
// whose length fits the text, so that it reads as curved.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

public class CurveText extends TextSticker {

    CurveText(String text, float textSize) {
        super(text, textSize);
    }

    float radius() {
        return paint.measureText(text) / (float) Math.PI;
    }

    @Override
    float getWidth() {
        return 2 * (radius() + textHeight());
    }

    @Override
    float getHeight() {
        return radius() + 2 * textHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        float margin = textHeight();
        Path arc = new Path();
        arc.addArc(new RectF(margin, margin, margin + 2 * radius(), margin + 2 * radius()), 180, 180);
        canvas.drawTextOnPath(text, arc, 0, 0, paint);
    }
}
