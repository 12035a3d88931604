/*
 * Wraps an ATBannerView banner for the host's IECAd interface: show registers the instance in
 * Entry, empties the container, adds a new banner view and starts its load, and the view's
 * callbacks go to the host listener. Visibility acts on the whole container and is remembered in
 * mVisibility, which a banner close also clears. load and every lifecycle hook except onDestroy do
 * nothing, so show does both the loading and the placing.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.bannerad.api.ATBannerListener;
import com.anythink.bannerad.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import org.json.JSONObject;

/**
 * @Description: 横幅广告
 */
public class Banner implements IECAd {
    /**
     * Banner shown in a caller-supplied container. show registers it as Entry.adBanner so FullVideo
     * and Interstitial can hide and restore it while their ad is on screen.
     */
    private ATBannerView bannerView;
    /**
     * Container from the latest show; setVisibility and onDestroy act on it, and they change no
     * view before the first show.
     */
    private ViewGroup mContainner;
    private IECAdListener hbAdListener;

    public boolean isHiddenBannerExternal;
    public boolean mVisibility = true;


    @Override
    public void show(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {

        // Done first, so the latest Banner to show replaces any earlier one in Entry, even if this
        // load later fails.
        Entry.adBanner = this;

        // This has to run before mContainner is reassigned. It clears the previous banner.
        onDestroy(context);
        this.mContainner = containner;
        this.hbAdListener = hbAdListener;
        // A new show asks for the banner, so an earlier close or hide no longer holds it back.
        setVisibility(true);

        bannerView = new ATBannerView(context);
        bannerView.setPlacementId(adId);
        // The callbacks capture the listener passed to this show, which shadows the field of the
        // same name.
        bannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                hbAdListener.onAdReady();
            }

            @Override
            public void onBannerFailed(AdError adError) {
                // printStackTrace gives the error's text here, used as the ECAdError message;
                // BannerTest expects "placement id is empty" for an empty id.
                hbAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));
            }

            @Override
            public void onBannerClicked(ATAdInfo atAdInfo) {
                hbAdListener.onAdClick();
            }

            @Override
            public void onBannerShow(ATAdInfo atAdInfo) {
                hbAdListener.onAdShow();
            }

            @Override
            public void onBannerClose(ATAdInfo atAdInfo) {
                // As with Feed's close paths, a closed banner is not brought back by an
                // interstitial's close.
                mVisibility = false;
                hbAdListener.onAdDismissed();
            }
        });
        // Added before loadAd, full width and as tall as its content, so the view is already in
        // place when the load answers.
        containner.addView(bannerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerView.loadAd();
    }


    @Override
    public void load(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {

    }

    @Override
    public boolean isReady() {
        // True once show has created a view, whether or not its load has succeeded; onDestroy
        // leaves bannerView set, so it stays true.
        return bannerView != null;
    }

    @Override
    public void entryAdScenario(String s) {

    }

    @Override
    public void setVisibility(boolean isVisibility) {
        // The flag is stored even without a container, so FullVideo and Interstitial see the
        // latest wish.
        this.mVisibility = isVisibility;

        // The whole container is switched, not the banner view, so anything else the host put in
        // it is hidden too.
        if (null != mContainner) {
            if (isVisibility) {
                Ut.logI("setVisibility VISIBLE");
                mContainner.setVisibility(View.VISIBLE);
            } else {
                Ut.logI("setVisibility GONE");
                mContainner.setVisibility(View.GONE);
            }
        }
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
        if (mContainner != null) {
            mContainner.removeAllViews();
        }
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
