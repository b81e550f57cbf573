// Stand-in for the ad service's banner: an empty view of the banner's height that shows no ad.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (adSize.height * context.getResources().getDisplayMetrics().density)));
    }

    /**
     * Does nothing here; the library's loadAd requests an ad over the network.
     */
    public void loadAd() {
    }

    public void destroy() {
    }
}
