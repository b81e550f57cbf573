// Stand-in for the sticker library's TextSticker: one line of text, in a colour or filled with a
// pattern bitmap.
package com.xiaopo.flying.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.TextPaint;

public class TextSticker extends Sticker {

    public final String text;
    public final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    TextSticker(String text, float textSize) {
        this.text = text;
        paint.setTextSize(textSize);
        paint.setColor(Color.BLACK);
    }

    public void setTextColor(int color) {
        paint.setShader(null);
        paint.setColor(color);
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    /** Fills the letters with the bitmap, repeated. */
    public void setTextImage(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    float textHeight() {
        return paint.getTextSize() * 1.25f;
    }

    @Override
    float getWidth() {
        return paint.measureText(text);
    }

    @Override
    float getHeight() {
        return textHeight();
    }

    @Override
    void drawContent(Canvas canvas) {
        // Drawn as one line with drawText, so line breaks are not laid out. The library's
        // TextSticker lays its text out over several lines.
        canvas.drawText(text, 0, paint.getTextSize(), paint);
    }
}
