/*
 * Shows the user's favourite wallpapers in a two-column grid, read from a local database through
 * DatabaseHelper.readAllData. onCreate applies the AMOLED and font themes before the layout is
 * inflated. onStart then builds fresh lists, gives them to a new FavouriteAdapter and fills them
 * from the cursor, so every return to this screen reloads the favourites. The seven lists share
 * one index per row, so entry i of each list describes the same wallpaper.
 */
package com.renmetor.darkwallpapers.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.adapter.FavouriteAdapter;
import com.renmetor.darkwallpapers.helper.DatabaseHelper;
import com.renmetor.darkwallpapers.helper.Helper;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;

public class ActivityFavorite extends AppCompatActivity {

    MaterialToolbar materialToolbar;

    SharedPref sharedPref;

    DatabaseHelper myDB;
    ArrayList<String> wallpapers_id, wallpaper_name, thumb_url, wallpaper_category;
    ArrayList<String> image_url, wallpaper_featured, wallpaper_author;

    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Helper.transparentStatusBarNavigation(this);

        // load theme color
        sharedPref = new SharedPref(this);

        // Themes are set before setContentView, so that the inflated views take them.
        if (sharedPref.loadAmoled()) {
            setTheme(R.style.amoled_theme);
        }

        // Each preference is ORed with its own negation, so this test holds on every run and the
        // font theme is chosen whatever the night or AMOLED setting. A font name that matches none
        // of the six leaves the earlier theme in place.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans"))
                setTheme(R.style.uni_sans);

            else if (sharedPref.getFont().equals("helvetica"))
                setTheme(R.style.helvetica);

            else if (sharedPref.getFont().equals("lato"))
                setTheme(R.style.lato);

            else if (sharedPref.getFont().equals("manrope"))
                setTheme(R.style.manrope);

            else if (sharedPref.getFont().equals("titillium"))
                setTheme(R.style.titleium);

            else if (sharedPref.getFont().equals("nothing"))
                setTheme(R.style.nothing);

        }

        setContentView(R.layout.fragment_favourite);

        materialToolbar = findViewById(R.id.toolbar);

        materialToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The AMOLED colours are painted after setContentView because the views must exist first.
        // They override the layout's colours on the root, the toolbar and the app bar.
        if (sharedPref.loadAmoled()) {
            findViewById(R.id.constraint_bg).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            findViewById(R.id.appbarlayout).setBackgroundColor(getResources().getColor(R.color.md_theme_dark_shadow));
            Helper.amoledStatusBarNavigation(this);
        }

        findViewById(R.id.img_vert).setVisibility(View.GONE);

        myDB = new DatabaseHelper(ActivityFavorite.this);

        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();


        storeDataInArrays();

    }

    /**
     * Appends every favourite row to the current lists and never clears them, so callers create
     * new lists first to avoid duplicates. With zero rows it shows the no_found view and a short
     * toast instead.
     */
    void storeDataInArrays() {

        Cursor cursor = myDB.readAllData();
        if (cursor.getCount() == 0) {
            findViewById(R.id.no_found).setVisibility(View.VISIBLE);
            Toast.makeText(ActivityFavorite.this, "No Favourites", Toast.LENGTH_SHORT).show();
        } else {
            findViewById(R.id.no_found).setVisibility(View.GONE);

            // moveToNext starts before the first row, so the loop visits each row once. Columns 0
            // to 6 map in order to id, name, author, thumbnail, image URL, featured and category.
            while (cursor.moveToNext()) {
                wallpapers_id.add(cursor.getString(0));
                wallpaper_name.add(cursor.getString(1));
                wallpaper_author.add(cursor.getString(2));
                thumb_url.add(cursor.getString(3));
                image_url.add(cursor.getString(4));
                wallpaper_featured.add(cursor.getString(5));
                wallpaper_category.add(cursor.getString(6));
            }
        }
        // The cursor is closed on both branches, including the empty one.
        cursor.close();

    }

    @Override
    protected void onStart() {

        // onStart runs after onCreate and again on every return to the activity, so the grid is
        // rebuilt each time with a new adapter and a fresh read. That read picks up favourites
        // that were added or removed on other screens.
        myDB = new DatabaseHelper(ActivityFavorite.this);

        wallpapers_id = new ArrayList<>();
        wallpaper_name = new ArrayList<>();
        wallpaper_author = new ArrayList<>();
        thumb_url = new ArrayList<>();
        image_url = new ArrayList<>();
        wallpaper_featured = new ArrayList<>();
        wallpaper_category = new ArrayList<>();

        // The adapter keeps these list references, which storeDataInArrays fills below.
        // GridLayoutManager with span count 2 gives two columns.
        FavouriteAdapter customAdapter = new FavouriteAdapter(ActivityFavorite.this, wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(customAdapter);

        ((RecyclerView) findViewById(R.id.recyclerView)).setLayoutManager(new GridLayoutManager(this, 2));
        ((RecyclerView) findViewById(R.id.recyclerView)).setHasFixedSize(true);


        storeDataInArrays();

        super.onStart();
    }


    @Override
    protected void onResume() {
        FavouriteAdapter customAdapter =
                new FavouriteAdapter(ActivityFavorite.this,
                        wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category);

        customAdapter.notifyItemRemoved(position);
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Called after finishing, so this exit uses slide_in_left and slide_out_right instead of
        // the default animation.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

}
