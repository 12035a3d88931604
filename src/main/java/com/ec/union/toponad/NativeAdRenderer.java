package com.ec.union.toponad;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

/**
 * The renderer Feed hands to NativeAd.renderAdView: it builds the ad's view and fills it from the
 * self-rendered creative.
 */
public interface NativeAdRenderer extends ATNativeAdRenderer<CustomNativeAd> {
}
