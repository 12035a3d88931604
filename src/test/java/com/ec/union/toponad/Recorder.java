/*
 * Implements every IECAdListener callback by passing a fixed name to record, the single method to
 * override, as HostExample does to print instead.
 */
package com.ec.union.toponad;

import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.ArrayList;
import java.util.List;

/** The host's listener: records each callback by name, onAdFailed with its message. */
class Recorder implements IECAdListener {
    /**
     * Tests compare this list, in call order, with the expected names.
     */
    final List<String> calls = new ArrayList<>();

    void record(String call) {
        calls.add(call);
    }

    @Override
    public void onAdReady() {
        record("onAdReady");
    }

    @Override
    public void onAdFailed(ECAdError error) {
        // A null message shows as "onAdFailed: null".
        record("onAdFailed: " + error.getMessage());
    }

    @Override
    public void onAdShow() {
        record("onAdShow");
    }

    @Override
    public void onAdClick() {
        record("onAdClick");
    }

    @Override
    public void onAdDismissed() {
        record("onAdDismissed");
    }

    @Override
    public void onAdReward() {
        record("onAdReward");
    }
}
