package com.calvetec.batteryrepairlife2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.calvetec.batteryrepairlife2019.MainActivity;
import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.google.android.gms.ads.AdView;

public class CheckBatteryNoneActivity extends AppCompatActivity {

    private Button btnFixDone2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_battery_none);
        initViews();
    }

    private void initViews() {

        AdView adView = findViewById(R.id.adView);
        BannerAds.getInstance().loadBanner(adView);
        btnFixDone2 = findViewById(R.id.btnFixDone2);
        btnFixDone2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CheckBatteryNoneActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

    }


}
