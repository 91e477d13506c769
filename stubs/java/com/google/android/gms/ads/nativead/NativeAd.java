// Stand-in for the Google Mobile Ads SDK's NativeAd: no ad is ever made, only its listener type is used.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
