/*
 * Holds app-wide constants that other classes read: the splash delay, ad and feature switches,
 * endpoint strings, timing intervals in milliseconds, purchase identifiers and the owner name.
 * SplashScreen in this program uses SPLASH_TIME as its delay before it opens MainActivity.
 */
package com.renmetor.darkwallpapers;

import com.renmetor.darkwallpapers.helper.Dev;

public class Config {

    public final static String BASE_64 = "";

    public static final String PREF_FILE = "MyPref"; // This will be utilised in naming our Preferences file

    public static final String ONESIGNAL_APP_ID = "";

    public static final int SPLASH_TIME = 2200; // in milliseconds

    public static final int INTERSTITIAL_INTERVAL_CLICK = 8; // after how many clicks the ad will be shown
    public static final int DEFAULT_POSITION_CURSOR = 0;
    public static final int DELAY_ADS = 1000;
    public static final boolean DARK_DEFAULT = true;
    public static final boolean AMOLED_DEFAULT = false;

    // Home
    public static final boolean SHOW_SEARCH = false;

    // Ads
    public static final boolean ENABLE_ADS = true;

    // Category Menu
    public static final boolean ENABLE_CAT_MENU = false;

    //Wallpaper download button
    public static final boolean ENABLE_DOWNLOAD = true;

    // URLs
    public static final String URL = Dev.taiyab("", 95);
    public static final String CAT_URL = Dev.taiyab("", 95);
    public static final String MORE_APPS_URL = Dev.taiyab("", 95);

    // Get First Letter
    public static final String VIEW_COUNT_COLUMN_FIRST_CHAR = "";

    /**
     * These two fields and the ones below are not final, so any class can reassign them at
     * runtime, and every later reader then sees the new value.
     */
    public static boolean ENABLE_THUMB_DATA = false;
    public static int NATIVE_ADS_PER_ITEM = 41;

    /**
     * Each interval is minutes times 60000 ms, for example 5 × 60 × 1000 = 300000. The largest,
     * 86400000 for a day, is far below Integer.MAX_VALUE (2147483647), so int does not overflow
     * here.
     */
    public static int five_min = 300000;
    public static int ten_min = 600000;
    public static int fifteen_min = 900000;
    public static int thirty_minutes = 1800000;
    public static int forty_five_min = 2700000;
    public static int one_hour = 3600000;
    public static int three_hour = 10800000;
    public static int twelve_hour = 43200000;
    public static int twenty_four_hour = 86400000;

    // In-App Subscription package
    public static String sub_1 = "subs_id1";
    public static String sub_2 = "subs_id2";
    public static String premium_user = "remove_ads";

    // In-App Donation

    public static String don_1 = "donation1";
    public static String don_2 = "donation2";
    public static String don_3 = "donation3";
    public static String don_4 = "donation4";

    // Contact details

    public static String owner_name = "ExampleOwner";

}
