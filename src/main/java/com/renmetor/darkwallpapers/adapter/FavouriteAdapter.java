/*
 * Lists saved favourite wallpapers held in seven parallel lists that share one index per row.
 * Binding applies the stored font style, loads the thumbnail with Glide and sets the name text.
 * Tapping the card opens WallpaperDetails with that row's fields. The delete button removes the
 * row from the database by its image URL and then from every list through notifytoview. Rows are
 * shrunk to 70% on each bind and grow back to full size when attached.
 */
package com.renmetor.darkwallpapers.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.renmetor.darkwallpapers.R;
import com.renmetor.darkwallpapers.activity.WallpaperDetails;
import com.renmetor.darkwallpapers.helper.DatabaseHelper;
import com.renmetor.darkwallpapers.helper.SharedPref;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;

public class FavouriteAdapter extends RecyclerView.Adapter<FavouriteAdapter.MyViewHolder> {

    RequestOptions option;
    SharedPref sharedPref;
    Context context;
    /**
     * These are raw lists where index i in each describes the same favourite. getItemCount uses
     * the size of wallpapers_id, so all seven must keep the same length and order.
     */
    private final ArrayList wallpapers_id, wallpaper_name, wallpaper_author, thumb_url, image_url, wallpaper_featured, wallpaper_category;

    public FavouriteAdapter(Context context, ArrayList wallpapers_id, ArrayList wallpaper_name, ArrayList wallpaper_author, ArrayList thumb_url, ArrayList image_url, ArrayList wallpaper_featured, ArrayList wallpaper_category) {
        this.context = context;
        this.wallpapers_id = wallpapers_id;
        this.wallpaper_name = wallpaper_name;
        this.wallpaper_author = wallpaper_author;
        this.thumb_url = thumb_url;
        this.image_url = image_url;
        this.wallpaper_featured = wallpaper_featured;
        this.wallpaper_category = wallpaper_category;

        option = new RequestOptions().centerCrop();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        LayoutInflater mInflater = LayoutInflater.from(context);
        view = mInflater.inflate(R.layout.wallpaper_item_fav, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull MyViewHolder holder) {
        // Animate the item view to scale to 1.0
        holder.itemView.animate().scaleX((float) 1.0).scaleY((float) 1.0).setDuration(500);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The scale is reset on every bind, so a recycled row shrinks again and replays the grow
        // animation when it is attached.
        holder.itemView.setScaleX((float) 0.7);
        holder.itemView.setScaleY((float) 0.7);

        sharedPref = new SharedPref(context);

        // Each flag is ORed with its negation, so the condition holds whatever is stored and the
        // font branch runs on every bind; an unknown font name leaves the theme unchanged.
        if (sharedPref.loadNightModeState() | !sharedPref.loadNightModeState() | sharedPref.loadAmoled() | !sharedPref.loadAmoled()) {
            if (sharedPref.getFont().equals("unisans")) {
                context.setTheme(R.style.uni_sans);
            } else if (sharedPref.getFont().equals("helvetica")) {
                context.setTheme(R.style.helvetica);
            } else if (sharedPref.getFont().equals("lato")) {
                context.setTheme(R.style.lato);
            } else if (sharedPref.getFont().equals("manrope")) {
                context.setTheme(R.style.manrope);
            } else if (sharedPref.getFont().equals("titillium")) {
                context.setTheme(R.style.titleium);
            } else if (sharedPref.getFont().equals("nothing")) {
                context.setTheme(R.style.nothing);
            }
        }

        // String.valueOf turns whatever object the raw list holds into text; a null entry becomes
        // the string "null".
        Glide.with(context).load(String.valueOf(thumb_url.get(position))).apply(option).centerCrop().into(holder.wallpaper_thumb_img);
        holder.wallpaper_name_txt.setText(String.valueOf(wallpaper_name.get(position)));

        //set background in amoled mode
        sharedPref = new SharedPref(context);
        if(sharedPref.loadAmoled()){
            // Only AMOLED mode sets this background; other modes keep the layout's own.
            holder.constraint_bg.setBackgroundColor(context.getResources().getColor(R.color.md_theme_dark_inverseOnSurface));
        }

        holder.material_wallpapers_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the bound position goes stale once earlier rows are removed
                int pos = holder.getAdapterPosition();
                // NO_POSITION means the row is no longer in the adapter, for example after a
                // delete, so the tap is ignored.
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                // Extras use the same one-letter keys as the category grid. The cast after
                // startActivity requires context to be an Activity.
                Intent intent = new Intent(context, WallpaperDetails.class);
                intent.putExtra("a", String.valueOf(wallpaper_author.get(pos)));
                intent.putExtra("t", String.valueOf(thumb_url.get(pos)));
                intent.putExtra("w", String.valueOf(wallpaper_name.get(pos)));
                intent.putExtra("u", String.valueOf(image_url.get(pos)));
                intent.putExtra("f", String.valueOf(wallpaper_featured.get(pos)));
                intent.putExtra("c", String.valueOf(wallpaper_category.get(pos)));
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
        });

        holder.fav_del_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is re-read at tap time, because deleting an earlier row shifts the
                // rows after it.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }

                DatabaseHelper databaseHelper = new DatabaseHelper(context);
                // The database row is deleted by image URL first, and then the same index is
                // removed from the lists; the list removal runs after the call returns, whatever
                // it deleted.
                databaseHelper.deleteOneRowByUrl(image_url.get(pos).toString());
                notifytoview(pos);
            }
        });
    }

    /**
     * Removes one index from all seven lists in the same order and then notifies RecyclerView. For
     * example, deleting index 2 of 5 leaves 4 rows, and the old rows 3 and 4 move to 2 and 3. An
     * out-of-range index throws from the first list before any list changes.
     */
    public void notifytoview(int position){
        wallpapers_id.remove(position);
        wallpaper_name.remove(position);
        wallpaper_author.remove(position);
        thumb_url.remove(position);
        image_url.remove(position);
        wallpaper_featured.remove(position);
        wallpaper_category.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        // The row count comes from wallpapers_id alone, which holds only while notifytoview keeps
        // all seven lists the same length.
        return wallpapers_id.size();
    }

    /**
     * Looks up the row's views once per holder, so binding does not search the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        MaterialTextView wallpaper_name_txt, author_name_txt;
        ConstraintLayout constraint_bg;
        ImageView wallpaper_thumb_img;
        MaterialCardView material_wallpapers_card;
        MaterialButton fav_del_btn;
        CircularProgressIndicator circularProgressIndicator;

        public MyViewHolder(View itemView) {
            super(itemView);

            wallpaper_name_txt = itemView.findViewById(R.id.wallpaper_name);
            constraint_bg = itemView.findViewById(R.id.constraint_bg);
            wallpaper_thumb_img = itemView.findViewById(R.id.wallpaper_thumb);
            material_wallpapers_card = itemView.findViewById(R.id.wallpapers_card);
            fav_del_btn = itemView.findViewById(R.id.fav_del_Btn);
            circularProgressIndicator = itemView.findViewById(R.id.circular_indicator);
        }
    }
}
