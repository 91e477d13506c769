// Stand-in for the Google Mobile Ads SDK's NativeAdView: the ad row's container, an empty frame.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad, unlike the SDK's, which binds it to this view.
     */
    public void setNativeAd(NativeAd nativeAd) {
    }
}
