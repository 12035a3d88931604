/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: one loaded native ad, rendered through
 * the app's renderer. Taps on the views given to prepare are clicks; the impression follows prepare.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.StandIn;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import java.util.List;

public class NativeAd {
    /** The stand-in is no ad network of its own. */
    private static final int NETWORK_FIRM_ID = 0;

    private final Context context;
    private final CustomNativeAd customNativeAd = new CustomNativeAd();
    private final ATAdInfo info = new ATAdInfo();
    private ATNativeEventListener eventListener;

    NativeAd(Context context) {
        this.context = context;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        this.eventListener = listener;
    }

    /** The plain creative has no close control, so this listener is never called. */
    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
    }

    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer<CustomNativeAd> renderer) {
        View view = renderer.createView(context, NETWORK_FIRM_ID);
        adView.addView(view);
        renderer.renderAdView(view, customNativeAd);
    }

    /**
     * layoutParams is ignored in this stub, while TopOn's prepare uses it to place the network's
     * ad-choice view.
     */
    public void prepare(ATNativeAdView adView, List<View> clickViews, FrameLayout.LayoutParams layoutParams) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> eventListener.onAdClicked(adView, info));
        }
        StandIn.post(() -> eventListener.onAdImpressed(adView, info));
    }

    /** Nothing plays, so there is nothing to pause. */
    public void onPause() {
    }

    /**
     * Empty, like onPause: TopOn's NativeAd resumes a video creative here, but this stub plays
     * nothing.
     */
    public void onResume() {
    }
}
