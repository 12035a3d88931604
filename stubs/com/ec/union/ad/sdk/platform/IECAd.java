/*
 * Stand-in for the host ad SDK's API (com.ec.union.ad.sdk), which loads this plug-in and is served
 * by no registry: the placement interface that the host calls, with the methods the placements write.
 */
package com.ec.union.ad.sdk.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import org.json.JSONObject;

public interface IECAd {
    void show(Activity activity, ViewGroup container, String posId, JSONObject config, IECAdListener listener);

    void load(Activity activity, ViewGroup container, String posId, JSONObject config, IECAdListener listener);

    boolean isReady();

    void entryAdScenario(String sceneId);

    void setVisibility(boolean visibility);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onStart(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onSaveInstanceState(Activity activity, Bundle outState);

    void onConfigurationChanged(Activity activity, Configuration newConfig);
}
