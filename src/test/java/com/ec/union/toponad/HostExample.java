/*
 * Shares the test SDK and looper idling with PlacementTest but builds its own activity and
 * container, and prints callbacks instead of recording them.
 */
package com.ec.union.toponad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ec.union.ad.sdk.platform.IECAd;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: plays the host ad SDK's part under Robolectric. It creates the placement named by -Dad
 * as the host does, loads and shows it with -DposId and -Dconfig, and prints each callback.
 * Run: mvn -q test -Dtest=HostExample -Dad=Feed -DposId=p1 -Dconfig='{"widthSizePercent":"60"}'
 * It is no test and asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {
    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Each property has a default, so a plain run shows a Feed with id p1 and an empty config.
        String ad = System.getProperty("ad", "Feed");
        String posId = System.getProperty("posId", "p1");
        JSONObject config = new JSONObject(System.getProperty("config", "{}"));
        // Looks the class up by simple name in this package and needs a no-argument constructor;
        // an unknown name throws ClassNotFoundException.
        IECAd placement = (IECAd) Class.forName("com.ec.union.toponad." + ad).getDeclaredConstructor().newInstance();
        Recorder listener = new Recorder() {
            @Override
            void record(String call) {
                System.out.println(ad + " " + call);
            }
        };
        System.out.println(ad + " load, posId \"" + posId + "\", config " + config);
        placement.load(activity, container, posId, config, listener);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(ad + " show");
        placement.show(activity, container, posId, config, listener);
        // Six seconds of simulated time let delayed answers, such as an interstitial's one-second
        // self-show after a show without load, run before the method returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }
}
