/*
 * Plays one stream full screen with the Jzvd player, using the URL, title and three request
 * headers passed as intent extras. onCreate builds a JZDataSource with those headers and starts
 * the player. Leaving the screen through Home or onPause releases all videos, so the activity
 * plays only while it is in front.
 */
package com.bp.box.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bp.box.R;

import java.security.Security;

import org.conscrypt.Conscrypt;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;

public class JzvdStdPlayer extends AppCompatActivity {


	String streamUrl;
	String xRequestedWith;
	String userAgent;
	String referer;
	String channelName;
	JzvdStd player;

	@Override
	public void onBackPressed() {
		// Jzvd.backPress() returns true when the player used the press itself, and only otherwise
		// does the activity close.
		if (Jzvd.backPress()) {
			return;
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Security.insertProviderAt(Conscrypt.newProvider(), 1);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		Intent i = getIntent();
		streamUrl = i.getStringExtra("StreamUrl");
		xRequestedWith = i.getStringExtra("XRequestedWith");
		userAgent = i.getStringExtra("UserAgent");
		referer = i.getStringExtra("Referer");
		channelName = i.getStringExtra("ChannelName");
		setContentView(R.layout.activity_jzvdstd);
		player = findViewById(R.id.jz_video);

		// A missing extra leaves a null value, which is passed to the data source unchanged.
		JZDataSource dataSource = new JZDataSource(streamUrl, channelName);
		dataSource.headerMap.put("User-Agent", userAgent);
		dataSource.headerMap.put("X-Requested-With", xRequestedWith);
		dataSource.headerMap.put("Referer", referer);

		player.setUp(dataSource,0);

	}

	@Override
	protected void onPause() {
		super.onPause();
		// With a null URL, clearSavedProgress clears saved positions for every video, so each
		// opening plays from the start. releaseAllVideos then stops playback.
		JZUtils.clearSavedProgress(this, null);		Jzvd.releaseAllVideos();
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		// Pressing Home runs the same path as Back, so the player shuts down instead of staying in
		// the background.
		onBackPressed();
	}

}
