/*
 * Shows one wallpaper from single-letter string extras put in the intent by the grids and the
 * favourites. Glide loads the full image, and name and author go into text views. The add button
 * writes all six values as a new favourites row through DatabaseHelper and confirms with a toast.
 */
package com.renmetor.darkwallpapers.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.helper.DatabaseHelper;
import com.bumptech.glide.Glide;

/** One wallpaper, from the extras that the grids send, with a button that adds it to the favourites. */
public class WallpaperDetails extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wallpaper_details);

        // These keys must match the senders': a author, t thumbnail URL, w name, u image URL, f
        // featured flag as text, c category; an "id" extra may also arrive but is not read.
        String author = getIntent().getStringExtra("a");
        String thumb_url = getIntent().getStringExtra("t");
        String name = getIntent().getStringExtra("w");
        String url = getIntent().getStringExtra("u");
        String featured = getIntent().getStringExtra("f");
        String category = getIntent().getStringExtra("c");

        Glide.with(this).load(url).centerCrop().into((ImageView) findViewById(R.id.wallpaper_image));
        ((TextView) findViewById(R.id.wallpaper_name)).setText(name);
        ((TextView) findViewById(R.id.author_name)).setText(author);

        findViewById(R.id.fav_add_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Every tap inserts a new row, so two taps store the wallpaper twice;
                // deleteOneRowByUrl later removes every copy with that URL together.
                new DatabaseHelper(WallpaperDetails.this).addWallpaper(name, author, thumb_url, url, featured, category);
                Toast.makeText(WallpaperDetails.this, R.string.added_to_favourites, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
