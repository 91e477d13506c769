/*
 * Fills a staggered grid with wallpaper cards and native ad rows, mapping each adapter slot to a
 * wallpaper index by subtracting the ad slots before it. getItemViewType, getItemCount and both
 * index calculations divide by the same getLoadmore() value, so they must change together. Binding
 * sets the text, the badge and the tap handler, and it shrinks the card to 70%. The thumbnail
 * itself is loaded only when the card attaches to the window, as it animates back to full size,
 * and is cleared when the card detaches. Ad slots span every column and load a native ad only when
 * getSubs() returns true.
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

import com.renmetor.darkwallpapers.Config;
import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.activity.WallpaperDetails;
import com.renmetor.darkwallpapers.databinding.ItemNativeAdBinding;
import com.renmetor.darkwallpapers.databinding.WallpaperItemBinding;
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

/**
 * Interleaves native ad rows with wallpapers: every getLoadmore()-th adapter slot is an ad. Index
 * math assumes getLoadmore() is above 1.
 */
public class WallpapersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Image> mData;
    private final Context mContext;
    RequestOptions option;
    SharedPref sharedPref;
    private int currentPosition;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder, binding,
     * attach and detach.
     */
    private static final int ITEM_VIEW = 0;
    private static final int AD_VIEW = 1;

    public WallpapersAdapter(Context mContext, List<Image> mData) {
        this.mContext = mContext;
        this.mData = mData;
        option = new RequestOptions().centerCrop();


    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(mContext);

        if (viewType == ITEM_VIEW) {
            View view;
            view = inflater.inflate(R.layout.wallpaper_item, parent, false);
            viewHolder = new MainViewHolder(view);
            return viewHolder;

        } else if (viewType == AD_VIEW) {
            View view = inflater.inflate(R.layout.item_native_ad, parent, false);
            viewHolder = new AdViewHolder(view);
            return viewHolder;
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder.getItemViewType() == ITEM_VIEW) {
            holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
            WallpaperItemBinding itemBinding = WallpaperItemBinding.bind(holder.itemView);
            // Reads the sharedPref field assigned during getItemCount or onBindViewHolder, which
            // run before a holder is attached. It uses the same slot-to-wallpaper mapping as
            // binding: with getLoadmore() = 5, slot 6 gives 6 - 1 = 5, the sixth wallpaper, since
            // slot 4 is an ad.
            int wallpaperPosition = holder.getAdapterPosition() - Math.round(holder.getAdapterPosition() / sharedPref.getLoadmore());
            Glide.with(mContext).load(mData.get(wallpaperPosition).getThumb_url())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(option)
                    .centerCrop()
                    .into(itemBinding.wallpaperThumb);
        }

    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getItemViewType() == ITEM_VIEW) {
            WallpaperItemBinding itemBinding = WallpaperItemBinding.bind(holder.itemView);
            // Cancels any pending request and releases the thumbnail when the card leaves the
            // screen, pairing with the load started on attach.
            Glide.with(holder.itemView).clear(itemBinding.wallpaperThumb);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        sharedPref= new SharedPref(mContext);
        if (holder.getItemViewType() == ITEM_VIEW) {
            // Subtracts the ad slots that come before this one. With getLoadmore() = 5, slot 5
            // maps to wallpaper 4, and slot 10, after the ads at 4 and 9, maps to wallpaper 8.
            int wallpaperPosition = position - Math.round(position / sharedPref.getLoadmore());
            ((MainViewHolder) holder).bindData(holder, mData.get(wallpaperPosition));
            // Starting scale for the grow animation run in onViewAttachedToWindow.
            holder.itemView.setScaleX(0.7f);
            holder.itemView.setScaleY(0.7f);
        } else if (holder.getItemViewType() == AD_VIEW) {
            // An ad slot requests an ad only when getSubs() returns true; otherwise its view is
            // left as inflated.
            if(sharedPref.getSubs()){
                ((AdViewHolder) holder).bindAdData();
            }
        }
        // The cast requires the RecyclerView to use a StaggeredGridLayoutManager. Ad rows stretch
        // across every column, while a wallpaper card takes one.
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if (getItemViewType(position) == AD_VIEW) {
            layoutParams.setFullSpan(true);
        } else {
            layoutParams.setFullSpan(false);
        }
    }


    @Override
    public int getItemCount() {
        sharedPref = new SharedPref(mContext);
        if (mData.size() > 0) {
            // Adds one slot after each getLoadmore() - 1 wallpapers, none after the last. For
            // example, 10 wallpapers with getLoadmore() = 5 gives 10 + 2 = 12 slots, and 9 gives
            // 9 + 2 = 11. An empty list gets no ad slots.
            return mData.size() + Math.round((mData.size() - 1) / (sharedPref.getLoadmore() - 1));
        } else {
            return mData.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        sharedPref = new SharedPref(mContext);
        // A slot is an ad when its one-based number is a multiple of getLoadmore(); with 5, slots
        // 4, 9, 14 and so on are ads.
        if((position+1)%sharedPref.getLoadmore()==0){
            return AD_VIEW;
        } else {
            return ITEM_VIEW;
        }
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Not static, so bindData can reach the adapter's context and its sharedPref field.
     */
    public class MainViewHolder extends RecyclerView.ViewHolder {

        WallpaperItemBinding binding;

        public MainViewHolder(@NonNull View itemView) {

            super(itemView);
            binding = WallpaperItemBinding.bind(itemView);

        }

        public void bindData(RecyclerView.ViewHolder holder, Image mainData) {
            sharedPref = new SharedPref(mContext);

            if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {

                // Maps the stored font key to a theme style on the context; a key matching none of
                // the six leaves the theme unchanged.
                if (sharedPref.getFont().equals("unisans")) {
                    mContext.setTheme(R.style.uni_sans);
                } else if (sharedPref.getFont().equals("helvetica")) {
                    mContext.setTheme(R.style.helvetica);
                } else if (sharedPref.getFont().equals("lato")) {
                    mContext.setTheme(R.style.lato);
                } else if (sharedPref.getFont().equals("manrope")) {
                    mContext.setTheme(R.style.manrope);
                } else if (sharedPref.getFont().equals("titillium")) {
                    mContext.setTheme(R.style.titleium);
                } else if (sharedPref.getFont().equals("nothing")) {
                    mContext.setTheme(R.style.nothing);
                }


            }

            binding.wallpaperName.setText(mainData.getWallpaper_name());
            // Config.ENABLE_THUMB_DATA decides whether the bottom shadow behind the name is shown.
            if (Config.ENABLE_THUMB_DATA) {
                binding.bgShadowBottom.setVisibility(View.VISIBLE);
            } else {
                binding.bgShadowBottom.setVisibility(View.GONE);
            }
            // Converted to "true" or "false" here so the click listener can pass it as a string
            // extra under "f".
            String featured = Boolean.toString(mainData.getIs_featured());

            // A NullPointerException while reading the flag is swallowed, leaving the badge's
            // visibility as it was.
            try {
                if (mainData.getIs_featured()) {
                    binding.featured.setVisibility(View.VISIBLE);
                } else {
                    binding.featured.setVisibility(View.GONE);
                }
            } catch (NullPointerException ignored) {
            }

            // Only the AMOLED setting changes the card background here; with it off, this method
            // leaves the background alone.
            if (sharedPref.loadAmoled()) {
                binding.constraintBg.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
            }

            binding.wallpapersCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The details screen receives the wallpaper under the short extra keys "a",
                    // "id", "t", "w", "u", "f" and "c", so reader and writer must agree on them.
                    // The cast for the slide transition requires mContext to be an Activity.
                    Intent i = new Intent(holder.itemView.getContext(), WallpaperDetails.class);
                    i.putExtra("a", mainData.getAuthor_name());
                    i.putExtra("id", mainData.getId());
                    i.putExtra("t", mainData.getThumb_url());
                    i.putExtra("w", mainData.getWallpaper_name());
                    i.putExtra("u", mainData.getUrl());
                    i.putExtra("f",featured);
                    i.putExtra("c",mainData.getCategory());
                    mContext.startActivity(i);
                    ((Activity) mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            });

            sharedPref= new SharedPref(mContext);
        }
    }

    /**
     * Not static, so the ad loader and the network check can use the adapter's context.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        ItemNativeAdBinding binding;

        public AdViewHolder(@NonNull View itemView) {

            super(itemView);
            binding = ItemNativeAdBinding.bind(itemView);

        }

        private void bindAdData() {

            // Takes the ad unit id from the admob_native_id string resource and hands each loaded
            // ad to the container view; loadAds below asks for up to 3 ads in one request.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.admob_native_id))
                    .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            binding.admobNativeAdContainer.setNativeAd(nativeAd);
                        }
                    })
                     .build();

            // Load the Native ads.
            adLoader.loadAds(new AdRequest.Builder().build(), 3);

            // The container is made visible only while a network connection is up, but the ad
            // request above is sent either way.
            if (isNetworkConnected()) {
                binding.admobNativeAdContainer.setVisibility(View.VISIBLE);
            }
        }

        private boolean isNetworkConnected() {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            // True only when an active network exists and reports itself connected; the
            // ConnectivityManager is fetched from the context on each call.
            return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
        }
    }

}
