package com.calvetec.batteryrepairlife2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.google.android.gms.ads.AdView;

import in.shadowfax.proswipebutton.ProSwipeButton;

import java.util.Random;

public class CheckBatteryDoneActivity extends AppCompatActivity {

    private ProSwipeButton proSwipeBtn;
    private TextView tvInactive, tvLow, tvHealth;
    private ImageView imgScanView;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_battery_done);
        initViews();
    }

    private void initViews() {
        proSwipeBtn = findViewById(R.id.awesome_btn);
        tvInactive = findViewById(R.id.tvInactive);
        tvLow = findViewById(R.id.tvLow);
        tvHealth = findViewById(R.id.tvHealthy);
        imgScanView = findViewById(R.id.imgScanView);


        AdView adView = findViewById(R.id.adView);
        BannerAds.getInstance().loadBanner(adView);

        int[] imgArray = {
                R.drawable.scan1,
                R.drawable.scan2,
                R.drawable.scan3,
                R.drawable.scan4,
                R.drawable.scan5,
                R.drawable.scan6
        };
        Random r = new Random();
        int index = r.nextInt(imgArray.length);
        imgScanView.setImageResource(imgArray[index]);

        int inactive = randomNumber(1, 3);
        int low = randomNumber(2, 8);
        tvInactive.setText("Inactive  " + inactive + "%");
        tvLow.setText("Low  " + low + "%");
        tvHealth.setText("Healthy  " + (100 - inactive - low) + "%");
        proSwipeBtn.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {

            /**
             * Called when the button is swiped to the right to the point where it is to be activated.
             */
            @Override
            public void onSwipeConfirm() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(CheckBatteryDoneActivity.this, RepairActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 1500);
            }

        });

        proSwipeBtn.setSwipeDistance(0);

    }

    private int randomNumber(int min, int max) {
        int val = (int) (Math.random() * (max - min + 1)) + min;
        return val;

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
