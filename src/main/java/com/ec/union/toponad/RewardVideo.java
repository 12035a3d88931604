/*
 * Wraps an SDK rewarded video ad for the host's IECAd interface, with two optional behaviours set
 * by the JSON options. When direct reward is on and the configured version code equals the app's
 * version code, no ad is used at all: load() reports ready, isReady() returns true and show()
 * grants the reward at once. Otherwise load() builds and loads the video, and it can also preload
 * a splash ad using the position id stored by Splash.show(). show() then plays that splash first,
 * and the splash's dismiss callback starts the video. All of this state lives in instance fields
 * shared by load(), show(), isReady() and the listeners.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.anythink.splashad.api.IATSplashEyeAd;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

public class RewardVideo implements IECAd {
     private Activity mActivity;
     /**
      * Set true when the video loads and false on load failure, play failure or close; isReady()
      * asks the SDK directly instead of reading this flag.
      */
     private boolean isReady;
     private ViewGroup mContainer;
     private ATSplashAd splashAd;
     /**
      * When true and a splash has loaded, show() plays the splash first and the video follows when
      * the splash is dismissed.
      */
     private boolean isShowSplashBeforeReward;
     /**
      * Set by the splash listener. It also stops load() from loading a second splash while one is
      * already loaded.
      */
     private boolean isSplashReady;
     private ATRewardVideoAd rewardVideoAd;
     /**
      * When false, the default, a call to isReady() that finds no video also shows a short toast
      * to the user.
      */
     private boolean isCloseNoRewardVideoTip;
     private IECAdListener mIECAdListener;
     // 直接奖励的渠道包版本号。
     private boolean isDirectReward;
     /**
      * Empty when the option is missing (optString default), and an empty value turns direct
      * reward off even if isDirectReward is true.
      */
     private String directRewardVersionCode;
     private String appVersionCode;

     @Override
     public void show(Activity activity, ViewGroup viewGroup, String posId, JSONObject jsonObject, IECAdListener listener) {
          mActivity = activity;
          mContainer = viewGroup;
          mIECAdListener = listener;
          // The options are read again on each call, so the values given to show() replace those
          // given to load(). isReady() uses whichever call came last.
          isCloseNoRewardVideoTip = jsonObject.optBoolean("isCloseNoRewardVideoTip", false);
          isShowSplashBeforeReward = jsonObject.optBoolean("isShowSplashBeforeReward");
          isDirectReward = jsonObject.optBoolean("isDirectReward");
          directRewardVersionCode = jsonObject.optString("directRewardVersionCode");
          appVersionCode = Ut.getAppVersionCode(activity);
          // Direct reward needs all three conditions. For example, isDirectReward true with code
          // "12" while the app is "12" rewards at once, but an app version of "13" falls through
          // to the ad.
          if (isDirectReward && !TextUtils.isEmpty(directRewardVersionCode) && directRewardVersionCode.equals(appVersionCode)) {
               if (mIECAdListener != null) {
                    mIECAdListener.onAdReward();
               }
          } else {
               try {
                    if (rewardVideoAd != null) {
                         // The splash is shown in the container passed to show(). The video is not
                         // shown here; mATSplashAdListener.onAdDismiss starts it.
                         if (isShowSplashBeforeReward && isSplashReady && (splashAd != null)) {
                              splashAd.show(activity, viewGroup);
                         } else {
                              rewardVideoAd.show(activity);
                         }
                    } else {
                         // Reached when show() comes before any non-direct load(), or when
                         // creating the ad in load() threw.
                         if (mIECAdListener != null) {
                              mIECAdListener.onAdFailed(new ECAdError("null == rewardVideoAd"));
                         }
                    }
               } catch (Exception e) {
                    e.printStackTrace();
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdFailed(new ECAdError("reward video show failed.." + e.getMessage()));
                    }
               }
          }
     }

     @Override
     public void load(Activity activity, ViewGroup viewGroup, final String posId, JSONObject jsonObject, IECAdListener listener) {
          mActivity = activity;
          mContainer = viewGroup;
          mIECAdListener = listener;
          isCloseNoRewardVideoTip = jsonObject.optBoolean("isCloseNoRewardVideoTip", false);
          isShowSplashBeforeReward = jsonObject.optBoolean("isShowSplashBeforeReward");
          isDirectReward = jsonObject.optBoolean("isDirectReward");
          directRewardVersionCode = jsonObject.optString("directRewardVersionCode");
          appVersionCode = Ut.getAppVersionCode(activity);
          // This is the same check as in show(), but here it only reports readiness so the caller
          // can go on to call show().
          if (isDirectReward && !TextUtils.isEmpty(directRewardVersionCode) && directRewardVersionCode.equals(appVersionCode)) {
               if (mIECAdListener != null) {
                    mIECAdListener.onAdReady();
               }
          } else {
               try {
                    // A new ad object and listener are made on each load, replacing any earlier
                    // one; callbacks report through whatever listener is current at that time.
                    rewardVideoAd = new ATRewardVideoAd(activity, posId);
                    rewardVideoAd.setAdListener(new ATRewardVideoListener() {
                         @Override
                         public void onRewardedVideoAdLoaded() {
                              isReady = true;
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdReady();
                              }
                         }

                         @Override
                         public void onRewardedVideoAdFailed(AdError adError) {
                              isReady = false;
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                              }
                         }

                         @Override
                         public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdShow();
                              }
                         }

                         @Override
                         public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
                         }

                         @Override
                         public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
                              isReady = false;
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                              }
                         }

                         @Override
                         public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
                              isReady = false;
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdDismissed();
                              }
                         }

                         @Override
                         public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdClick();
                              }
                         }

                         @Override
                         public void onReward(ATAdInfo atAdInfo) {
                              // Both reporting calls are made before the host listener, and they
                              // swallow their own exceptions, so onAdReward is still delivered if
                              // they fail.
                              reyunStatAdReward();
                              aiqiyiStatAdReward();
                              if (mIECAdListener != null) {
                                   mIECAdListener.onAdReward();
                              }
                         }
                    });
                    rewardVideoAd.load();

                    // The splash preload goes with the video load, so it only happens on the
                    // non-direct path and only when the option is set.
                    if (isShowSplashBeforeReward) {
                         // Splash.mPosId is static and set only by Splash.show(), so the splash
                         // can be preloaded only after the app's splash ad has been shown once in
                         // this process.
                         if (TextUtils.isEmpty(Splash.mPosId)) {
                              Ut.logI("激励视频同时加载开屏失败，开屏广告位id为空");
                         } else {
                              if (isSplashReady) {
                                   Ut.logI("激励视频的开屏已经加载成功了。");
                              } else {
                                   splashAd = new ATSplashAd(activity, Splash.mPosId, mATSplashAdListener);
                                   splashAd.loadAd();
                              }
                         }
                    }
               } catch (Exception e) {
                    e.printStackTrace();
                    if (mIECAdListener != null) {
                         mIECAdListener.onAdFailed(new ECAdError("reward video load failed.." + e.getMessage()));
                    }
               }
          }
     }

     /**
      * Listener for the splash that may come before the video; it keeps isSplashReady up to date
      * and clears the shared container when the splash ends or fails.
      */
     private ATSplashAdListener mATSplashAdListener = new ATSplashAdListener() {
          @Override
          public void onAdLoaded(boolean b) {
               Ut.logI("激励视频的开屏 加载成功");
               // After this, show() will choose the splash path until a click, dismiss, timeout or
               // error resets the flag.
               isSplashReady = true;
          }

          @Override
          public void onAdLoadTimeout() {
               Ut.logI("激励视频的开屏 加载超时，");
               isSplashReady = false;
               // Clears anything the splash may have left in the container passed to load() or
               // show().
               if (mContainer != null) {
                    mContainer.removeAllViews();
               }
          }

          @Override
          public void onNoAdError(AdError adError) {
               Ut.logI("激励视频的开屏 加载失败，" + adError.toString());
               isSplashReady = false;
               if (mContainer != null) {
                    mContainer.removeAllViews();
               }
          }

          @Override
          public void onAdShow(ATAdInfo atAdInfo) {
               Ut.logI("激励视频的开屏 展示");
          }

          @Override
          public void onAdClick(ATAdInfo atAdInfo) {
               Ut.logI("激励视频的开屏 点击");
               // A click also resets readiness so that a later show() does not try to show the
               // same splash again.
               isSplashReady = false;
          }

          @Override
          public void onAdDismiss(ATAdInfo atAdInfo, IATSplashEyeAd iatSplashEyeAd) {
               Ut.logI("激励视频的开屏 关闭");
               isSplashReady = false;
               if (mContainer != null) {
                    mContainer.removeAllViews();
               }
               // Calling isReady() here can show the no-ad toast when the video is not loaded. In
               // that case the video does not play, and the listener gets no callback from this
               // path.
               if (isReady()) {
                    rewardVideoAd.show(mActivity);
               }
          }
     };

     /**
      * The class is loaded by name and its static method is called by reflection with the activity
      * as Context. Any exception, including a missing class, is caught and ignored, so the reward
      * flow goes on.
      */
     private void reyunStatAdReward() {
          try {
               String entryClass = "com.ec.union.reyun.Entry";
               Ut.invokeStaticMethod(Class.forName(entryClass), "firstAdReward", new Class[]{Context.class}, mActivity);
               Ut.logI("topon ad reyun setEvent reward.");
          } catch (Exception e) {
          }
     }

     private void aiqiyiStatAdReward() {
          try {
               String entryClass = "com.ec.union.qilintransmonitor.Entry";
               Ut.invokeStaticMethod(Class.forName(entryClass), "statAdReward", new Class[]{Context.class}, mActivity);
               Ut.logI("topon ad qilintransmonitor setEvent reward.");
          } catch (Exception e) {
          }
     }

     @Override
     public boolean isReady() {
          // Direct reward counts as ready without any ad object, which matches show() granting the
          // reward at once.
          if (isDirectReward && !TextUtils.isEmpty(directRewardVersionCode) && directRewardVersionCode.equals(appVersionCode)) {
               return true;
          } else {
               boolean isRewardVideoReady = false;
               try {
                    isRewardVideoReady = (rewardVideoAd != null) && rewardVideoAd.isAdReady();
                    Ut.logI("rewardVideoAd.isReady=" + isRewardVideoReady);
                    // The toast is posted to the main looper, so isReady() can be called from any
                    // thread, but callers polling it will show a toast on each failed check unless
                    // the option turns it off.
                    if (!isCloseNoRewardVideoTip && !isRewardVideoReady) {
                         new Handler(Looper.getMainLooper()).post(new Runnable() {
                              @Override
                              public void run() {
                                   if (mActivity != null) {
                                        Toast.makeText(mActivity, "暂无广告，请稍后再试", Toast.LENGTH_SHORT).show();
                                   }
                              }
                         });
                    }
               } catch (Exception e) {
                    e.printStackTrace();
                    isRewardVideoReady = false;
               }
               return isRewardVideoReady;
          }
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
