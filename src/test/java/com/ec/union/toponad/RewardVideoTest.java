/*
 * Checks RewardVideo's reward and close, its direct reward gated on the app's version code, the
 * no-ad toast from isReady, and a splash played before the video.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.anythink.rewardvideo.api.ATRewardVideoAd;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RewardVideoTest extends PlacementTest {
    private final RewardVideo rewardVideo = new RewardVideo();

    @Test
    public void rewardsAfterTheVideoThenDismissesOnClose() {
        rewardVideo.load(activity, container, "r1", config("{}"), listener);
        idle();
        rewardVideo.show(activity, container, "r1", config("{}"), listener);
        idle();
        assertEquals(List.of("onAdReady", "onAdShow"), listener.calls);
        // Advancing by VIDEO_MILLIS lets the reward come before the close.
        idleFor(ATRewardVideoAd.VIDEO_MILLIS);
        tap(top(), "Close");
        assertEquals(List.of("onAdReady", "onAdShow", "onAdReward", "onAdDismissed"), listener.calls);
    }

    @Test
    public void directRewardOnlyForTheAppsVersionCode() {
        // Makes the package manager report version code 7 for this app, the value
        // directRewardVersionCode is compared with.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).setLongVersionCode(7);
        rewardVideo.show(activity, container, "r1", config("{\"isDirectReward\":true,\"directRewardVersionCode\":\"7\"}"), listener);
        rewardVideo.show(activity, container, "r1", config("{\"isDirectReward\":true,\"directRewardVersionCode\":\"8\"}"), listener);
        // Version 7 matches and rewards at once, with no video; with 8, show takes the normal path
        // and fails, as nothing was loaded.
        assertEquals(List.of("onAdReward", "onAdFailed: null == rewardVideoAd"), listener.calls);
    }

    @Test
    public void isReadyWithNoVideoPostsTheNoAdTipUnlessItIsClosed() {
        rewardVideo.load(activity, container, "", config("{}"), listener);
        idle();
        assertFalse(rewardVideo.isReady());
        // A second idle lets the toast appear before its text is read.
        idle();
        assertEquals("暂无广告，请稍后再试", ShadowToast.getTextOfLatestToast());

        rewardVideo.load(activity, container, "", config("{\"isCloseNoRewardVideoTip\":true}"), listener);
        idle();
        assertFalse(rewardVideo.isReady());
        idle();
        // Still one toast, so isCloseNoRewardVideoTip kept the second from showing.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void theSplashPlaysFirstAndTheVideoAfterItsDismissal() {
        new Splash().show(activity, container, "s1", config("{}"), new Recorder());
        idle();
        tap(container, "Skip");

        rewardVideo.load(activity, container, "r1", config("{\"isShowSplashBeforeReward\":true}"), listener);
        idle();
        rewardVideo.show(activity, container, "r1", config("{\"isShowSplashBeforeReward\":true}"), listener);
        idle();
        assertEquals(List.of("onAdReady"), listener.calls);
        // Only onAdReady so far, and the container holds the splash: the video waits for the
        // splash to be dismissed.
        assertEquals(1, container.getChildCount());

        tap(container, "Skip");
        idle();
        // Skipping empties the container, and the video then shows over the activity's content,
        // not inside the container.
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onAdReady", "onAdShow"), listener.calls);
    }
}
