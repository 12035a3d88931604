/*
 * Checks Interstitial against the banner and feed registered in Entry, its size by orientation,
 * and its delayed self-show when no load came first.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class InterstitialTest extends PlacementTest {
    /**
     * Each idle runs StandIn's posted answers: onAdReady from the load, then onAdShow from the
     * show.
     */
    private void loadAndShow() {
        Interstitial interstitial = new Interstitial();
        interstitial.load(activity, container, "i1", config("{}"), listener);
        idle();
        interstitial.show(activity, container, "i1", config("{}"), listener);
        idle();
    }

    @Test
    public void showHidesTheBannerAndFeedAndCloseRestoresThem() {
        FrameLayout bannerBox = new FrameLayout(activity);
        FrameLayout feedBox = new FrameLayout(activity);
        container.addView(bannerBox);
        container.addView(feedBox);
        // Banner and Feed report to their own Recorders, so listener holds only the interstitial's
        // calls.
        new Banner().show(activity, bannerBox, "b1", config("{}"), new Recorder());
        new Feed().show(activity, feedBox, "f1", config("{}"), new Recorder());
        idle();

        loadAndShow();
        assertEquals(List.of("onAdReady", "onAdShow"), listener.calls);
        assertEquals(View.GONE, bannerBox.getVisibility());
        assertEquals(View.GONE, feedBox.getVisibility());
        // Portrait: the screen's width less 60, half its height.
        ViewGroup.LayoutParams size = top().getLayoutParams();
        assertEquals(320 - 60, size.width);
        assertEquals(470 / 2, size.height);

        tap(top(), "Close");
        assertEquals("onAdDismissed", listener.calls.get(2));
        assertEquals(View.VISIBLE, bannerBox.getVisibility());
        assertEquals(View.VISIBLE, feedBox.getVisibility());
        // Hiding a feed removes its ad view, as FeedTest shows, so one child here means the close
        // rendered it again.
        assertEquals(1, feedBox.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void landscapeSizeKeepsMostOfTheScreen() {
        loadAndShow();
        ViewGroup.LayoutParams size = top().getLayoutParams();
        // In landscape the screen is 470 x 320 px: width 470 - 120 = 350, height 320 - 60 = 260.
        assertEquals(470 - 120, size.width);
        assertEquals(320 - 60, size.height);
    }

    @Test
    public void showWithoutLoadShowsByItselfAfterOneSecond() {
        new Interstitial().show(activity, container, "i1", config("{}"), listener);
        idle();
        // Nothing at first; after one second of simulated time the ad shows, with no onAdReady,
        // since no load was reported.
        assertEquals(List.of(), listener.calls);
        idleFor(1000);
        assertEquals(List.of("onAdShow"), listener.calls);
    }
}
