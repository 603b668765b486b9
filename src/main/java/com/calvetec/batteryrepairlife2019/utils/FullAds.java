/*
 * Keeps one interstitial ad preloaded for the whole app through a singleton. init must run first:
 * it builds the ad, attaches a listener and starts the first load. showFullAds shows the ad when
 * one is loaded and calls the caller's listener once it closes. When no ad is loaded, it starts a
 * load and calls the listener at once. After a close the next ad is requested, and a failed load
 * gets one retry, which is re-armed each time an ad is shown.
 */
package com.calvetec.batteryrepairlife2019.utils;

import android.content.Context;
import android.util.Log;

import com.calvetec.batteryrepairlife2019.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FullAds {
    private static FullAds instance;
    private InterstitialAd interstitialAd;
    private boolean isReloaded = false;

    public static synchronized FullAds getInstance() {
        if (instance == null) {
            instance = new FullAds();
        }
        return instance;
    }

    private FullAds() {
    }

    /**
     * Holds the listener only while a shown ad is open.
     */
    private AdCloseListener adCloseListener;

    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.adstrunggian));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (adCloseListener != null) {
                    adCloseListener.onAdClosed();
                    // Cleared so that a later close cannot call the same listener a second time.
                    adCloseListener = null;
                }
                // Preloads the next ad as soon as one closes, so the next showFullAds can usually
                // show at once.
                loadFullAds();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.e("status", "loadfail");
                if (!isReloaded) {
                    isReloaded = true;
                    loadFullAds();
                }
            }
        });
        loadFullAds();
    }

    private void loadFullAds() {
        if (interstitialAd != null) {
            // Skips the request while one is in flight or an ad is already waiting, so repeated
            // calls do not stack requests.
            if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequest);
            }
        }

    }

    public void showFullAds(AdCloseListener listener) {
        if (isShowFull()) {
            Log.e("status", "000s");
            // Re-arms the single retry so that a failure of the load after this show is retried
            // once.
            isReloaded = false;
            // The listener is kept until the ad closes, and closing calls it once.
            this.adCloseListener = listener;
            interstitialAd.show();
        } else {
            Log.e("status", "121s");
            loadFullAds();
            // With no loaded ad, the listener runs right away, so callers must not assume an ad
            // was shown.
            listener.onAdClosed();
        }
    }

    public interface AdCloseListener {
        void onAdClosed();
    }

    private boolean isShowFull() {
        return interstitialAd != null && interstitialAd.isLoaded();
    }
}
