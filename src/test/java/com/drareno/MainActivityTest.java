/*
 * Launches MainActivity through Robolectric's full setup and checks its splash image, options menu
 * and action bar. It then follows the intro MediaPlayer through pause and resume and waits for the
 * splash timer. Next it resolves the intent the splash started against the manifest and confirms
 * the intro player was released on destroy. Last, it starts the resolved activity with that same
 * intent to check its grid.
 */
package com.drareno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** Starts the app as the launcher does and follows the splash into the sound board. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void splashPlaysIntroThenOpensSoundBoard() throws Exception {
		// Every data source gets a 500 ms duration and no preparation delay, so the intro player
		// can be prepared and started at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity splash = controller.get();

		ViewGroup content = splash.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof ImageView);
		// The PopupMenu only serves as a source of an empty Menu to hand to onCreatePanelMenu.
		Menu menu = new PopupMenu(splash, content).getMenu();
		assertTrue(splash.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals("Settings", menu.findItem(R.id.menu_settings).getTitle());
		assertNotNull(splash.getActionBar());

		ShadowMediaPlayer intro = shadowOf(splash.mpSplash);
		assertEquals(DataSource.toDataSource("android.resource://com.drareno/" + R.raw.cygointro),
				intro.getDataSource());
		assertEquals(State.STARTED, intro.getState());
		controller.pause();
		assertEquals(State.PAUSED, intro.getState());
		controller.resume();
		assertEquals(State.STARTED, intro.getState());

		// The splash timer is a thread of its own: wait out its 3.5 s.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
			Thread.sleep(100);
		}
		// The wait above gives up after 100 sleeps of 100 ms, 10 s in all. Idling then runs
		// anything the timer thread queued on the main looper before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals("com.drareno.CLEARSCREEN", next.getAction());
		// The target is looked up by action through the package manager, so the test checks the
		// manifest's intent filter rather than naming a class.
		String target = splash.getPackageManager().resolveActivity(next, 0).activityInfo.name;
		assertEquals(myMenu.class.getName(), target);

		controller.pause().stop().destroy();
		assertEquals(State.END, intro.getState());

		// Starting the resolved class with the same intent repeats the launch the splash
		// requested.
		Activity board = Robolectric.buildActivity(Class.forName(target).asSubclass(Activity.class), next)
				.setup().get();
		GridView grid = board.findViewById(R.id.gridView);
		assertEquals(ButtonAdapter.filesnames.length, grid.getAdapter().getCount());
	}
}
