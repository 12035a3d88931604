/*
 * Shows one native feed ad inside a container the caller supplies, sized from the screen and from
 * options in the JSON passed to show. show reads those options and works out the pixel width,
 * height and bottom margin. It then clears the previous container, builds an ATNative loader and
 * requests an ad. The load callback calls setVisibility, which calls showAd to take the loaded ad,
 * lay it out and render it. mVisibility is shared by the click, close and dislike paths, and
 * FullVideo also changes it through setVisibility and isHiddenFeedExternal to hide feeds while an
 * interstitial is up.
 */
package com.ec.union.toponad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeImageView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.ec.union.ad.sdk.Ut;
import com.ec.union.ad.sdk.platform.ECAdError;
import com.ec.union.ad.sdk.platform.IECAd;
import com.ec.union.ad.sdk.platform.IECAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * @Description: 信息流广告
 */
public class Feed implements IECAd {
    /**
     * Loader created anew by each show; showAd pulls ads from it, and both showAd and the
     * impression callback request new ads through it.
     */
    private ATNative atNative;
    /**
     * Ad last taken from atNative in showAd; it stays null until the first successful pull, and
     * isReady reports exactly that.
     */
    private NativeAd nativeAd;
    private Activity mActivity;
    /**
     * Container set by show; hiding, clicking, closing, dislike and onDestroy all remove every
     * child from it, and showAd treats any child as an ad already on screen.
     */
    private ViewGroup mContainner;
    private IECAdListener hbAdListener;
    private float mWidthSizePercent = 100;//默认宽度占比多少
    private float mYOffsetPercent = 0;//默认mContainner距离底部的距离占比多少
    private float mYOffsetPercentExpress = 0;//默认模板广告距离底部的距离占比多少
    private float mAspectRatio = 1.778f;//默认宽高比例

    /**
     * Recomputed in show: a 1080 px wide screen at the default 100% gives 1080, and the height is
     * 1080 / 1.778 = 607 after the int cast.
     */
    private int mWitdth = 650;//默认宽度
    private int mHeight = 90;//默认高度
    /**
     * Pixel gap under the ad view, equal to screen height times YOffsetPercent / 100, so 10 on a
     * 1920 px tall screen gives 192.
     */
    private int mBottomMargin = 0;
    private int mBottomMarginExpress = 0;
    /**
     * 信息流是否开启关闭按钮
     */
    private boolean isOpenFeedCloseBtn;

    /**
     * 信息流是否开启关闭按钮几率，单位为%
     */
    private int probabilityOfOpenFeedCloseBtn;

    /**
     * Set by FullVideo when it hides this feed for an interstitial, so only the feeds it hid are
     * shown again when the interstitial closes.
     */
    public boolean isHiddenFeedExternal;
    /**
     * Whether the ad should be on screen; setVisibility writes it, and the click, close-button and
     * dislike paths set it false so a later load callback does not bring the ad back.
     */
    public boolean mVisibility = true;


    /**
     * Order matters here: options are parsed before the sizes that use them, and onDestroy runs
     * before mContainner is replaced, so it clears the container from the previous call rather
     * than the new one.
     */
    @Override
    public void show(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {

        // Registers this feed in the shared list that FullVideo walks to hide and restore feeds
        // around an interstitial.
        Entry.adFeeds.add(this);

        // A missing or non-numeric option reads as 0, which leaves isOpenFeedCloseBtn at its
        // current value, false on a new instance; a positive percent lets Config.randomSuccessRate
        // decide whether this show gets a close button.
        this.probabilityOfOpenFeedCloseBtn = jsonObject.optInt("probabilityOfOpenFeedCloseBtn",0);
        if(probabilityOfOpenFeedCloseBtn>0)
            this.isOpenFeedCloseBtn = Config.randomSuccessRate(probabilityOfOpenFeedCloseBtn);
        Ut.logD("probabilityOfOpenFeedCloseBtn="+probabilityOfOpenFeedCloseBtn);
        Ut.logD("isOpenFeedCloseBtn="+isOpenFeedCloseBtn);

        //设置Y坐标偏移比例
        String yOffsetPercentStr = jsonObject.optString("YOffsetPercent");
        // When Float.parseFloat rejects a value, the exception is printed and the field keeps its
        // default or earlier value, so "abc" for YOffsetPercent leaves 0.
        if (!Ut.isStringEmpty(yOffsetPercentStr)) {
            try {
                mYOffsetPercent = Float.parseFloat(yOffsetPercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String yOffsetPercentExpressStr = jsonObject.optString("YOffsetPercentExpress");
        if (!Ut.isStringEmpty(yOffsetPercentExpressStr)) {
            try {
                mYOffsetPercentExpress = Float.parseFloat(yOffsetPercentExpressStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        String widthSizePercentStr = jsonObject.optString("widthSizePercent");
        if (!Ut.isStringEmpty(widthSizePercentStr)) {
            try {
                mWidthSizePercent = Float.parseFloat(widthSizePercentStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        String aspectRatioStr = jsonObject.optString("aspectRatio");
        if (!Ut.isStringEmpty(aspectRatioStr)) {
            try {
                mAspectRatio = Float.parseFloat(aspectRatioStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        // Percent options become fractions here, so 50 for widthSizePercent means half the screen
        // width.
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float widthRatio = mWidthSizePercent / 100;
        float yRatio = mYOffsetPercent / 100;
        float yRatioExpress = mYOffsetPercentExpress / 100;
        mWitdth = (int) (dm.widthPixels * widthRatio);
        // Height follows width through the aspect ratio; for example, width 540 with aspectRatio 2
        // gives 270.
        mHeight = (int) (mWitdth / mAspectRatio);
        Ut.logI(" view width:" + mWitdth + "height:" + mHeight);

        // The offset is a share of the full screen height, not of the container's height.
        mBottomMargin = (int) (dm.heightPixels * yRatio);
        Ut.logI(" bottomMargin:" + mBottomMargin);

        mBottomMarginExpress = (int) (dm.heightPixels * yRatioExpress);
        Ut.logI(" mBottomMarginExpress:" + mBottomMarginExpress);

        onDestroy(context);
        this.mContainner = containner;
        this.hbAdListener = hbAdListener;
        this.mActivity = context;
        // A new show asks for the ad, so an earlier close, click or hide no longer holds it back.
        this.mVisibility = true;

        // A successful load reports ready and reapplies the current visibility, so a hidden feed
        // stays hidden and a visible one is drawn by showAd; a failed load only reports the error
        // and does not retry.
        atNative = new ATNative(context, adId, new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                hbAdListener.onAdReady();

                setVisibility(mVisibility);
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {

                hbAdListener.onAdFailed(new ECAdError(adError.printStackTrace()));

            }

        });
        // Size hints are set on the loader before makeAdRequest, so the request carries them;
        // width and height are the pixel values computed above.
        Map<String, Object> localExtras = new HashMap<>();
        localExtras.put("key_width", mWitdth);
        localExtras.put("key_height", mHeight);

        localExtras.put("tt_image_height", 0);

        localExtras.put("gdtad_height", ViewGroup.LayoutParams.WRAP_CONTENT);


        atNative.setLocalExtra(localExtras);

        // This is the first request; later ones come from showAd when it finds no ad, and from
        // each impression.
        atNative.makeAdRequest();

    }


    @Override
    public void load(Activity context, ViewGroup containner, String adId, JSONObject jsonObject, IECAdListener hbAdListener) {

    }

    /**
     * True only once showAd has taken an ad from atNative; a load callback alone does not set
     * nativeAd.
     */
    @Override
    public boolean isReady() {
        return nativeAd != null;
    }

    @Override
    public void entryAdScenario(String s) {

    }

    /**
     * Before show has set a container this only records the wanted state. Hiding empties the
     * container, so the next setVisibility(true) builds a fresh view through showAd. Exceptions
     * from showAd are printed and swallowed, so a rendering error does not reach the caller.
     */
    @Override
    public void setVisibility(boolean isVisibility) {
        this.mVisibility = isVisibility;

        if (null != mContainner) {
            if (isVisibility) {
                Ut.logI("setVisibility VISIBLE");
                mContainner.setVisibility(View.VISIBLE);
                try {
                    showAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Ut.logI("setVisibility GONE");
                mContainner.setVisibility(View.GONE);
                mContainner.removeAllViews();
            }
        }
    }

    private boolean openFeedAdInterStyle(Activity context) {
        return false;
    }

    /**
     * Builds the ad view: a wrapper fills the container, the ad view sized mWitdth by mHeight sits
     * at its bottom centre, and the renderer fills that view. It is called only from
     * setVisibility, after that method has checked mContainner.
     */
    private void showAd() {

        //容器里已有广告时不再重复添加
        if (null != mContainner && mContainner.getChildCount() > 0) {
            Ut.logI("showAd mContainner.getChildCount() =" + mContainner.getChildCount());
            return;
        }
        // nativeAd is replaced on every call that gets past the early return, so the listeners
        // below are set on the ad about to be drawn.
        if (atNative != null) {
            nativeAd = atNative.getNativeAd();
        }
        if (nativeAd == null) {
            Ut.logI("null == nativeAd");
            // The new load reaches onNativeAdLoaded, which calls setVisibility and so comes back
            // here with an ad, as long as mVisibility is still true.
            if (null != atNative) {
                //再次尝试加载广告
                atNative.makeAdRequest();
            }
            return;
        }

        nativeAd.setNativeEventListener(new ATNativeEventListener() {
            @Override
            public void onAdImpressed(ATNativeAdView view, ATAdInfo entity) {
                if (null != hbAdListener) hbAdListener.onAdShow();


                // Requests the next ad right after this one is seen; its load callback re-enters
                // showAd, which returns at once while this ad's views are still in the container.
                if (atNative != null) {
                    atNative.makeAdRequest();
                }
            }


            @Override
            public void onAdClicked(ATNativeAdView view, ATAdInfo entity) {
                // A click ends this ad: the view is removed, mVisibility goes false so the next
                // load stays hidden, and the caller hears a dismiss after the click.
                if (null != hbAdListener) hbAdListener.onAdClick();
                if (null != mContainner) {
                    mContainner.removeAllViews();
                }
                mVisibility = false;
                if (null != hbAdListener) hbAdListener.onAdDismissed();
            }

            @Override
            public void onAdVideoStart(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoEnd(ATNativeAdView view) {

            }

            @Override
            public void onAdVideoProgress(ATNativeAdView view, int progress) {

            }
        });
        nativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
            @Override
            public void onAdCloseButtonClick(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
                // Same teardown as a click, without the click report.
                if (null != mContainner) {
                    mContainner.removeAllViews();
                }
                mVisibility = false;
                if (null != hbAdListener) hbAdListener.onAdDismissed();

            }
        });


        // The wrapper fills the container so the RelativeLayout rules below place the ad view
        // against the container's bounds.
        RelativeLayout wrapper = new RelativeLayout(mActivity);
        mContainner.addView(wrapper, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final ATNativeAdView atNativeAdView = new ATNativeAdView(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mWitdth, mHeight);
        // The bottom margin below only takes effect because of this anchor.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = mBottomMargin;
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        wrapper.addView(atNativeAdView, layoutParams);
        nativeAd.renderAdView(atNativeAdView, new NativeAdRenderer() {

            @Override
            public View createView(Context context, int networkType) {
                // Root of the rendered ad; renderAdView below casts adView back to RelativeLayout,
                // so this type must match that cast.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                relativeLayout.setLayoutParams(layoutParams);
                return relativeLayout;
            }

            @Override
            public void renderAdView(View adView, CustomNativeAd nativeAd) {
                RelativeLayout parentLayout = (RelativeLayout) adView;
                parentLayout.setBackgroundColor(Color.WHITE);
                View mediaView;

                if (nativeAd.isNativeExpress()) {
                    //模板广告：mediaView为空时回调失败
                    Ut.logI("isNativeExpress is true");

                    // The pixel width goes in as the second argument; non-express ads below use
                    // the same call.
                    mediaView = nativeAd.getAdMediaView(parentLayout, mWitdth);
                    if (mediaView != null) {

                        // A view can have only one parent, and addView throws
                        // IllegalStateException if it still has one, so the media view is detached
                        // first.
                        if (null != mediaView.getParent()) {
                            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                        }
                        parentLayout.addView(mediaView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    } else {
                        // The empty wrapper goes too, or showAd would take it for an ad on screen.
                        if (null != mContainner) {
                            mContainner.removeAllViews();
                        }
                        if (null != hbAdListener) {
                            hbAdListener.onAdFailed(new ECAdError("mediaView is null"));
                        }
                        Ut.logI("isNativeExpress mediaView is null");
                    }

                } else {
                    //非模板广告：有mediaView就用mediaView，否则显示大图
                    mediaView = nativeAd.getAdMediaView(parentLayout, mWitdth);
                    if (null != mediaView) {

                        if (null != mediaView.getParent()) {
                            ((ViewGroup) mediaView.getParent()).removeView(mediaView);
                        }
                        Ut.logI("非模板，mediaView != null");
                        parentLayout.addView(mediaView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));


                    } else {
                        Ut.logI("大图 native");
                        // Main-image fallback when there is no media view; the logo, tag, source
                        // and close views below are layered over it.
                        ATNativeImageView mainImageView = new ATNativeImageView(mActivity);
                        mainImageView.setImage(nativeAd.getMainImageUrl());

                        //需要使用的FrameLayout下的LayoutParams
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                        mainImageView.setLayoutParams(layoutParams);
                        parentLayout.addView(mainImageView, layoutParams);
                    }

                    //显示广告logo或广告标识图标
                    if (nativeAd.getAdLogo() != null) {

                        ImageView adLogo = new ImageView(mActivity);
                        adLogo.setImageBitmap(nativeAd.getAdLogo());
                        int adLogoWidth = Ut.dip2px(mActivity, 35);
                        int adLogoHeight = Ut.dip2px(mActivity, 60);

                        RelativeLayout.LayoutParams adLogoParams = new RelativeLayout.LayoutParams(adLogoWidth, adLogoHeight);
                        adLogoParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        adLogoParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        parentLayout.addView(adLogo, adLogoParams);

                    } else if (!TextUtils.isEmpty(nativeAd.getAdChoiceIconUrl())) {

                        ATNativeImageView iconImage = new ATNativeImageView(mActivity);
                        iconImage.setImage(nativeAd.getAdChoiceIconUrl());

                        int iconWidth = Ut.dip2px(mActivity, 35);
                        int iconHeight = Ut.dip2px(mActivity, 60);

                        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, iconHeight);
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                        parentLayout.addView(iconImage, iconParams);
                    }

                    //广告标签
                    TextView adTip = new TextView(mActivity);
                    adTip.setText("广告");
                    adTip.setTextColor(Color.WHITE);
                    adTip.setBackgroundColor(Color.LTGRAY);


                    RelativeLayout.LayoutParams adTipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    // The top-left tag, bottom-right source and top-right close button each take a
                    // different corner, away from the bottom-left logo.
                    adTipParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    adTipParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                    parentLayout.addView(adTip, adTipParams);

                    //显示广告商
                    if (!TextUtils.isEmpty(nativeAd.getAdFrom())) {
                        TextView companyTip = new TextView(mActivity);
                        companyTip.setText(nativeAd.getAdFrom());
                        companyTip.setTextColor(Color.WHITE);
                        companyTip.setBackgroundColor(Color.LTGRAY);

                        RelativeLayout.LayoutParams companyTipParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        companyTipParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        companyTipParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        parentLayout.addView(companyTip, companyTipParams);
                    }

                    //关闭按钮
                    if (isOpenFeedCloseBtn) {
                        // Added only when show's random draw turned it on, and only for
                        // non-express ads.
                        TextView closeBtn = new TextView(mActivity);
                        closeBtn.setBackgroundColor(Color.DKGRAY);
                        closeBtn.setTextColor(Color.WHITE);
                        closeBtn.setGravity(Gravity.CENTER);
                        closeBtn.setTextSize(20);
                        closeBtn.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

                        closeBtn.setText("×");

                        // 创建圆角矩形的 GradientDrawable
                        GradientDrawable drawable = new GradientDrawable();
                        drawable.setShape(GradientDrawable.RECTANGLE);//设置为矩形
                        // The radius is in pixels, drawn on a square Ut.dip2px(mActivity, 28) on a
                        // side.
                        drawable.setCornerRadius(30);//设置矩形圆角

                        drawable.setColor(Color.DKGRAY);

                        // 将 GradientDrawable 设置为关闭按钮的背景
                        closeBtn.setBackground(drawable);

                        int closeBtnSize = Ut.dip2px(mActivity, 28);
                        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams(closeBtnSize, closeBtnSize);
                        // ALIGN_PARENT_END also keeps the button on the trailing edge in
                        // right-to-left layouts.
                        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                        parentLayout.addView(closeBtn, closeBtnParams);

                        closeBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //在UI线程中关闭广告
                                mActivity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same dismissal as the click and dislike paths.
                                        if (null != mContainner) {
                                            mContainner.removeAllViews();
                                        }
                                        mVisibility = false;
                                        if (null != hbAdListener) hbAdListener.onAdDismissed();
                                    }
                                });


                            }
                        });


                    }

                }
            }


        });

        // The whole ATNativeAdView is the single click target handed to prepare.
        ArrayList<View> clickViews = new ArrayList<>();
        clickViews.add(atNativeAdView);
        nativeAd.prepare(atNativeAdView, clickViews, null);
    }

    /**
     * Forwarded to the last ad that showAd took; before any ad has been pulled this does nothing.
     */
    @Override
    public void onPause(Activity context) {
        if (nativeAd != null) {
            nativeAd.onPause();
        }
    }

    @Override
    public void onResume(Activity context) {
        if (nativeAd != null) {
            nativeAd.onResume();
        }
    }

    @Override
    public void onStop(Activity context) {

    }

    /**
     * Clears the views only and keeps atNative and nativeAd; show calls this first to empty the
     * previous container.
     */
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
