/*
 * Shows one card per category in a RecyclerView, each with a centre-cropped image loaded by Glide,
 * a progress spinner that is hidden once loading ends, and the category name. onCreateViewHolder
 * inflates the card, shrinks it to 70% and attaches the tap handler. onViewAttachedToWindow grows
 * the card back to full size over 500 ms. onBindViewHolder applies the font style stored in
 * SharedPref and then fills the card from the Image at that position. Tapping a card opens
 * WallpaperCategory with that row's category name and a slide transition.
 */
package com.renmetor.darkwallpapers.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.activity.WallpaperCategory;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.renmetor.darkwallpapers.model.Image;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    /**
     * Centre-crop options are built once in the constructor and applied to every image load in
     * onBindViewHolder.
     */
    RequestOptions option;
    SharedPref sharedPref;
    private final Context mContext;
    /**
     * getItemCount and every bind read this list directly, so a caller that changes it must also
     * notify the adapter.
     */
    public List<Image> mData;

    public CategoryAdapter(Context mContext, List<Image> mData) {
        this.mContext = mContext;
        this.mData = mData;

        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(mContext);
        view = mInflater.inflate(R.layout.category,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(view);

        // The scale is set only here, when the holder is created, so the grow animation on attach
        // starts from 70% for new holders; a recycled holder that already reached 1.0 shows no
        // further growth.
        viewHolder.itemView.setScaleX((float) 0.7);
        viewHolder.itemView.setScaleY((float) 0.7);

        viewHolder.category_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, WallpaperCategory.class);
                // The position is read when the tap happens rather than captured at creation, so
                // the name comes from the Image that currently occupies this row.
                intent.putExtra("cat_name", mData.get(viewHolder.getAdapterPosition()).getCat_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The cast on the following line requires mContext to be an Activity, or the tap
                // throws ClassCastException after the new activity has been started.
                mContext.startActivity(intent);
                ((Activity)mContext).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        });
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // Animate the item view to scale to 1.0
        holder.itemView.animate().scaleX((float) 1.0).scaleY((float) 1.0).setDuration(500);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        final SharedPref sharedPref = new SharedPref(mContext);

        // Each flag is ORed with its own negation, so the condition holds whatever is stored and
        // the font branch runs on every bind; a font value matching none of the six names leaves
        // the current theme unchanged.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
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

        // The listener hides the spinner on both success and failure; returning false from each
        // callback lets Glide still put the image, or the loading_shape error drawable, into the
        // thumbnail itself.
        Glide.with(mContext).load(mData.get(position).getImage_url()).apply(option).error(R.drawable.loading_shape).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.circularProgressIndicator.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.circularProgressIndicator.setVisibility(View.GONE);
                return false;
            }
        }).centerCrop().into(holder.img_thumbnail);

        //set background in amoled mode
        if(new SharedPref(mContext).loadAmoled()){
            // Only AMOLED mode sets a background here; otherwise the layout's own background is
            // left as it is.
            holder.cat_view.setBackgroundColor(mContext.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
        }
        holder.cat_name.setText(mData.get(position).getCat_name());

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's views once per holder, so binding does not search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder  {
        RelativeLayout cat_view;
        TextView cat_name;
        MaterialCardView category_card;
        ImageView img_thumbnail;
        CircularProgressIndicator circularProgressIndicator;

        public MyViewHolder(View itemView) {
            super(itemView);

            cat_view = itemView.findViewById(R.id.cat_view);
            cat_name = itemView.findViewById(R.id.cat_name);
            category_card = itemView.findViewById(R.id.category_card);
            img_thumbnail = itemView.findViewById(R.id.thumbnail);
            circularProgressIndicator = itemView.findViewById(R.id.circular_indicator);

        }
    }

}
