/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: a reward video is a plain view over the activity's content whose "video" runs
 * VIDEO_MILLIS on the main looper before the reward; closed earlier, it gives none.
 */
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.api.StandIn;

public class ATRewardVideoAd {
    public static final long VIDEO_MILLIS = 3000;

    private final String placementId;
    private ATRewardVideoListener listener;
    private boolean ready;

    public ATRewardVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        StandIn.load(placementId, () -> {
            ready = true;
            listener.onRewardedVideoAdLoaded();
        }, error -> listener.onRewardedVideoAdFailed(error));
    }

    /** True from a successful load until the next show. */
    public boolean isAdReady() {
        return ready;
    }

    public void show(Activity activity) {
        ATAdInfo info = new ATAdInfo();
        if (!ready) {
            StandIn.post(() -> listener.onRewardedVideoAdPlayFailed(new AdError("no reward video is loaded"), info));
            return;
        }
        ready = false;
        boolean[] closed = {false};
        StandIn.showIn(activity.findViewById(android.R.id.content),
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT),
                "Reward video ad", "Close",
                () -> listener.onRewardedVideoAdPlayClicked(info),
                () -> {
                    closed[0] = true;
                    listener.onRewardedVideoAdClosed(info);
                });
        StandIn.post(() -> listener.onRewardedVideoAdPlayStart(info));
        StandIn.postDelayed(() -> {
            // A video closed before its end gives no reward.
            if (!closed[0]) {
                listener.onRewardedVideoAdPlayEnd(info);
                listener.onReward(info);
            }
        }, VIDEO_MILLIS);
    }
}
