// Stand-in for the sticker library's Sticker: one item on the canvas, drawn about its centre with
// its own matrix (flip, skew, 3D tilt, scale, rotation, then its place on the canvas).
package com.xiaopo.flying.sticker;

import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class Sticker {

    public float x, y, skew, horizontal, vertical, rotation, scale = 1;
    public boolean flippedHorizontally, flippedVertically;

    abstract float getWidth();

    abstract float getHeight();

    abstract void drawContent(Canvas canvas);

    Matrix getMatrix() {
        Matrix matrix = new Matrix();
        matrix.setTranslate(-getWidth() / 2, -getHeight() / 2);
        matrix.postScale(flippedHorizontally ? -1 : 1, flippedVertically ? -1 : 1);
        matrix.postSkew(skew, 0);
        Camera camera = new Camera();
        camera.rotateY(horizontal);
        camera.rotateX(vertical);
        Matrix tilt = new Matrix();
        camera.getMatrix(tilt);
        matrix.postConcat(tilt);
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        matrix.postTranslate(x, y);
        return matrix;
    }

    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawContent(canvas);
        canvas.restore();
    }

    /** Whether the canvas point lies on this sticker. */
    boolean contains(float px, float py) {
        Matrix inverse = new Matrix();
        getMatrix().invert(inverse);
        float[] point = {px, py};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
