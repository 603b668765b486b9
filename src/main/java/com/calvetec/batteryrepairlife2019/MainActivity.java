package com.calvetec.batteryrepairlife2019;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvetec.batteryrepairlife2019.activity.CheckBatteryActivity;
import com.calvetec.batteryrepairlife2019.service.BatterySetting;
import com.calvetec.batteryrepairlife2019.service.BatteryShow;
import com.calvetec.batteryrepairlife2019.utils.BannerAds;
import com.google.android.gms.ads.AdView;
import com.ldoublem.loadingviewlib.view.LVBattery;

import in.shadowfax.proswipebutton.ProSwipeButton;

import java.util.Date;

public class MainActivity extends AppCompatActivity {

    private LVBattery lvBattery;
    private ProSwipeButton btnRepair;
    private TextView tvTemp, tvVol, tvHeal, tvCapacity, tvRate;
    private BatterySetting batterySetting;
    private final Handler handler = new Handler();
    // broadcast battery
    private BroadcastReceiver myBatInfoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            float temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            String temploc = String.valueOf(temp);
            int vol = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
            float fvol = vol / 1000f;
            String volloc = String.valueOf(fvol);
            tvVol.setText(volloc + " V");
            tvTemp.setText(temploc + " ℃");
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getUI();
        setUI();
        settings();
        getBatteryCapacity();
    }

    private void getUI() {
        lvBattery = findViewById(R.id.lv_battery);
        btnRepair = findViewById(R.id.btn_repair);
        tvTemp = findViewById(R.id.tvTemp);
        tvVol = findViewById(R.id.tvVol);
        tvHeal = findViewById(R.id.tvHeal);
        tvCapacity = findViewById(R.id.tvCapacity);

        tvRate = findViewById(R.id.tvRate);
        AdView adView = findViewById(R.id.adView);
        BannerAds.getInstance().loadBanner(adView);

    }

    private Boolean checkRepair() {
        BatteryShow.getInstance(this);
        long settingTime = BatteryShow.getHistory();
        long time = new Date(System.currentTimeMillis()).getTime();
        if (time >= settingTime || settingTime == 0) {
            return true;
        }
        return false;
    }

    private void setUI() {
        lvBattery.setBatteryOrientation(LVBattery.BatteryOrientation.VERTICAL);
        lvBattery.setShowNum(true);

        if (checkRepair()) {
            lvBattery.setValue(92);
            lvBattery.setCellColor(getResources().getColor(R.color.low));
            tvHeal.setText(getString(R.string.low));
            tvHeal.setTextColor(getResources().getColor(R.color.low));
        } else {
            lvBattery.setValue(99);
            lvBattery.setCellColor(getResources().getColor(R.color.healthy));
            tvHeal.setText(getString(R.string.healthy));
            tvHeal.setTextColor(getResources().getColor(R.color.healthy));
        }
        btnRepair.setOnSwipeListener(new ProSwipeButton.OnSwipeListener() {

            /**
             * Called when the button is swiped to the right to the point where it is to be activated.
             */
            @Override
            public void onSwipeConfirm() {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(MainActivity.this, CheckBatteryActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, 1500);
            }

        });
        btnRepair.setSwipeDistance(0);
        tvRate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showRate();
            }
        });

    }

    private void settings() {

        batterySetting = BatterySetting.getInstance(this);
        batterySetting.saveRun(this);

    }

    public void getBatteryCapacity() {
        Object mPowerProfile = null;

        try {
            mPowerProfile = Class.forName("com.android.internal.os.PowerProfile")
                    .getConstructor(new Class[]{Context.class})
                    .newInstance(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            double batteryCapacity = (double) Class
                    .forName("com.android.internal.os.PowerProfile")
                    .getMethod("getAveragePower", java.lang.String.class)
                    .invoke(mPowerProfile, "battery.capacity");
            int cap = (int) batteryCapacity;
            if (cap > 0) {

                tvCapacity.setText(cap + " mah");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        try {
            if (myBatInfoReceiver != null) {
                unregisterReceiver(myBatInfoReceiver);
            }

        } catch (IllegalArgumentException ex) {

            ex.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        registerReceiver(myBatInfoReceiver,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        boolean isRate = BatterySetting.getRate();

        int num = batterySetting.getRun();
        Log.e("dem", num + "");
        if (num > 5) {
            batterySetting.saveRate(this);
        }
        if (num > 2 && isRate == false) {
            showRate();
        } else {
            super.onBackPressed();
        }

    }

    private void showRate() {

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(R.drawable.stars);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setView(imageView);
        builder.setTitle(getString(R.string.textRateTitle));
        builder.setMessage(getString(R.string.textRate));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setNegativeButton("Good, 5 stars",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        batterySetting.saveRate(MainActivity.this);
                        String mPackageName = getPackageName();
                        openRate(mPackageName);
                        finish();

                    }
                });
        builder.setNeutralButton("Not good", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                batterySetting.saveRate(MainActivity.this);
                sendFeedBack();

            }
        });
        builder.setPositiveButton("Late", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void sendFeedBack() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.textFeedbackTitle));
        builder.setMessage(getString(R.string.textRate));
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setNegativeButton("Send",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sendEmail();
                        finish();

                    }
                });

        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();

            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void openRate(String mPackageName) {
        Uri uri = Uri.parse("market://details?id=" + mPackageName);
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                            "http://play.google.com/store/apps/details?id="
                                    + mPackageName)));

        }

    }

    protected void sendEmail() {
        Log.i("Send email", "");

        String[] TO = {"support@mail.example"};

        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Request Bug Fi");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
        }
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }


}
