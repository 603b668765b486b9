package com.calvetec.batteryrepairlife2019.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.calvetec.batteryrepairlife2019.utils.FullAds;
import com.calvetec.batteryrepairlife2019.utils.RepairService;
import com.github.omadahealth.circularbarpager.library.CircularBarPager;
import com.google.android.gms.ads.AdView;
import com.ldoublem.loadingviewlib.view.LVBattery;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CheckBatteryActivity extends AppCompatActivity {

    private static final int BAR_ANIMATION_TIME = 100;
    private CircularBarPager mCircularBarPager;
    private TextView tvProgress, tvCheckStatus;
    private boolean started = false;
    private Handler handler = new Handler();
    private Runnable runnable;
    private int delay = 550;
    private int load = 0;
    private Boolean repairDue = true;
    LVBattery lvBattery;
    private FullAds fullAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_battery);
        initViews();
        loop();
    }

    private void loop() {
        handler.postDelayed(runnable = new Runnable() {
            public void run() {
                if (load > 100) {

                    stop();
                } else {
                    start();
                }

            }
        }, delay);
    }

    private Boolean checkRepair() {
        BatteryShow.getInstance(this);
        long settingTime = BatteryShow.getHistory();
        long time = new Date(System.currentTimeMillis()).getTime();
        if (time >= settingTime || settingTime == 0) {
            return true;
        }
        delay = 390;
        return false;
    }

    public void stop() {
        started = false;
        mCircularBarPager.getCircularBar().animateProgress(0, 100,
                BAR_ANIMATION_TIME);
        handler.removeCallbacks(runnable);
        if (repairDue) {
            fullAds.showFullAds(new FullAds.AdCloseListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(CheckBatteryActivity.this,
                            CheckBatteryDoneActivity.class);
                    startActivity(intent);
                }
            });
        } else {
            fullAds.showFullAds(new FullAds.AdCloseListener() {
                @Override
                public void onAdClosed() {

                    Intent intent = new Intent(CheckBatteryActivity.this,
                            CheckBatteryNoneActivity.class);
                    startActivity(intent);
                }
            });

        }
        finish();

    }

    public void start() {
        final List<Boolean> indexSelectedArray = new ArrayList<Boolean>();
        lvBattery.setValue(load);

        int loadFull = 100 - load;

        repairDue = checkRepair();
        for (int i = 0; i < loadFull; i++) {
            indexSelectedArray.add(true);
        }

        if (load != 0 && (load % 13 == 0) && repairDue) {
            mCircularBarPager.setBackgroundColor(getResources().getColor(
                    R.color.repair700));
            tvCheckStatus.setText(getString(R.string.low));
        } else if (load != 0 && (load % 19 == 0) && repairDue) {

            mCircularBarPager.setBackgroundColor(getResources().getColor(
                    R.color.proswipebtn_red));
            tvCheckStatus.setText(getString(R.string.inactive));

            if (load == 38) {
                turnOffProcesses();
                turnOffWifi();

            }

        } else {
            mCircularBarPager.setBackgroundColor(getResources().getColor(
                    R.color.transparent));
            tvCheckStatus.setText(getString(R.string.checking));
        }

        mCircularBarPager.getCircularBar().animateProgress(indexSelectedArray,
                BAR_ANIMATION_TIME);

        tvProgress.setText(load + " %");
        load++;
        started = true;
        handler.postDelayed(runnable, delay);
    }

    public void turnOffProcesses() {
        try {
            if (RepairService
                    .readSttKillProcess(CheckBatteryActivity.this)) {
                stopBackgroundProcesses();
            }

        } catch (Exception e) {
        }

    }

    private void initViews() {
        mCircularBarPager = findViewById(R.id.circularBarPager);
        lvBattery = findViewById(R.id.icon_battery);
        tvCheckStatus = findViewById(R.id.tvCheckStatus);

        lvBattery.setBatteryOrientation(LVBattery.BatteryOrientation.VERTICAL);
        lvBattery.setShowNum(false);
        tvProgress = findViewById(R.id.tv_numProgress);
        mCircularBarPager.getViewPager().setClipToPadding(true);
        mCircularBarPager.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {

            }

            @Override
            public void onAnimationEnd(final Animator animator) {

            }

            @Override
            public void onAnimationCancel(final Animator animator) {

            }

            @Override
            public void onAnimationRepeat(final Animator animator) {

            }
        });

        AdView adView = findViewById(R.id.adView);
        BannerAds.getInstance().loadBanner(adView);

        fullAds = FullAds.getInstance();
        fullAds.init(this);

    }

    @Override
    protected void onResume() {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, delay);
        super.onResume();
    }

    @SuppressLint("WifiManagerLeak")
    public void turnOffWifi() {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    public void stopBackgroundProcesses() {
        try {
            final PackageManager pm = getPackageManager();
            // get a list of installed apps.
            List<ApplicationInfo> packages = pm
                    .getInstalledApplications(0);
            ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(getPackageName()))
                    continue;
                mActivityManager
                        .killBackgroundProcesses(packageInfo.packageName);
            }
        } catch (Exception e) {
        }

    }

    @Override
    protected void onPause() {
        handler.removeCallbacks(runnable);
        super.onPause();
    }
}
