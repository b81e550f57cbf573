// Stand-in for the rounded-frame library's RCRelativeLayout: a RelativeLayout that clips its
// children to a rounded rectangle and draws a border around it.
package com.gcssloop.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RCRelativeLayout extends RelativeLayout {

    int radius;
    final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        // The attributes go only to RelativeLayout, so radius and stroke set in the layout XML are
        // ignored. The library's view reads them from the layout.
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0);
        strokePaint.setColor(Color.BLACK);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        RectF frame = new RectF(0, 0, getWidth(), getHeight());
        Path clip = new Path();
        clip.addRoundRect(frame, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.dispatchDraw(canvas);
        canvas.restore();
        if (strokePaint.getStrokeWidth() > 0) {
            float half = strokePaint.getStrokeWidth() / 2;
            frame.inset(half, half);
            canvas.drawRoundRect(frame, radius, radius, strokePaint);
        }
    }
}
