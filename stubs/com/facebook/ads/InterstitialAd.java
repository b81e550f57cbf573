// Stand-in for the ad service's interstitial: its ad never loads, so it is never shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context, String placementId) {
    }

    public void loadAd() {
    }

    public boolean isAdLoaded() {
        // Always false here; the library's returns true once an ad has loaded.
        return false;
    }

    public void show() {
    }
}
