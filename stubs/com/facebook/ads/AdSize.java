// Stand-in for the ad service's AdSize: only the two banner heights that the app asks for.
package com.facebook.ads;

/**
 * Only two sizes here; the library's enum has more, such as BANNER_HEIGHT_50.
 */
public enum AdSize {
    BANNER_HEIGHT_90(90),
    RECTANGLE_HEIGHT_250(250);

    final int height;

    AdSize(int height) {
        this.height = height;
    }
}
