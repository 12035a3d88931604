/*
 * Checks Feed from the host's side: sizing and placement of the native ad from the config, the
 * optional close button, hiding and showing again, and a click that dismisses. The assertions
 * reach into the layout Feed builds.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.anythink.nativead.api.ATNativeAdView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FeedTest extends PlacementTest {
    /**
     * Assumes the container's first child is a ViewGroup whose first child is the ATNativeAdView;
     * the casts throw if that layout changes.
     */
    private ATNativeAdView adView() {
        return (ATNativeAdView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
    }

    @Test
    public void showLaysTheAdOutFromTheConfigAndItsCloseButtonDismisses() {
        Feed feed = new Feed();
        // At 100 the close button is certain to be there for the tap below; the second test,
        // without this key, finds none.
        feed.show(activity, container, "f1", config("{\"widthSizePercent\":\"60\",\"aspectRatio\":\"2\","
                + "\"YOffsetPercent\":\"10\",\"probabilityOfOpenFeedCloseBtn\":100}"), listener);
        idle();
        assertTrue(Entry.adFeeds.contains(feed));
        // The impression preloads the next ad, which reports ready again.
        assertEquals(List.of("onAdReady", "onAdShow", "onAdReady"), listener.calls);
        // Robolectric's screen is 320 x 470 px: 60% of 320, that over 2, 10% of 470.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView().getLayoutParams();
        assertEquals(192, params.width);
        assertEquals(96, params.height);
        assertEquals(47, params.bottomMargin);

        tap(container, "×");
        assertEquals(0, container.getChildCount());
        assertEquals("onAdDismissed", listener.calls.get(3));
    }

    @Test
    public void withoutCloseButtonHideAndShowRenderAgainAndAClickDismisses() {
        Feed feed = new Feed();
        feed.show(activity, container, "f1", config("{}"), listener);
        idle();
        ArrayList<View> closeButtons = new ArrayList<>();
        container.findViewsWithText(closeButtons, "×", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(0, closeButtons.size());

        // Hiding also removes the ad view, and showing again renders a new one, so the child count
        // goes to 0, then back to 1.
        feed.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
        feed.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // A click on the ad view itself reports onAdClick, removes the ad and then reports
        // onAdDismissed.
        adView().performClick();
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onAdReady", "onAdShow", "onAdReady", "onAdClick", "onAdDismissed"), listener.calls);

        // Shown again after the click, the next ad appears.
        feed.show(activity, container, "f1", config("{}"), listener);
        idle();
        assertEquals(1, container.getChildCount());
    }
}
