/*
 * Loads and shows an interstitial through ATInterstitial. load builds the ad object, attaches a
 * listener that forwards its events to the caller, and starts loading. show displays the ad only
 * if it is ready, and otherwise reports a failure. While the interstitial is on screen, the
 * visible banner and each visible feed registered in Entry are hidden and flagged, and on close
 * only the flagged ones are shown again.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

/**
 * @Description: 插屏
 */
public class FullVideo implements IECAd {

    /**
     * Created by load and replaced on each load; it stays null until then, and show reports that
     * as a failure.
     */
    private ATInterstitial interstitial;
    /**
     * Holds the listener from the latest load or show; callbacks read this field when they fire,
     * so after show the listener passed to show receives the show, click and dismiss events.
     */
    private IECAdListener mIECAdListener;


    /**
     * Needs a prior load; each failure, including an exception from the library, goes to
     * onAdFailed instead of being thrown.
     */
    @Override
    public void show(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {
        mIECAdListener = hbAdListener;

        try {
            if (interstitial != null) {
                if (interstitial.isAdReady()) {

                    interstitial.show(context);

                } else {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdFailed(new ECAdError("ad is not ready"));
                    }
                }
            } else {
                if (null != mIECAdListener) {
                    mIECAdListener.onAdFailed(new ECAdError("null == interstitial"));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != mIECAdListener) {
                mIECAdListener.onAdFailed(new ECAdError("full video show failed. " + ex.getMessage()));
            }
        }
    }


    /**
     * Each call makes a new ATInterstitial, so an ad loaded by an earlier call is dropped;
     * exceptions from construction or load are reported through onAdFailed.
     */
    @Override
    public void load(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {
        mIECAdListener = hbAdListener;

        try {
            interstitial = new ATInterstitial(context, adId);
            interstitial.setAdListener(new ATInterstitialListener() {

                @Override
                public void onInterstitialAdLoaded() {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdReady();
                    }
                }


                @Override
                public void onInterstitialAdLoadFail(AdError adError) {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
                    }
                }


                @Override
                public void onInterstitialAdClicked(ATAdInfo entity) {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdClick();
                    }
                }


                @Override
                public void onInterstitialAdShow(ATAdInfo entity) {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdShow();
                    }

                    //看广告的时候，隐藏掉banner和信息流
                    if (Entry.adBanner != null && Entry.adBanner.mVisibility) {
                        Entry.adBanner.isHiddenBannerExternal = true;
                        Entry.adBanner.setVisibility(false);
                    }

                    if (Entry.adFeeds.size() > 0) {
                        // Walks the shared list that Feed.show appends to; setVisibility(false)
                        // empties each feed's container.
                        for (Feed item : Entry.adFeeds) {
                            if (item.mVisibility) {
                                item.isHiddenFeedExternal = true;
                                item.setVisibility(false);
                            }
                        }
                    }
                }


                @Override
                public void onInterstitialAdClose(ATAdInfo entity) {
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdDismissed();
                    }

                    //广告关闭后，恢复被隐藏的banner和信息流
                    if (Entry.adBanner != null && Entry.adBanner.isHiddenBannerExternal) {
                        Entry.adBanner.isHiddenBannerExternal = false;
                        Entry.adBanner.setVisibility(true);
                    }

                    if (Entry.adFeeds.size() > 0) {
                        for (Feed item : Entry.adFeeds) {
                            if (item.isHiddenFeedExternal) {
                                item.isHiddenFeedExternal = false;
                                item.setVisibility(true);
                            }
                        }
                    }
                }


                @Override
                public void onInterstitialAdVideoStart(ATAdInfo entity) {
                }


                @Override
                public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                }


                @Override
                public void onInterstitialAdVideoError(AdError errorMsg) {
                    // Playback errors reach the caller as onAdFailed, in the same way as a load
                    // failure.
                    if (null != mIECAdListener) {
                        mIECAdListener.onAdFailed(new ECAdError(errorMsg.printStackTrace()));
                    }
                }
            });
            interstitial.load();
        } catch (Exception ex) {
            ex.printStackTrace();
            if (null != mIECAdListener) {
                mIECAdListener.onAdFailed(new ECAdError("full video load failed. " + ex.getMessage()));
            }
        }

    }


    /**
     * True only after load has created the object and the library reports a loaded ad.
     */
    @Override
    public boolean isReady() {
        return interstitial != null && interstitial.isAdReady();
    }


    @Override
    public void entryAdScenario(String s) {

    }

    @Override
    public void setVisibility(boolean b) {

    }


    @Override
    public void onPause(Activity context) {

    }


    @Override
    public void onResume(Activity context) {

    }


    @Override
    public void onStop(Activity context) {

    }


    @Override
    public void onDestroy(Activity context) {

    }


    @Override
    public void onSaveInstanceState(Activity context, Bundle bundle) {

    }


    @Override
    public void onConfigurationChanged(Activity context, Configuration configuration) {

    }


    @Override
    public void onRestart(Activity context) {

    }


    @Override
    public void onStart(Activity context) {

    }


    @Override
    public void onNewIntent(Activity context, Intent intent) {

    }
}
