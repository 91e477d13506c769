/*
 * Fills one two-column grid with one of three feeds, switched by the bottom buttons. Each button
 * fetches a JSON array from a URL string resource and parses it with Gson through the shared
 * static fetch. On the response it installs a new layout manager and adapter on the same
 * RecyclerView. The wallpapers feed loads first from onCreate, and the home button reloads it. The
 * favourites button starts ActivityFavorite instead, with a slide transition.
 */
package com.renmetor.darkwallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.adapter.CategoryAdapter;
import com.renmetor.darkwallpapers.adapter.MoreAdapter;
import com.renmetor.darkwallpapers.adapter.WallpapersAdapter;
import com.renmetor.darkwallpapers.helper.PojoMore;
import com.renmetor.darkwallpapers.model.Image;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/** The home screen: the wallpapers grid, with buttons to the categories, the favourites and more apps. */
public class MainActivity extends AppCompatActivity {

    /**
     * The one grid all three feeds share; each response replaces both its layout manager and
     * adapter, so the response delivered last decides what is shown.
     */
    RecyclerView recyclerView;
    /**
     * Created once in onCreate and passed to every fetch made from this screen.
     */
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        recyclerView = findViewById(R.id.recyclerView);
        // Must exist before showWallpapers runs at the end of onCreate and before any button can
        // be pressed, since all of them hand it to fetch.
        requestQueue = Volley.newRequestQueue(this);

        findViewById(R.id.home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showWallpapers();
            }
        });

        findViewById(R.id.categories_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetch(requestQueue, getString(R.string.categories_url), Image[].class, new Response.Listener<List<Image>>() {
                    @Override
                    public void onResponse(List<Image> categories) {
                        // Categories use a plain two-column GridLayoutManager; showWallpapers puts
                        // the staggered one back when the home feed returns.
                        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                        recyclerView.setAdapter(new CategoryAdapter(MainActivity.this, categories));
                    }
                });
            }
        });

        findViewById(R.id.more_apps_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetch(requestQueue, getString(R.string.more_apps_url), PojoMore[].class, new Response.Listener<List<PojoMore>>() {
                    @Override
                    public void onResponse(List<PojoMore> apps) {
                        recyclerView.setLayoutManager(new GridLayoutManager(MainActivity.this, 2));
                        recyclerView.setAdapter(new MoreAdapter(MainActivity.this, apps));
                    }
                });
            }
        });

        findViewById(R.id.favourites_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, ActivityFavorite.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });

        // Loads the wallpapers feed as the first content; the grid has no adapter until that
        // response is delivered.
        showWallpapers();
    }

    void showWallpapers() {
        // Fetches the whole feed again on every call, each home tap included; the manager is set
        // anew because the categories and more-apps views leave a plain GridLayoutManager behind.
        fetch(requestQueue, getString(R.string.wallpapers_url), Image[].class, new Response.Listener<List<Image>>() {
            @Override
            public void onResponse(List<Image> wallpapers) {
                // WallpapersAdapter casts its rows' layout params to StaggeredGridLayoutManager's.
                recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
                recyclerView.setAdapter(new WallpapersAdapter(MainActivity.this, wallpapers));
            }
        });
    }

    // Gets the JSON array at url and hands it on as a list of type's items.
    static <T> void fetch(RequestQueue requestQueue, String url, Class<T[]> type, Response.Listener<List<T>> listener) {
        // The url-only StringRequest constructor issues a GET, and Volley delivers the listener on
        // the main thread, so the views may be touched directly in the callbacks.
        requestQueue.add(new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson parses the whole body into an array of type, e.g. Image[].class gives
                // Image[], and Arrays.asList wraps that array as a fixed-size list in server
                // order.
                listener.onResponse(Arrays.asList(new Gson().fromJson(response, type)));
            }
        }, null));
    }
}
