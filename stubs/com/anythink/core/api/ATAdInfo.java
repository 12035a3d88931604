/*
 * Stand-in for the TopOn ad SDK (com.anythink.*, not on Maven Central), an ad service that is not
 * rebuilt here: the ad information handed to the callbacks. The placements read nothing from it.
 */
package com.anythink.core.api;

public class ATAdInfo {
}
