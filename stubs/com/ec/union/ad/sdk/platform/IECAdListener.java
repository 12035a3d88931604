/*
 * Stand-in for the host ad SDK's API (com.ec.union.ad.sdk), served by no registry: the listener that
 * the host hands to each placement.
 */
package com.ec.union.ad.sdk.platform;

public interface IECAdListener {
    void onAdReady();

    void onAdFailed(ECAdError error);

    void onAdShow();

    void onAdClick();

    void onAdDismissed();

    void onAdReward();
}
