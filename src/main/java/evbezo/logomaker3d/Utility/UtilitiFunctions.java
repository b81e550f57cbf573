/*
 * Provides one static helper that decodes a drawable resource at a reduced size to save memory.
 */
package evbezo.logomaker3d.Utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UtilitiFunctions {

    /**
     * Decodes a drawable resource subsampled by the largest power of two that keeps it at least
     * height by width.
     */
    public static Bitmap getScaledBitmap(int resId, Context context, int height, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions into options and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        options.inSampleSize = 1;
        // Both targets must be at least 1 for this test to end the loop. For example, a 1000x800
        // image with a 200x200 target goes to 2 (500x400), then 4 (250x200), and stops because
        // 1000/8 = 125 < 200, giving a 250x200 bitmap.
        while (options.outHeight / (options.inSampleSize * 2) >= height
                && options.outWidth / (options.inSampleSize * 2) >= width) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
