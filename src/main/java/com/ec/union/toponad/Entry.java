/*
 * Static state shared by all placements and kept between shows; PlacementTest resets both fields
 * before every case.
 */
package com.ec.union.toponad;

import java.util.ArrayList;
import java.util.List;

/**
 * The placements on screen that FullVideo and Interstitial hide while their ad is up and restore on
 * its close. Feed.show adds each feed, Banner.show sets the banner.
 */
public class Entry {
     public static List<Feed> adFeeds = new ArrayList<>();
     public static Banner adBanner;
}
