/*
 * Every case starts from cleared static registers and a fresh activity; as StandIn posts every SDK
 * answer to the main looper, tests advance it with idle or idleFor before asserting.
 */
package com.ec.union.toponad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An activity with the host's container, as the host sets it up, and a recording listener. */
@RunWith(RobolectricTestRunner.class)
public abstract class PlacementTest {
    Activity activity;
    FrameLayout container;
    final Recorder listener = new Recorder();

    @Before
    public void setUpHost() {
        // Entry and Splash.mPosId are static and would otherwise carry one test's placements into
        // the next.
        Entry.adFeeds.clear();
        Entry.adBanner = null;
        Splash.mPosId = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    static JSONObject config(String json) {
        try {
            // Wraps the checked JSONException so configs can be written inline in test calls.
            return new JSONObject(json);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        // Advances the looper's clock and runs the messages posted with a delay up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The view put last over the activity's content: an interstitial or a reward video. */
    View top() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** Taps the visible view under root that shows text. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first match; with none, the get throws IndexOutOfBoundsException and the test
        // fails.
        found.get(0).performClick();
    }
}
