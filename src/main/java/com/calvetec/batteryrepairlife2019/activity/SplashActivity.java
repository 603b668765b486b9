package com.calvetec.batteryrepairlife2019.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.calvetec.batteryrepairlife2019.MainActivity;
import com.calvetec.batteryrepairlife2019.R;
import com.calvetec.batteryrepairlife2019.utils.FullAds;

import me.wangyuwei.slackloadingview.SlackLoadingView;

public class SplashActivity extends AppCompatActivity {
	private SlackLoadingView mLoadingView;
	private FullAds ads = null;
	private final Handler handler = new Handler();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ads = FullAds.getInstance();
		ads.init(this);
		setContentView(R.layout.view_first);
		mLoadingView = findViewById(R.id.loading_view);
		mLoadingView.start();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				ads.showFullAds(new FullAds.AdCloseListener() {
					@Override
					public void onAdClosed() {
						gotoMainActivity();
					}
				});
			}

		}, 3800);
	}

	public void gotoMainActivity() {
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

}
