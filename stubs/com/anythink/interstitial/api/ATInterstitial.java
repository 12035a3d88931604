/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: an interstitial is a plain view over the activity's content, sized key_width x
 * key_height from the local extras when given, else full screen.
 */
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

import java.util.HashMap;
import java.util.Map;

public class ATInterstitial {
    private final String placementId;
    private ATInterstitialListener listener;
    private Map<String, Object> localExtra = new HashMap<>();
    private boolean ready;

    public ATInterstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra;
    }

    public void load() {
        StandIn.load(placementId, () -> {
            ready = true;
            listener.onInterstitialAdLoaded();
        }, error -> listener.onInterstitialAdLoadFail(error));
    }

    /** True from a successful load until the next show. */
    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (!ready) {
            StandIn.post(() -> listener.onInterstitialAdVideoError(new AdError("no interstitial is loaded")));
            return;
        }
        ready = false;
        ATAdInfo info = new ATAdInfo();
        StandIn.showIn(activity.findViewById(android.R.id.content),
                new FrameLayout.LayoutParams(size("key_width"), size("key_height"), Gravity.CENTER),
                "Interstitial ad", "Close",
                () -> listener.onInterstitialAdClicked(info),
                () -> listener.onInterstitialAdClose(info));
        StandIn.post(() -> listener.onInterstitialAdShow(info));
    }

    private int size(String key) {
        Object value = localExtra.get(key);
        return value instanceof Integer ? (Integer) value : ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
