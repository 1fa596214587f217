/*
 * Shows the sound board as a grid of buttons built by ButtonAdapter, where each button plays its
 * clip when clicked.
 */
package com.drareno;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.GridView;

import unnamed.LogCatBroadcaster;

public class myMenu extends Activity {

	MediaPlayer mpButtonCLick;
	ButtonAdapter btnadapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		LogCatBroadcaster.start(this);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		GridView gridview = (GridView) findViewById(R.id.gridView);

		btnadapter = new ButtonAdapter(getApplicationContext());

		gridview.setAdapter(btnadapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any clip still playing when this screen is destroyed, because the adapter owns the
		// player.
		btnadapter.stopSound();
	}
}
