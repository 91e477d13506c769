/*
 * Checks the categories screens in Robolectric: the categories button on the home screen, and
 * WallpaperCategory started directly with a cat_name extra. Expected names and counts come from
 * the arrays Host.served returns for each feed, not from literals. Taps are checked through the
 * next intent recorded by the activity's shadow, without running the started activity.
 */
package com.renmetor.darkwallpapers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.activity.MainActivity;
import com.renmetor.darkwallpapers.activity.WallpaperCategory;
import com.renmetor.darkwallpapers.adapter.CategoryAdapter;
import com.renmetor.darkwallpapers.model.Image;
import com.google.android.material.appbar.MaterialToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Test
    public void categoriesShowServedCategoriesAndTapOpensOne() throws Exception {
        // setupActivity takes the activity through create, start and resume, so showWallpapers has
        // already been requested before the button is pressed.
        Activity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = Host.shown(main);
        main.findViewById(R.id.categories_btn).performClick();
        // The adapter changes only when the categories response is delivered; checking earlier
        // would count the wallpapers adapter.
        Host.waitFor(() -> list.getAdapter() instanceof CategoryAdapter);
        Host.shown(main);

        Image[] served = Host.served("categories.json", Image[].class);
        assertEquals(served.length, list.getAdapter().getItemCount());
        for (int position = 0; position < served.length; position++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // every served category must fit on screen for this loop.
            View row = list.findViewHolderForAdapterPosition(position).itemView;
            assertEquals(served[position].getCat_name(), ((TextView) row.findViewById(R.id.cat_name)).getText().toString());
        }

        // Tapping position 1 rather than 0 proves the tapped row's own name is sent, not always
        // the first category's.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.category_card).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperCategory.class.getName(), intent.getComponent().getClassName());
        assertEquals(served[1].getCat_name(), intent.getStringExtra("cat_name"));
    }

    @Test
    public void categoryListsOnlyItsWallpapers() throws Exception {
        // an ad after every wallpaper: the 3 Nature wallpapers in slots 0, 2 and 4
        Host.setLoadmore(2);
        // buildActivity takes the intent, so the cat_name extra is present when onCreate reads it.
        Activity category = Robolectric.buildActivity(WallpaperCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperCategory.class).putExtra("cat_name", "Nature")).setup().get();
        RecyclerView list = Host.shown(category);
        assertEquals("Nature", ((MaterialToolbar) category.findViewById(R.id.toolbar)).getTitle().toString());

        // Sets make the check ignore order and duplicates; it passes only when both hold exactly
        // the same names.
        Set<String> expected = new HashSet<>();
        for (Image wallpaper : Host.served("wallpapers.json", Image[].class)) {
            if (wallpaper.getCategory().equals("Nature")) {
                expected.add(wallpaper.getWallpaper_name());
            }
        }
        Set<String> shown = new HashSet<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position += 2) {
            list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.wallpapers_card).performClick();
            Intent intent = shadowOf(category).getNextStartedActivity();
            // Every tapped wallpaper must carry the category as its c extra.
            assertEquals("Nature", intent.getStringExtra("c"));
            shown.add(intent.getStringExtra("w"));
        }
        assertEquals(expected, shown);
    }

    @Test
    public void categoryAdRowIsDarkInNightMode() throws Exception {
        // night mode is on by default (Config.DARK_DEFAULT); an ad in slot 2 of the 3 Nature wallpapers
        Host.setLoadmore(3);
        Activity category = Robolectric.buildActivity(WallpaperCategory.class,
                new Intent(RuntimeEnvironment.getApplication(), WallpaperCategory.class).putExtra("cat_name", "Nature")).setup().get();
        RecyclerView list = Host.shown(category);

        // Three wallpapers plus one ad makes 4: with loadmore 3 only slot 2 satisfies (2 + 1) % 3
        // == 0, leaving slots 0, 1 and 3 for wallpapers.
        assertEquals(4, list.getAdapter().getItemCount());
        View ad = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.admob_native_ad_container);
        // The cast needs the ad container's background to be a ColorDrawable, and night mode
        // selects the dark inverseOnSurface colour.
        assertEquals(ContextCompat.getColor(category, R.color.md_theme_dark_inverseOnSurface), ((ColorDrawable) ad.getBackground()).getColor());
    }
}
