/*
 * Checks Splash in the host's container: it shows with no onAdReady, a tap on the ad counts as a
 * click, Skip removes it and dismisses, and an empty id fails.
 */
package com.ec.union.toponad;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

public class SplashTest extends PlacementTest {
    @Test
    public void showPutsTheSplashInTheContainerAndSkipDismissesIt() {
        new Splash().show(activity, container, "s1", config("{}"), listener);
        idle();
        assertEquals(1, container.getChildCount());
        tap(container, "Splash ad");
        tap(container, "Skip");
        assertEquals(0, container.getChildCount());
        assertEquals(List.of("onAdShow", "onAdClick", "onAdDismissed"), listener.calls);
    }

    @Test
    public void emptyIdFails() {
        new Splash().show(activity, container, "", config("{}"), listener);
        idle();
        // StandIn's load failure text is passed through unchanged.
        assertEquals(List.of("onAdFailed: placement id is empty"), listener.calls);
    }
}
