/*
 * Tests the two ad helpers against the ad stubs, which serve no ad and report each load as failed
 * on the main looper.
 */
package com.calvetec.batteryrepairlife2019.utils;

import static org.junit.Assert.assertEquals;

import com.calvetec.batteryrepairlife2019.JobTestBase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.junit.Test;

public class AdsTest extends JobTestBase {
    private int calls;

    @Test
    public void bannerRetriesOnceAfterFailedLoad() {
        // Counts loads: a failed banner load is retried once only, so one second gives exactly 2
        // calls.
        AdView adView = new AdView(app, null) {
            @Override
            public void loadAd(AdRequest adRequest) {
                calls++;
                super.loadAd(adRequest);
            }
        };
        BannerAds.getInstance().loadBanner(adView);
        idle(1000);
        assertEquals(2, calls);
    }

    @Test
    public void interstitialWithNoAdCallsBackAtOnce() {
        FullAds.AdCloseListener listener = new FullAds.AdCloseListener() {
            @Override
            public void onAdClosed() {
                calls++;
            }
        };
        // Before init there is no ad, so the listener runs at once. After init and a failed load
        // it runs at once again.
        FullAds.getInstance().showFullAds(listener);
        assertEquals(1, calls);
        FullAds.getInstance().init(app);
        idle(1000);
        FullAds.getInstance().showFullAds(listener);
        assertEquals(2, calls);
    }
}
