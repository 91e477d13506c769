/*
 * Lays out a category's wallpapers in a staggered grid and inserts a full-width native ad row
 * after each run of images whose length comes from SharedPref.getLoadmore(). getItemCount and
 * getItemViewType decide where ad rows fall. onBindViewHolder and onViewAttachedToWindow map a row
 * back to its Image by subtracting the ad rows before it. Thumbnails are loaded with Glide when a
 * row is attached and cleared when it is detached; binding only sets the featured badge, the
 * background and the tap handler, which opens WallpaperDetails. The sharedPref field is reassigned
 * by most methods, and onCreateViewHolder reads it.
 */
package com.renmetor.darkwallpapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.activity.WallpaperDetails;
import com.renmetor.darkwallpapers.databinding.CategoryWallpapersBinding;
import com.renmetor.darkwallpapers.databinding.ItemNativeAdBinding;
import com.renmetor.darkwallpapers.helper.DatabaseHelper;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.renmetor.darkwallpapers.model.Image;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.List;

public class CategoryWallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type values are returned by getItemViewType, and onCreateViewHolder,
     * onBindViewHolder and the attach/detach callbacks branch on them.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;
    RequestOptions option;
    SharedPref sharedPref;
    private final Activity activity;
    public List<Image> mData;
    boolean showingFirst = true;

    public CategoryWallpapersAdapter(Activity activity, List<Image> mData) {
        this.activity = activity;
        this.mData = mData;

        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        if (viewType == ITEM_VIEW) {
            sharedPref = new SharedPref(activity);
            View view = layoutInflater.inflate(R.layout.category_wallpapers, parent, false);
            holder = new MainViewHolder(view);
        } else if (viewType == AD_VIEW) {
            View view;
            // Reads the sharedPref field, which getItemViewType has already reassigned, because
            // RecyclerView asks for a row's type before creating its holder; night mode selects
            // the dark ad layout.
            if (!sharedPref.loadNightModeState()) {
                view = layoutInflater.inflate(R.layout.item_native_ad, parent, false);
            } else {
                view = layoutInflater.inflate(R.layout.item_native_ad_dark, parent, false);
            }
            holder = new AdViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final SharedPref sharedPref = new SharedPref(activity);

        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans")) {
                activity.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                activity.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                activity.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                activity.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                activity.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                activity.setTheme(R.style.nothing);
            }
        }

        if (holder.getItemViewType() == ITEM_VIEW) {

            // Image rows are shrunk to 70% on every bind, and onViewAttachedToWindow animates them
            // back to full size.
            holder.itemView.setScaleX((float) 0.7);
            holder.itemView.setScaleY((float) 0.7);

            // The ad rows before this position are subtracted to get the list index. With
            // getLoadmore() 5, rows 0 to 3 map to images 0 to 3, row 4 is an ad, row 5 maps to 5 -
            // 1 = 4, and row 10 maps to 10 - 2 = 8.
            int pos = position - (Math.round(position / sharedPref.getLoadmore()));
            final MainViewHolder mainViewHolder = (MainViewHolder) holder;
            // bindData sets only the badge, background and click handler; the thumbnail itself is
            // loaded in onViewAttachedToWindow.
            mainViewHolder.bindData(holder, mData.get(pos));

        } else if (holder.getItemViewType() == AD_VIEW) {
            // An ad row requests an ad only when getSubs() returns true; otherwise the row keeps
            // its inflated layout.
            if(sharedPref.getSubs()) {
                final AdViewHolder adViewHolder = (AdViewHolder) holder;
                adViewHolder.bindAdData();
            }
        }

        // This cast requires the RecyclerView to use StaggeredGridLayoutManager; ad rows span
        // every column, and image rows are reset to a single column because holders are reused
        // across positions.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

        if (getItemViewType(position) == AD_VIEW){
            layoutParams.setFullSpan(true);
        }else{
            layoutParams.setFullSpan(false);
        }

    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Animate the item view to scale to 1.0
            holder.itemView.animate().scaleX((float) 1.0).scaleY((float) 1.0).setDuration(500);

            sharedPref = new SharedPref(activity);

            // A binding is created over the existing item view to reach its thumbnail ImageView.
            CategoryWallpapersBinding binding = CategoryWallpapersBinding.bind(holder.itemView);

            // The same ad-row subtraction as in onBindViewHolder is used, based on the adapter
            // position at attach time.
            int pos = holder.getAdapterPosition() - (Math.round(holder.getAdapterPosition() / sharedPref.getLoadmore()));

            Glide.with(activity)
                    .load(mData.get(pos).getThumb_url())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Both callbacks return false, so Glide places the result or the
                            // failure into the thumbnail on its own.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(option)
                    .centerCrop()
                    .into(binding.wallpaperThumb);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        sharedPref = new SharedPref(activity);

        if (holder.getItemViewType() == ITEM_VIEW) {
            CategoryWallpapersBinding binding = CategoryWallpapersBinding.bind(holder.itemView);
            // Clearing the thumbnail on detach cancels any unfinished request, so a late load
            // cannot fill a view that has since been rebound to another row.
            Glide.with(holder.itemView)
                    .clear(binding.wallpaperThumb);
        }
    }

    @Override
    public int getItemCount() {

        sharedPref = new SharedPref(activity);

        // Adds one ad row after each getLoadmore() - 1 images, none after the last image: 10 images
        // with 5 gives 10 + 2 = 12 rows, 9 gives 9 + 2 = 11. An empty list gives 0, so an ad never
        // shows alone. getLoadmore() must be above 1 here and positive in every other conversion.
        if (mData.size() > 0) {
            return mData.size() + Math.round((mData.size() - 1) / (sharedPref.getLoadmore() - 1));
        }
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        sharedPref = new SharedPref(activity);

        // Every getLoadmore()-th row is an ad. With 5, rows 4, 9 and 14 are ads, matching the
        // counts in getItemCount.
        if ((position + 1) % sharedPref.getLoadmore() == 0) {
            return AD_VIEW;
        }
        return ITEM_VIEW;
    }

    public class AdViewHolder extends RecyclerView.ViewHolder {

        ItemNativeAdBinding binding;

        public AdViewHolder(View itemView) {
            super(itemView);
            binding = ItemNativeAdBinding.bind(itemView);
        }

        private void bindAdData() {

            // Builds a loader for the native ad unit id stored in resources; each ad that arrives
            // is handed to the same container, so a later ad replaces an earlier one.
            AdLoader adLoader = new AdLoader.Builder(activity, activity.getResources().getString(R.string.admob_native_id)).forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(NativeAd nativeAd) {
                    sharedPref = new SharedPref(activity);
                    binding.admobNativeAdContainer.setNativeAd(nativeAd);
                }
            }).build();

            // Requests up to three ads on each bind of this row.
            adLoader.loadAds(new AdRequest.Builder().build(), 3);

            // Visibility is only ever switched on here, and only when a network is connected at
            // bind time; the check runs after the request has been sent.
            if (isNetworkConnected()) {
                binding.admobNativeAdContainer.setVisibility(View.VISIBLE);
            }
        }

        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network means no connection, which the first operand catches before
            // isConnected is called.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }

    }

    public class MainViewHolder extends RecyclerView.ViewHolder {

        CategoryWallpapersBinding binding;

        public MainViewHolder(View itemView) {
            super(itemView);
            sharedPref = new SharedPref(activity);
            binding = CategoryWallpapersBinding.bind(itemView);
        }

        public void bindData(RecyclerView.ViewHolder holder, final Image main) {

            sharedPref = new SharedPref(activity);

            // The featured flag is turned into the string "true" or "false" here, so the tap
            // handler passes it as a String extra.
            String featured = Boolean.toString(main.getIs_featured());

            if (main.getIs_featured()) {
                binding.featured.setVisibility(View.VISIBLE);
            } else {
                binding.featured.setVisibility(View.GONE);
            }
            // set background in AMOLED mode
            sharedPref = new SharedPref(activity);
            if (sharedPref.loadAmoled()) {
                binding.constraintBg.setBackgroundColor(activity.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
            }

            // The listener captures this row's Image, and each bind replaces it, so a recycled
            // card opens the wallpaper it currently shows.
            binding.wallpapersCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, WallpaperDetails.class);
                    // The one-letter keys must match what WallpaperDetails reads; FavouriteAdapter
                    // sends the same keys.
                    intent.putExtra("a", main.getAuthor_name());
                    intent.putExtra("id", main.getId());
                    intent.putExtra("t", main.getThumb_url());
                    intent.putExtra("w", main.getWallpaper_name());
                    intent.putExtra("u", main.getUrl());
                    intent.putExtra("f", featured);
                    intent.putExtra("c", main.getCategory());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            main.getWallpaper_name().trim();

            databaseHelper.readAllData();
        }

    }

}
