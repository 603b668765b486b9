package com.calvetec.batteryrepairlife2019.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import com.calvetec.batteryrepairlife2019.MainActivity;
import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.calvetec.batteryrepairlife2019.utils.FullAds;
import com.calvetec.batteryrepairlife2019.utils.RepairService;
import com.google.android.gms.ads.AdView;

import in.shadowfax.proswipebutton.ProSwipeButton;

import java.util.List;

public class RepairActivity extends AppCompatActivity {

    private ProSwipeButton btnRepairLow, btnRepairInactive;
    private Button btnFixDone;
    private LinearLayout lnFixDone;
    private FullAds fullAds;
    private final Handler handlerFix = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair);
        initViews();
    }

    private void initViews() {
        btnRepairLow = findViewById(R.id.btn_repair_low);
        btnRepairInactive = findViewById(R.id.btn_repair_inactive);
        btnFixDone = findViewById(R.id.btnFixDone);
        lnFixDone = findViewById(R.id.lnFixDone);

        AdView adView = findViewById(R.id.adView);
        BannerAds.getInstance().loadBanner(adView);
        fullAds = FullAds.getInstance();
        fullAds.init(this);

        final Animation slideUp = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        handlerFix.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnRepairLow.performOnSwipe();
            }
        }, 600);

        handlerFix.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnRepairLow.showResultIcon(true);
                btnRepairInactive.performOnSwipe();
                fixLow();


            }
        }, 8000);
        handlerFix.postDelayed(new Runnable() {
            @Override
            public void run() {
                btnRepairInactive.showResultIcon(true);
                handlerFix.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        lnFixDone.setVisibility(View.VISIBLE);
                        lnFixDone.startAnimation(slideUp);
                        fixInactive();
                        BatteryShow.saveData();
                    }
                }, 800);


            }
        }, 16000);
        btnFixDone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fullAds.showFullAds(new FullAds.AdCloseListener() {
                    @Override
                    public void onAdClosed() {
                        Intent intent = new Intent(RepairActivity.this,
                                MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });


            }
        });

    }

    public void fixLow() {
        try {

            if (RepairService
                    .readSttKillProcess(RepairActivity.this)) {
                killBackgroundProcesses();
            }

        } catch (Exception e) {
        }

    }

    public void killBackgroundProcesses() {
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

    @SuppressLint("WifiManagerLeak")
    public void fixInactive() {
        WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    @Override
    protected void onDestroy() {
        handlerFix.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
