/*
 * Finds the views of one home-grid wallpaper row by id, once per inflated row, for the adapter to
 * fill on each bind. Compared with the category row it adds the name text and the bottom shadow
 * view. bind only wraps the constructor; an id missing from rootView leaves its field null.
 */
package com.renmetor.darkwallpapers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetor.darkwallpapers.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.wallpaper_item, written by hand as the view binding generator would. */
public final class WallpaperItemBinding {

    public final ImageView wallpaperThumb;
    public final TextView wallpaperName;
    public final View bgShadowBottom;
    public final TextView featured;
    public final ConstraintLayout constraintBg;
    public final MaterialCardView wallpapersCard;

    /**
     * The tests click wallpapersCard to open WallpaperDetails and expect featured to be visible
     * exactly when the wallpaper is featured.
     */
    private WallpaperItemBinding(View rootView) {
        wallpaperThumb = rootView.findViewById(R.id.wallpaper_thumb);
        wallpaperName = rootView.findViewById(R.id.wallpaper_name);
        bgShadowBottom = rootView.findViewById(R.id.bg_shadow_bottom);
        featured = rootView.findViewById(R.id.featured);
        constraintBg = rootView.findViewById(R.id.constraint_bg);
        wallpapersCard = rootView.findViewById(R.id.wallpapers_card);
    }

    public static WallpaperItemBinding bind(View rootView) {
        return new WallpaperItemBinding(rootView);
    }
}
