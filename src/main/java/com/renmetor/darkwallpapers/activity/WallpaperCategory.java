/*
 * Lists one category's wallpapers by fetching the full wallpapers feed through MainActivity.fetch
 * and keeping only entries whose category matches the cat_name extra. The same extra becomes the
 * toolbar title. The staggered layout manager is set before the request, so only the adapter
 * arrives with the response.
 */
package com.renmetor.darkwallpapers.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.adapter.CategoryWallpapersAdapter;
import com.renmetor.darkwallpapers.model.Image;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.google.android.material.appbar.MaterialToolbar;

import java.util.ArrayList;
import java.util.List;

/** The wallpapers of the category named in the "cat_name" extra. */
public class WallpaperCategory extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper_category);

        // Read once and captured by the response listener, which compares it exactly, case
        // included, with each wallpaper's category.
        String cat_name = getIntent().getStringExtra("cat_name");
        ((MaterialToolbar) findViewById(R.id.toolbar)).setTitle(cat_name);

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // Makes a new Volley queue for this screen rather than sharing MainActivity's.
        MainActivity.fetch(Volley.newRequestQueue(this), getString(R.string.wallpapers_url), Image[].class, new Response.Listener<List<Image>>() {
            @Override
            public void onResponse(List<Image> wallpapers) {
                // Keeps feed order; e.g. with three Nature entries among eight, the adapter gets
                // exactly those three, in the order served.
                List<Image> categoryWallpapers = new ArrayList<>();
                for (Image wallpaper : wallpapers) {
                    if (cat_name.equals(wallpaper.getCategory())) {
                        categoryWallpapers.add(wallpaper);
                    }
                }
                recyclerView.setAdapter(new CategoryWallpapersAdapter(WallpaperCategory.this, categoryWallpapers));
            }
        });
    }
}
