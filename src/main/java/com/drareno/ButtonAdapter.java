package com.drareno;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

/**
 * Supplies one square Button per sound for the grid; all buttons share this adapter's single
 * player and its playing state.
 */
public class ButtonAdapter extends BaseAdapter {
	private Context context;
	private boolean soundPlaying = false;
	private MediaPlayer sound;

	String namePlaying = "";

	// Reference to the string array containing the filenames
	public static String[] filesnames = new String[19];
	static {
		filesnames[0] = "Mohoin!";
		filesnames[1] = "Moin Gut!";
		filesnames[2] = "Grummeliges Moin";
		filesnames[3] = "Ich bin Cygo!";
		filesnames[4] = "Ich Mutter du Huan!";
		filesnames[5] = "Koks mit Glas..";
		filesnames[6] = "Linker als..";
		filesnames[7] = "Nicht lang..";
		filesnames[8] = "Marokaner";
		filesnames[9] = "Zum Angeln gehn.";
		filesnames[10] = "Platten!";
		filesnames[11] = "Zwei Boote";
		filesnames[12] = "Deine Mutti..";
		filesnames[13] = "Ente!";
		filesnames[14] = "Battery";
		filesnames[15] = "HDF";
		filesnames[16] = "T-Shirt und Nien";
		filesnames[17] = "Moin Song";
		filesnames[18] = "Thomas Opel";
	}

	// The same order as the filenames..
	public int[] sounds = { R.raw.mohoin, R.raw.moingut, R.raw.grummle,
			R.raw.ichbincygo, R.raw.ichmutterduhuan, R.raw.koksmitglas,
			R.raw.linkerals, R.raw.nichtlang, R.raw.nureinen,
			R.raw.omaangeln, R.raw.platten, R.raw.zweiboote,
			R.raw.deinmummeinhuan, R.raw.ente, R.raw.battery,
			R.raw.hdfwennduredest, R.raw.ichhabtshirtsundnien,
			R.raw.moinsong, R.raw.thomasopel };

	public ButtonAdapter(Context c) {
		context = c;
	}

	public int getCount() {
		// The count comes from sounds, so filesnames must hold at least as many entries in the
		// same order, because getView and the click listener index both arrays by position.
		return sounds.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	// Stops and releases the sound still playing, so it ends with the screen that shows the board
	public void stopSound() {
		if (soundPlaying) {
			soundPlaying = false;
			namePlaying = "";
			sound.stop();
			sound.release();
		}
	}

	public static int getWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		// Method bellow are not available for API < 13. So switching..
		final int sdk = Build.VERSION.SDK_INT;
		int width;
		if (sdk > Build.VERSION_CODES.HONEYCOMB_MR1) {
			Point size = new Point();
			display.getSize(size);
			width = size.x;
		} else {
			width = display.getWidth();
		}
		return width;
	}

	// create a new View for each item referenced by the Adapter
	public View getView(int position, View convertView, ViewGroup parent) {
		// Size the Buttons by determining how wide the screen is
		final int width = getWidth(context) / 3;

		// Load our own font and convert it to a typeface
		final Typeface mtypeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/Nobile-Regular.ttf");

		// convertView is never reused, so each call builds a new Button and loads the font again.
		// Buttons are a third of the screen wide and square, so a 1080 px screen gives 360 x 360
		// px.
		Button btn = new Button(context);

		// Starting with our custom view, set the width and height of the
		// objects
		btn.setLayoutParams(new AbsListView.LayoutParams(width, width));

		// Set the padding
		btn.setPadding(8, 8, 8, 8);
		
		// Set the button's text
		btn.setText(filesnames[position]);

		// Set the typeface
		btn.setTypeface(mtypeface);

		// Set the text color
		btn.setTextColor(Color.WHITE);

		// Set the text size in sp unit
		btn.setTextSize(16);

		btn.setBackgroundResource(R.layout.custombutton);

		// Set the button click listener
		btn.setOnClickListener(new ButtonClickListener(position));

		return btn;
	}

	/**
	 * Keeps the button's position so a tap plays sounds[position] and compares against
	 * filesnames[position].
	 */
	class ButtonClickListener implements View.OnClickListener {

		private final int position;

		public void onClick(View v) {

			// Only one sound plays at a time. Tapping the playing button stops it, and tapping
			// another button stops the current sound and starts the new one.
			if (soundPlaying) {
				// Reference equality holds here because namePlaying is only ever assigned an
				// element of filesnames or the empty literal.
				if (namePlaying == filesnames[position]) {
					soundPlaying = false;
					sound.stop();
					sound.release();
				} else {
					soundPlaying = false;
					sound.stop();
					sound.release();
					sound = MediaPlayer.create(context, sounds[position]);
					sound.start();
					soundPlaying = true;
					namePlaying = filesnames[position];
				}
			} else {
				sound = MediaPlayer.create(context, sounds[position]);
				soundPlaying = true;
				namePlaying = filesnames[position];
				sound.start();
			}

			sound.setOnCompletionListener(new SoundCompletionListener());
		}

		ButtonClickListener(int pos) {
			position = pos;
		}

		// Nested class
		class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
			public void onCompletion(MediaPlayer arg) {
				soundPlaying = false;
				// Clearing the name means the next tap on the same button starts its sound again
				// instead of stopping it.
				namePlaying = "";
				sound.release();
			}
		}
	}
}
