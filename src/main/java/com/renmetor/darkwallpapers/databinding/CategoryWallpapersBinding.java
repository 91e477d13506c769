/*
 * Looks up the views of one category wallpaper row once, so an adapter can hold them in fields
 * instead of searching the tree on each bind. bind only wraps the constructor, which runs
 * findViewById per id; an id absent under the given root leaves its field null.
 */
package com.renmetor.darkwallpapers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.renmetor.darkwallpapers.R;
import com.google.android.material.card.MaterialCardView;

/** View binding of R.layout.category_wallpapers, written by hand as the view binding generator would. */
public final class CategoryWallpapersBinding {

    public final ImageView wallpaperThumb;
    public final TextView featured;
    public final ConstraintLayout constraintBg;
    public final MaterialCardView wallpapersCard;

    /**
     * Each lookup searches rootView and its descendants, so rootView must be the inflated row or
     * contain all its views.
     */
    private CategoryWallpapersBinding(View rootView) {
        wallpaperThumb = rootView.findViewById(R.id.wallpaper_thumb);
        featured = rootView.findViewById(R.id.featured);
        constraintBg = rootView.findViewById(R.id.constraint_bg);
        wallpapersCard = rootView.findViewById(R.id.wallpapers_card);
    }

    public static CategoryWallpapersBinding bind(View rootView) {
        return new CategoryWallpapersBinding(rootView);
    }
}
