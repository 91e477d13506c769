/*
 * Holds the single NativeAdView container of an ad row, found by id; the tests check its
 * visibility and its background colour on ad slots.
 */
package com.renmetor.darkwallpapers.databinding;

import android.view.View;

import com.renmetor.darkwallpapers.R;
import com.google.android.gms.ads.nativead.NativeAdView;

/** View binding of R.layout.item_native_ad, written by hand as the view binding generator would. */
public final class ItemNativeAdBinding {

    public final NativeAdView admobNativeAdContainer;

    private ItemNativeAdBinding(View rootView) {
        admobNativeAdContainer = rootView.findViewById(R.id.admob_native_ad_container);
    }

    public static ItemNativeAdBinding bind(View rootView) {
        return new ItemNativeAdBinding(rootView);
    }
}
