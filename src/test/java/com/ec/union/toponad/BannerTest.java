/*
 * Drives Banner through the test SDK: a show that loads, registers and fills the container,
 * visibility toggles on that container, a click then a close, and an empty placement id.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import android.view.View;

import java.util.List;

import org.junit.Test;

public class BannerTest extends PlacementTest {
    @Test
    public void showRegistersAndFillsTheContainerAndSetVisibilityHidesIt() {
        Banner banner = new Banner();
        banner.show(activity, container, "b1", config("{}"), listener);
        // StandIn posts the load's answer to the main looper, so the callbacks arrive only after
        // idling it.
        idle();
        assertSame(banner, Entry.adBanner);
        assertEquals(1, container.getChildCount());
        assertEquals(List.of("onAdReady", "onAdShow"), listener.calls);

        banner.setVisibility(false);
        assertEquals(View.GONE, container.getVisibility());
        banner.setVisibility(true);
        assertEquals(View.VISIBLE, container.getVisibility());

        // Hidden, then shown again, the new banner is visible.
        banner.setVisibility(false);
        banner.show(activity, container, "b1", config("{}"), listener);
        // show calls setVisibility(true) itself, so VISIBLE holds at once, without idling.
        assertEquals(View.VISIBLE, container.getVisibility());
    }

    @Test
    public void closeDismissesAndClearsVisibility() {
        Banner banner = new Banner();
        banner.show(activity, container, "b1", config("{}"), listener);
        idle();
        tap(container, "Banner ad");
        tap(container, "Close");
        assertEquals(List.of("onAdReady", "onAdShow", "onAdClick", "onAdDismissed"), listener.calls);
        assertFalse(banner.mVisibility);
    }

    @Test
    public void emptyIdFails() {
        new Banner().show(activity, container, "", config("{}"), listener);
        idle();
        // StandIn's failure text arrives as the ECAdError message, which Recorder appends after
        // "onAdFailed: ".
        assertEquals(List.of("onAdFailed: placement id is empty"), listener.calls);
    }
}
