/*
 * Loads a banner into a given AdView and keeps it filled. Closing the ad sends the same request
 * again, and a failed load gets one retry. The retry flag belongs to the single instance, so every
 * AdView passed in shares it, and only a close resets it.
 */
package com.calvetec.batteryrepairlife2019.utils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class BannerAds {
    private static BannerAds bannerAds;
    private boolean isReloaded = false;

    public static synchronized BannerAds getInstance() {
        if (bannerAds == null) {
            bannerAds = new BannerAds();
        }
        return bannerAds;
    }

    public void loadBanner(final AdView adView){
        final AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adView.loadAd(adRequest);
                // Re-arms the single retry for failures after this close.
                isReloaded = false;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Allows one retry per failure streak, and the retry runs loadBanner again, which
                // builds a fresh request and attaches a new listener.
                if (!isReloaded){
                    isReloaded = true;
                    loadBanner(adView);
                }
            }
        });
    }

}
