/*
 * Sets the colours of an activity's system bars. Both public methods first clear the translucent
 * status and navigation flags through setWindowFlag, because bar colours have no effect while
 * those flags are set. One then makes both bars transparent. The other picks dark or light colours
 * from the saved night mode setting. setWindowFlag edits the window's attributes and writes them
 * back with setAttributes, so the window applies the change.
 */
package com.renmetor.darkwallpapers.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.renmetor.darkwallpapers.R;

public class Helper {

    public static void transparentStatusBarNavigation(Activity activity) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        activity.getWindow().setNavigationBarColor(Color.TRANSPARENT);
    }

    public static void amoledStatusBarNavigation(Activity activity) {
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        SharedPref sharedPref = new SharedPref(activity);
        if(sharedPref.loadNightModeState()) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_dark_shadow));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_dark_shadow));
        }else {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            activity.getWindow().setNavigationBarColor(activity.getResources().getColor(R.color.md_theme_light_background));
            // In light mode the status bar icons turn dark so they stay visible on the light
            // background; this call sets the whole system UI visibility value, replacing any other
            // flags.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // E.g. bits = translucent navigation | translucent status with on false: flags & ~bits
            // clears just those two bits and leaves every other flag as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }
}
