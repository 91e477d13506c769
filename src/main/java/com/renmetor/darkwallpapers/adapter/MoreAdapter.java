/*
 * Shows a list of PojoMore entries as tappable image cards in a RecyclerView. onCreateViewHolder
 * inflates each card and wires its tap to open the entry's getName() value as a URI through
 * ACTION_VIEW. It also applies the AMOLED background when that setting is on. onBindViewHolder
 * applies the stored font theme, shrinks the card to 70% and starts the Glide image load, and
 * onViewAttachedToWindow grows the card back to full size. The list passed to the constructor is
 * held, not copied, so its size and contents drive getItemCount and binding.
 */
package com.renmetor.darkwallpapers.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.helper.PojoMore;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.List;

public class MoreAdapter extends RecyclerView.Adapter<MoreAdapter.MyViewHolder> {
    private Context mContext;
    private List<PojoMore> mData;
    /**
     * Shared centre-crop options reused for every image request this adapter starts.
     */
    RequestOptions option;
    /**
     * Recreated before each use in onCreateViewHolder and onBindViewHolder, so each read sees the
     * settings as they are at that call.
     */
    SharedPref sharedPref;
    public MoreAdapter(Context mContext, List<PojoMore> mData) {
        this.mContext = mContext;
        this.mData = mData;

        option = new RequestOptions().centerCrop();

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View view = layoutInflater.inflate(R.layout.more_apps_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        viewHolder.view_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The position is read when the tap happens rather than captured here, because
                // this holder is recycled for other rows; the entry's getName() is what gets
                // parsed as the link to open.
                intent.setData(Uri.parse(mData.get(viewHolder.getAdapterPosition()).getName()));
                mContext.startActivity(intent);
            }
        });

        sharedPref = new SharedPref(mContext);
        // Checked only when a holder is created, so a recycled holder keeps the background chosen
        // at that time.
        if(sharedPref.loadAmoled()){
            viewHolder.view_container.setBackground(mContext.getDrawable(R.drawable.container_bg_amoled));
        }
        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MoreAdapter.MyViewHolder holder) {
        // Completes the grow animation begun by the 0.7 scale set in onBindViewHolder, going from
        // 0.7 to 1.0 over 500 ms.
        holder.itemView.animate().scaleX(1).scaleY(1).setDuration(500);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.itemView.setScaleX(0.7f);
        holder.itemView.setScaleY(0.7f);
        sharedPref = new SharedPref(mContext);

        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            // Maps the stored font key to a theme style on the context; a key matching none of the
            // six leaves the current theme in place.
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

        Glide.with(mContext).load(mData.get(position).getImage_url())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Hides the spinner once the image arrives, while a failed load leaves it
                        // showing. Returning false in both callbacks lets Glide still deliver the
                        // result to the target itself.
                        holder.circular_indicator.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(option)
                .fitCenter()
                .into(holder.img_thumbnail);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Looks up the card's three child views once per inflated layout, so the click listener and
     * binding don't search the view tree again.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ShapeableImageView img_thumbnail;
        CircularProgressIndicator circular_indicator;
        ConstraintLayout view_container;

        public MyViewHolder(View itemView) {
            super(itemView);
            view_container = itemView.findViewById(R.id.container);
            img_thumbnail = itemView.findViewById(R.id.thumbnail);
            circular_indicator = itemView.findViewById(R.id.circular_indicator);


        }
    }
}
