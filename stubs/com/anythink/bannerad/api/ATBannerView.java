/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: a banner view whose ad is a plain child
 * with a close control.
 */
package com.anythink.bannerad.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATBannerView extends FrameLayout {
    private String placementId;
    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandIn.load(placementId, () -> {
            ATAdInfo info = new ATAdInfo();
            removeAllViews();
            StandIn.showIn(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                    "Banner ad", "Close",
                    () -> listener.onBannerClicked(info),
                    () -> listener.onBannerClose(info));
            listener.onBannerLoaded();
            listener.onBannerShow(info);
        }, error -> listener.onBannerFailed(error));
    }
}
