/*
 * Wraps an SDK interstitial ad for the host's IECAd interface and supports two flows. In the
 * first, the interface load() marks the instance as preloaded and reports onAdReady, and a later
 * show() displays the ad if the SDK says it is ready. In the second, show() is called without a
 * prior load(), so it loads and then shows the ad automatically one second after it arrives. While
 * the ad is on screen, any banner or feed views that Entry tracks are hidden, and only those it
 * hid are restored when the ad closes.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class Interstitial implements IECAd {
     private ATInterstitial interstitial;
     private IECAdListener mIECAdListener;
     /**
      * Set only by the interface load(), and it stays true afterwards; it decides whether a
      * finished load is reported as ready or shown at once.
      */
     private boolean isFirstLoad;

     @Override
     public void show(final Activity activity, ViewGroup viewGroup, final String posId, JSONObject jsonObject, IECAdListener listener) {
          mIECAdListener = listener;
          try {
               // The preload flow only displays an ad that is already loaded and never starts a
               // new load here; if none is ready, the listener gets a failure.
               if (isFirstLoad) {
                    if (isReady()) {
                         interstitial.show(activity);
                    } else {
                         mIECAdListener.onAdFailed(new ECAdError("插屏还没准备好。"));
                    }
               } else {
                    // Without a prior interface load() the ad is loaded now, and the load callback
                    // shows it because isFirstLoad is still false.
                    load(activity, posId);
               }
          } catch (Exception e) {
               e.printStackTrace();
               if (mIECAdListener != null) {
                    mIECAdListener.onAdFailed(new ECAdError("插屏 show failed. " + e.getMessage()));
               }
          }
     }

     @Override
     public void load(final Activity activity, ViewGroup viewGroup, final String posId, JSONObject jsonObject, IECAdListener listener) {
          mIECAdListener = listener;
          // This must be set before the internal load so that onInterstitialAdLoaded reports
          // readiness instead of showing the ad.
          isFirstLoad = true;
          try {
               load(activity, posId);
          } catch (Exception e) {
               e.printStackTrace();
               if (mIECAdListener != null) {
                    mIECAdListener.onAdFailed(new ECAdError("full video load failed. " + e.getMessage()));
               }
          }
     }

     public void load(final Activity activity, final String posId) {
          // Each call replaces the previous ATInterstitial, so isReady() and the delayed show
          // always refer to the most recent load.
          interstitial = new ATInterstitial(activity, posId);
          interstitial.setAdListener(new ATInterstitialListener() {
               @Override
               public void onInterstitialAdLoaded() {
                    Ut.logD("onInterstitialAdLoaded posId=" + posId);
                    if (isFirstLoad) {
                         if (mIECAdListener != null) {
                              mIECAdListener.onAdReady();
                         }
                    } else {
                         // Used only in the load-and-show flow from show(); the ad is shown one
                         // second later on the main thread, using the interstitial held at that
                         // moment.
                         new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                              @Override
                              public void run() {
                                   if (interstitial != null) {
                                        interstitial.show(activity);
                                   }
                              }
                         }, 1 * 1000);
                    }
               }

               @Override
               public void onInterstitialAdLoadFail(AdError adError) {
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                    }
               }

               @Override
               public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdClick();
                    }
               }

               @Override
               public void onInterstitialAdShow(ATAdInfo atAdInfo) {
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdShow();
                    }
                    // Only a banner that is currently visible gets the external-hidden flag, so
                    // the close callback does not turn on a banner that was already hidden.
                    if (Entry.adBanner != null && Entry.adBanner.mVisibility) {
                         Entry.adBanner.isHiddenBannerExternal = true;
                         Entry.adBanner.setVisibility(false);
                    }
                    if (Entry.adFeeds.size() > 0) {
                         for (Feed feed : Entry.adFeeds) {
                              if (feed.mVisibility) {
                                   feed.isHiddenFeedExternal = true;
                                   feed.setVisibility(false);
                              }
                         }
                    }
               }

               @Override
               public void onInterstitialAdClose(ATAdInfo atAdInfo) {
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdDismissed();
                    }
                    // Restores only views that this class hid, as marked by the flags set in
                    // onInterstitialAdShow, and clears those flags.
                    if (Entry.adBanner != null && Entry.adBanner.isHiddenBannerExternal) {
                         Entry.adBanner.isHiddenBannerExternal = false;
                         Entry.adBanner.setVisibility(true);
                    }
                    if (Entry.adFeeds.size() > 0) {
                         for (Feed feed : Entry.adFeeds) {
                              if (feed.isHiddenFeedExternal) {
                                   feed.isHiddenFeedExternal = false;
                                   feed.setVisibility(true);
                              }
                         }
                    }
               }

               @Override
               public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
               }

               @Override
               public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
               }

               @Override
               public void onInterstitialAdVideoError(AdError adError) {
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                    }
               }
          });

          DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
          int width = 0;
          int height = 0;
          // The size asked for depends on orientation. In landscape, 1920x1080 px gives 1800x1020.
          // In portrait, 1080x1920 px gives 1020x960, which is the width less 60 and half the
          // height.
          if (Ut.isScreenOriatationLandscape(activity)) {
               width = displayMetrics.widthPixels - 120;
               height = displayMetrics.heightPixels - 60;
          } else {
               width = displayMetrics.widthPixels - 60;
               height = displayMetrics.heightPixels / 2;
          }

          Map<String, Object> extraMap = new HashMap<String, Object>();
          extraMap.put("key_width", width);
          extraMap.put("key_height", height);

          // The size extras are attached before load() so the SDK request carries them.
          interstitial.setLocalExtra(extraMap);
          interstitial.load();
     }

     @Override
     public boolean isReady() {
          // False until an internal load has created the ad object, and false after that until the
          // SDK reports the ad ready.
          return (interstitial != null) && interstitial.isAdReady();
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
