/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: one plain self-rendered creative: no
 * express ad, no media view, a main image and an ad-choice icon that ATNativeImageView shows as
 * solid colours, no logo bitmap.
 */
package com.anythink.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;

public class CustomNativeAd {
    public boolean isNativeExpress() {
        return false;
    }

    public View getAdMediaView(Object... args) {
        return null;
    }

    public String getMainImageUrl() {
        return "standin:main-image";
    }

    public String getAdChoiceIconUrl() {
        return "standin:ad-choice-icon";
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdFrom() {
        return "Stand-in";
    }
}
