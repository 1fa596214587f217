/*
 * Shows the splash layout while an intro sound plays, then a background thread waits about 3.5
 * seconds, starts the activity for the "com.drareno.CLEARSCREEN" action and finishes this one. The
 * intro player pauses and restarts with the activity's pause and resume, and is released on
 * destroy.
 */
package com.drareno;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;

import unnamed.LogCatBroadcaster;

public class MainActivity extends Activity {

	MediaPlayer mpSplash;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LogCatBroadcaster.start(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		mpSplash = MediaPlayer.create(MainActivity.this, R.raw.cygointro);
		mpSplash.start();

		Thread timer = new SplashTimer();
		timer.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mpSplash.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mpSplash.pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mpSplash.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	class SplashTimer extends Thread {
		public void run() {
			try {
				int splashTimer = 0;
				// Sleeps 35 times for 100 ms each, so the next screen opens about 3500 ms after
				// the thread starts.
				while (splashTimer < 3500) {
					sleep(100);
					splashTimer = splashTimer + 100;
				}

				Intent intent = new Intent("com.drareno.CLEARSCREEN");
				startActivity(intent);

			} catch (InterruptedException e) {
				e.printStackTrace();
			} finally {
				// Runs even after an interruption, so the splash screen always closes.
				finish();
			}

		}
	}
}
