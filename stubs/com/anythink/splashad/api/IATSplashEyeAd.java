/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: the splash "eye" ad handed to onAdDismiss, which this stand-in never has.
 */
package com.anythink.splashad.api;

public interface IATSplashEyeAd {
}
