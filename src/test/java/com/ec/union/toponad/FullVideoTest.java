/*
 * Checks FullVideo's failure messages and its normal path, where the ad shows as a view over the
 * activity's content, reached through top().
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class FullVideoTest extends PlacementTest {
    @Test
    public void showFailsBeforeAnyLoadAndAfterAFailedOne() {
        FullVideo fullVideo = new FullVideo();
        fullVideo.show(activity, container, "v1", config("{}"), listener);
        fullVideo.load(activity, container, "", config("{}"), listener);
        idle();
        fullVideo.show(activity, container, "", config("{}"), listener);
        // Three failures in order: show before any load reports "null == interstitial", the load
        // with an empty id fails in StandIn, and show after that failed load gives "ad is not
        // ready".
        assertEquals(List.of("onAdFailed: null == interstitial", "onAdFailed: placement id is empty",
                "onAdFailed: ad is not ready"), listener.calls);
    }

    @Test
    public void loadShowClickAndClose() {
        FullVideo fullVideo = new FullVideo();
        fullVideo.load(activity, container, "v1", config("{}"), listener);
        idle();
        fullVideo.show(activity, container, "v1", config("{}"), listener);
        idle();
        tap(top(), "Interstitial ad");
        tap(top(), "Close");
        assertEquals(List.of("onAdReady", "onAdShow", "onAdClick", "onAdDismissed"), listener.calls);
    }
}
