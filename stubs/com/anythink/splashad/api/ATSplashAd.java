/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: a splash is a plain view in the given container that goes on its skip control or
 * after SHOW_MILLIS.
 */
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;

public class ATSplashAd {
    public static final long SHOW_MILLIS = 5000;

    private final String placementId;
    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        // isTimeout is always false here and onAdLoadTimeout is never called, while TopOn calls it
        // when a load runs past its fetch timeout.
        StandIn.load(placementId, () -> listener.onAdLoaded(false), error -> listener.onNoAdError(error));
    }

    public void show(Activity activity, ViewGroup container) {
        ATAdInfo info = new ATAdInfo();
        Runnable dismiss = StandIn.showIn(container,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                "Splash ad", "Skip",
                () -> listener.onAdClick(info),
                () -> listener.onAdDismiss(info, null));
        StandIn.post(() -> listener.onAdShow(info));
        StandIn.postDelayed(dismiss, SHOW_MILLIS);
    }
}
