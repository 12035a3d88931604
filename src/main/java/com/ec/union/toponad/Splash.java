/*
 * Loads a splash ad for the host's IECAd interface and shows it in the given container as soon as
 * it loads, forwarding SDK events to the caller's listener. Everything happens in show(), while
 * load() does nothing and isReady() always returns true. show() also stores the position id in a
 * static field, which RewardVideo reads to preload its own splash.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

public class Splash implements IECAd {
     ATSplashAd splashAd;
     /**
      * Static and overwritten by each show(). RewardVideo.load() treats an empty value as having
      * no splash position to preload.
      */
     public static String mPosId;

     @Override
     public void show(final Activity activity, final ViewGroup containner, String posId, JSONObject jsonObject, final IECAdListener adListener) {
          mPosId = posId;
          try {
               splashAd = new ATSplashAd(activity, mPosId, new ATSplashAdListener() {
                    @Override
                    public void onAdLoaded(boolean b) {
                         // The ad is shown as soon as it loads, into the container given to
                         // show().
                         if (splashAd != null) {
                              splashAd.show(activity, containner);
                         }
                    }

                    @Override
                    public void onAdLoadTimeout() {
                         Ut.logI("Topon 开屏 加载超时，");
                         // A timeout is reported as dismissed rather than failed, so the caller
                         // carries on as if the splash had finished.
                         adListener.onAdDismissed();
                    }

                    @Override
                    public void onNoAdError(AdError adError) {
                         adListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                    }

                    @Override
                    public void onAdShow(ATAdInfo atAdInfo) {
                         adListener.onAdShow();
                    }

                    @Override
                    public void onAdClick(ATAdInfo atAdInfo) {
                         adListener.onAdClick();
                    }

                    @Override
                    public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
                         adListener.onAdDismissed();
                    }
               });
               // Loading starts after the listener is attached, so the load callback will show the
               // ad.
               splashAd.loadAd();
          } catch (Exception e) {
               e.printStackTrace();
               adListener.onAdFailed(new ECAdError("splash show failed." + e.getMessage()));
          }
     }

     /**
      * Does nothing, because show() does its own loading.
      */
     @Override
     public void load(Activity activity, ViewGroup viewGroup, String posId, JSONObject jsonObject, IECAdListener listener) {
     }

     @Override
     public boolean isReady() {
          // Always true, so callers never wait for a preload before calling show().
          return true;
     }

     @Override
     public void entryAdScenario(String sceneId) {
     }

     @Override
     public void setVisibility(boolean visibility) {
     }

     @Override
     public void onPause(Activity activity) {
     }

     @Override
     public void onResume(Activity activity) {
     }

     @Override
     public void onStop(Activity activity) {
     }

     @Override
     public void onDestroy(Activity activity) {
     }

     @Override
     public void onRestart(Activity activity) {
     }

     @Override
     public void onStart(Activity activity) {
     }

     @Override
     public void onNewIntent(Activity activity, Intent intent) {
     }

     @Override
     public void onSaveInstanceState(Activity activity, Bundle outState) {
     }

     @Override
     public void onConfigurationChanged(Activity activity, Configuration newConfig) {
     }
}
