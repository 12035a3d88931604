/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: the native request's callbacks.
 */
package com.anythink.nativead.api;

import com.anythink.core.api.AdError;

public interface ATNativeNetworkListener {
    void onNativeAdLoaded();

    void onNativeAdLoadFail(AdError adError);
}
