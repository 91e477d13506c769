/*
 * Starts the app through Host, then prints the name text of every laid-out wallpaper row.
 */
package com.renmetor.darkwallpapers;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, with Robolectric as its host; not a test (surefire's includes skip it). It starts
 * SplashScreen, lets Config.SPLASH_TIME pass, starts the screen that SplashScreen opened, waits for
 * its data from the server and prints the wallpapers that it shows. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void start() throws Exception {
        Activity screen = Host.start();
        RecyclerView list = Host.shown(screen);
        System.out.println(screen.getClass().getSimpleName() + " shows:");
        // Only the children that shown() laid out within its 8000 px height are walked, not every
        // item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.wallpaper_name);
            // A row whose layout has no wallpaper_name view gives null here and is skipped.
            if (name != null) {
                System.out.println("  " + name.getText());
            }
        }
    }
}
