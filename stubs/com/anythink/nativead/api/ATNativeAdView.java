/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: the frame a native ad is rendered into.
 */
package com.anythink.nativead.api;

import android.content.Context;
import android.widget.FrameLayout;

public class ATNativeAdView extends FrameLayout {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
