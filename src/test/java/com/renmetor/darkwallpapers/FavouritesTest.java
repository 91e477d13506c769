/*
 * Robolectric tests of favourites over the real DatabaseHelper table: adding from
 * WallpaperDetails, reading back in ActivityFavorite, deleting a row, and the empty screen. Each
 * test needs an empty table at its start; e.g. the first expects exactly one row after a single
 * add. Taps are checked through the next intent recorded by the activity's shadow.
 */
package com.renmetor.darkwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.activity.ActivityFavorite;
import com.renmetor.darkwallpapers.activity.WallpaperDetails;
import com.renmetor.darkwallpapers.helper.DatabaseHelper;
import com.renmetor.darkwallpapers.model.Image;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Builds the intent the grids send to WallpaperDetails, with the same single-letter keys;
     * featured goes as "true" or "false" because the details screen and the table keep it as text.
     */
    private static Intent details(Image wallpaper) {
        return new Intent(RuntimeEnvironment.getApplication(), WallpaperDetails.class)
                .putExtra("a", wallpaper.getAuthor_name())
                .putExtra("id", wallpaper.getId())
                .putExtra("t", wallpaper.getThumb_url())
                .putExtra("w", wallpaper.getWallpaper_name())
                .putExtra("u", wallpaper.getUrl())
                .putExtra("f", Boolean.toString(wallpaper.getIs_featured()))
                .putExtra("c", wallpaper.getCategory());
    }

    @Test
    public void wallpaperAddedFromDetailsShowsInFavourites() throws Exception {
        // Index 2 rather than 0, so a screen that always showed the first entry would not pass.
        Image wallpaper = Host.served("wallpapers.json", Image[].class)[2];
        Activity details = Robolectric.buildActivity(WallpaperDetails.class, details(wallpaper)).setup().get();
        assertEquals(wallpaper.getWallpaper_name(), ((TextView) details.findViewById(R.id.wallpaper_name)).getText().toString());
        assertEquals(wallpaper.getAuthor_name(), ((TextView) details.findViewById(R.id.author_name)).getText().toString());
        // The click inserts synchronously, so the favourites screen created next already reads the
        // row.
        details.findViewById(R.id.fav_add_btn).performClick();

        Activity favourites = Robolectric.setupActivity(ActivityFavorite.class);
        // no_found must be hidden once at least one favourite exists.
        assertEquals(View.GONE, favourites.findViewById(R.id.no_found).getVisibility());
        RecyclerView list = Host.shown(favourites);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(wallpaper.getWallpaper_name(), ((TextView) row.findViewById(R.id.wallpaper_name)).getText().toString());

        // a tap opens the details again with the stored extras
        row.findViewById(R.id.wallpapers_card).performClick();
        Intent intent = shadowOf(favourites).getNextStartedActivity();
        Intent sent = details(wallpaper);
        // "id" is not compared: WallpaperDetails does not read it and the table has no column for
        // it, so it cannot come back.
        for (String extra : new String[]{"a", "t", "w", "u", "f", "c"}) {
            assertEquals(sent.getStringExtra(extra), intent.getStringExtra(extra));
        }
    }

    @Test
    public void deleteRemovesFavouriteFromDatabaseAndGrid() throws Exception {
        Image[] served = Host.served("wallpapers.json", Image[].class);
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // Rows go in directly, bypassing the details screen; featured is stored as "true" whatever
        // the served value, which this test does not check.
        for (Image wallpaper : new Image[]{served[0], served[1]}) {
            db.addWallpaper(wallpaper.getWallpaper_name(), wallpaper.getAuthor_name(), wallpaper.getThumb_url(), wallpaper.getUrl(), "true", wallpaper.getCategory());
        }
        Activity favourites = Robolectric.setupActivity(ActivityFavorite.class);
        RecyclerView list = Host.shown(favourites);

        // Deleting row 0 removes served[0] by its URL; the adapter count must drop at once.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fav_del_Btn).performClick();

        assertEquals(1, list.getAdapter().getItemCount());
        // try-with-resources closes the cursor, which readAllData leaves to the caller.
        try (Cursor cursor = db.readAllData()) {
            assertEquals(1, cursor.getCount());
            cursor.moveToNext();
            // Indexes follow the table's column order: 1 is wallpaper_name, 4 is url.
            assertEquals(served[1].getWallpaper_name(), cursor.getString(1));
            assertEquals(served[1].getUrl(), cursor.getString(4));
        }
        // After Host.shown runs again, position 0 must hold served[1], the row that moved up.
        Host.shown(favourites);
        assertEquals(served[1].getWallpaper_name(), ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wallpaper_name)).getText().toString());
    }

    @Test
    public void emptyFavouritesShowNoFoundInChosenFontAndBackArrowReturns() {
        // commit writes synchronously, unlike apply, so the font is stored before the activity
        // starts and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(Config.PREF_FILE, Context.MODE_PRIVATE)
                .edit().putString("font", "nothing").commit();
        Activity favourites = Robolectric.setupActivity(ActivityFavorite.class);
        TextView noFound = favourites.findViewById(R.id.no_found);
        // the font chosen in the settings reaches the inflated views
        assertEquals(Typeface.MONOSPACE, noFound.getTypeface());
        assertEquals(View.VISIBLE, noFound.getVisibility());
        // With no rows the screen both shows no_found and raises a toast reading "No Favourites".
        assertEquals("No Favourites", ShadowToast.getTextOfLatestToast());

        MaterialToolbar toolbar = favourites.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child; clicking every ImageButton
        // presses the back arrow, which must finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(favourites.isFinishing());
    }
}
