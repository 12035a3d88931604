/*
 * Part of the stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), which is not
 * rebuilt here: what its ad formats share. There is no network: every answer is posted to the main
 * looper, as the real SDK answers asynchronously, and every ad is a plain view.
 */
package com.anythink.core.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.function.Consumer;

public final class StandIn {
    private StandIn() {
    }

    public static void post(Runnable answer) {
        postDelayed(answer, 0);
    }

    public static void postDelayed(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }

    /**
     * Answers a load later on the main looper by the one rule for every load: an empty or null
     * placement id fails, any other id loads.
     */
    public static void load(String placementId, Runnable onLoaded, Consumer<AdError> onFailed) {
        post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                onFailed.accept(new AdError("placement id is empty"));
            } else {
                onLoaded.run();
            }
        });
    }

    /**
     * Puts a plain ad into parent: a dark block filled by its label, whose tap runs onTap, and a red
     * control with the word closeWord in its top right corner. The returned close, run by that
     * control or by the caller, removes the ad and then runs onClosed, once.
     */
    public static Runnable showIn(ViewGroup parent, ViewGroup.LayoutParams params, String label, String closeWord, Runnable onTap, Runnable onClosed) {
        Context context = parent.getContext();
        FrameLayout ad = new FrameLayout(context);
        Runnable close = () -> {
            if (ad.getParent() == parent) {
                parent.removeView(ad);
                onClosed.run();
            }
        };
        ad.setBackgroundColor(0xFF37474F);
        TextView text = new TextView(context);
        text.setText(label);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setOnClickListener(v -> onTap.run());
        ad.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView closeControl = new TextView(context);
        closeControl.setText(closeWord);
        closeControl.setTextColor(Color.WHITE);
        closeControl.setBackgroundColor(0xFFC62828);
        closeControl.setPadding(16, 8, 16, 8);
        closeControl.setOnClickListener(v -> close.run());
        ad.addView(closeControl, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        parent.addView(ad, params);
        return close;
    }
}
