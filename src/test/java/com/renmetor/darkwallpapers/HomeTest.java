/*
 * Robolectric tests of the launch path and the home wallpapers grid: the splash timer, ad slots
 * spaced by the loadmore preference, the subs switch and the extras a tap sends. The main looper
 * is advanced by hand with idleFor, so timing is tested without real waiting. Host.setLoadmore and
 * preference writes happen before each activity is created.
 */
package com.renmetor.darkwallpapers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmetor.darkwallpapers.activity.MainActivity;
import com.renmetor.darkwallpapers.activity.SplashScreen;
import com.renmetor.darkwallpapers.activity.WallpaperDetails;
import com.renmetor.darkwallpapers.model.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void splashOpensMainActivityAfterSplashTime() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // Advances to 100 ms short of Config.SPLASH_TIME; no activity may have been started yet.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Config.SPLASH_TIME - 100));
        // peek leaves any intent in place, while getNextStartedActivity below consumes it.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The splash must also finish itself once MainActivity is started.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void homeGridShowsServedWallpapersWithAdRowAtLoadmore() throws Exception {
        Host.setLoadmore(3);
        RecyclerView list = Host.shown(Host.start());
        Image[] served = Host.served("wallpapers.json", Image[].class);

        // 8 wallpapers with ads in slots 2, 5 and 8: the others, up to the last slot 10, are the wallpapers in order.
        assertEquals(served.length + 3, list.getAdapter().getItemCount());
        List<String> names = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) row.getLayoutParams();
            // With loadmore 3, slot p is an ad when (p + 1) % 3 == 0; e.g. p = 5 gives 6 % 3 = 0.
            boolean ad = (position + 1) % 3 == 0;
            // Ad rows must span both columns and wallpaper rows only one; the cast needs the
            // StaggeredGridLayoutManager the home feed installs.
            assertEquals(ad, params.isFullSpan());
            if (ad) {
                // getSubs() is true: the ad row is filled and shown
                assertEquals(View.VISIBLE, row.findViewById(R.id.admob_native_ad_container).getVisibility());
            } else {
                names.add(((TextView) row.findViewById(R.id.wallpaper_name)).getText().toString());
                // names.size() - 1 is the index of the wallpaper just read, so each featured badge
                // is checked against its own served entry even with ads between.
                assertEquals(served[names.size() - 1].getIs_featured(), row.findViewById(R.id.featured).getVisibility() == View.VISIBLE);
            }
        }
        List<String> servedNames = new ArrayList<>();
        for (Image image : served) {
            servedNames.add(image.getWallpaper_name());
        }
        // The non-ad slots must list the served names in the same order, none skipped or repeated.
        assertEquals(servedNames, names);
    }

    @Test
    public void adRowStaysHiddenWithoutSubs() throws Exception {
        Host.setLoadmore(5);
        // commit stores the flag before the activity starts, so it is already set when the grid is
        // built.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_FILE, Context.MODE_PRIVATE)
                .edit().putBoolean("subs", false).commit();
        RecyclerView list = Host.shown(Robolectric.setupActivity(MainActivity.class));

        // With loadmore 5 the first ad is slot 4, since (4 + 1) % 5 == 0.
        View adRow = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.GONE, adRow.findViewById(R.id.admob_native_ad_container).getVisibility());
    }

    @Test
    public void tapOpensWallpaperDetailsWithItsExtras() throws Exception {
        Host.setLoadmore(5);
        Activity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = Host.shown(main);
        Image wallpaper = Host.served("wallpapers.json", Image[].class)[4];

        // slot 5 comes after the ad in slot 4: the fifth wallpaper
        list.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.wallpapers_card).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperDetails.class.getName(), intent.getComponent().getClassName());
        assertEquals(wallpaper.getAuthor_name(), intent.getStringExtra("a"));
        // id is sent in the intent even though WallpaperDetails does not read it.
        assertEquals(wallpaper.getId(), intent.getStringExtra("id"));
        assertEquals(wallpaper.getThumb_url(), intent.getStringExtra("t"));
        assertEquals(wallpaper.getWallpaper_name(), intent.getStringExtra("w"));
        assertEquals(wallpaper.getUrl(), intent.getStringExtra("u"));
        // featured travels as text, "true" or "false".
        assertEquals(Boolean.toString(wallpaper.getIs_featured()), intent.getStringExtra("f"));
        assertEquals(wallpaper.getCategory(), intent.getStringExtra("c"));
    }
}
