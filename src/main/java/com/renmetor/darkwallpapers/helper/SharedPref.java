/*
 * Reads the user's settings from the private preferences file named by Config.PREF_FILE. Each
 * getter falls back to its default when the key has never been written. The tests write "font" and
 * "subs" straight into this file, so these key strings must stay as they are.
 */
package com.renmetor.darkwallpapers.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.renmetor.darkwallpapers.Config;

public class SharedPref {

    SharedPreferences mySharedPref;

    public SharedPref(Context context) {
        mySharedPref = context.getSharedPreferences(Config.PREF_FILE, Context.MODE_PRIVATE);
    }

    public boolean loadNightModeState() {
        return mySharedPref.getBoolean("NightMode", Config.DARK_DEFAULT);
    }

    public boolean loadAmoled() {
        return mySharedPref.getBoolean("Amoled", Config.AMOLED_DEFAULT);
    }

    public String getFont() {
        // Unset gives an empty string rather than null.
        return mySharedPref.getString("font", "");
    }

    // Ads are shown until they are bought away; nothing in the app sells that.
    public boolean getSubs() {
        return mySharedPref.getBoolean("subs", true);
    }

    // Every getLoadmore()-th slot of a wallpaper grid is an ad.
    public int getLoadmore() {
        // E.g. a value of 3 puts ads in slots 2, 5 and 8.
        return mySharedPref.getInt("loadmore", Config.NATIVE_ADS_PER_ITEM);
    }
}
