/*
 * Checks the sound board grid that myMenu shows and how its buttons drive MediaPlayer instances.
 * Before each test a media-info provider and a create listener are installed, so every player the
 * board makes is recorded in players; then the activity is set up. button builds a view straight
 * from the adapter. tap clicks one and hands back the shadow of the newest player, so each test
 * can follow player states across taps, completion and destroy.
 */
package com.drareno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

/** The sound board as myMenu joins it, and the tap rules of its buttons. */
@RunWith(RobolectricTestRunner.class)
public class MyMenuTest {

	/**
	 * Filled in creation order by the create listener. tap depends on the last entry being the
	 * player the click made, and the size checks count how many players a run of taps created.
	 */
	private final List<MediaPlayer> players = new ArrayList<>();
	private ActivityController<myMenu> board;
	private GridView grid;

	@Before
	public void openBoard() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		board = Robolectric.buildActivity(myMenu.class).setup();
		grid = board.get().findViewById(R.id.gridView);
	}

	private Button button(int position) {
		// A null convertView makes the adapter build a fresh button on every call, so the press
		// check below keeps one instance in b.
		return (Button) grid.getAdapter().getView(position, null, grid);
	}

	/** Taps the button at position and returns the player created last. */
	private ShadowMediaPlayer tap(int position) {
		button(position).performClick();
		// If the click made no player, this returns the previous one; with no players yet it
		// throws IndexOutOfBoundsException.
		return shadowOf(players.get(players.size() - 1));
	}

	private static DataSource raw(int id) {
		return DataSource.toDataSource("android.resource://com.drareno/" + id);
	}

	@Test
	public void boardShowsOneSquareButtonPerSoundInOrder() {
		ButtonAdapter adapter = (ButtonAdapter) grid.getAdapter();
		assertEquals(19, adapter.getCount());
		// Integer division: a display 320 pixels wide gives 106-pixel squares, dropping the
		// remainder.
		int side = grid.getResources().getDisplayMetrics().widthPixels / 3;
		float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
				grid.getResources().getDisplayMetrics());
		for (int i = 0; i < 19; i++) {
			Button b = button(i);
			assertEquals(ButtonAdapter.filesnames[i], b.getText().toString());
			assertEquals(side, b.getLayoutParams().width);
			assertEquals(side, b.getLayoutParams().height);
			assertEquals(Color.WHITE, b.getCurrentTextColor());
			assertEquals(textSize, b.getTextSize(), 0.01f);
			// A raw file missing from the package would shift the ids that R.java holds.
			assertTrue(grid.getResources().openRawResourceFd(adapter.sounds[i]).getLength() > 0);
		}
		assertEquals("Mohoin!", button(0).getText().toString());
		assertEquals("Thomas Opel", button(18).getText().toString());

		Button b = button(0);
		// The current drawable differs once the button is pressed, which shows the background
		// picks its image by view state.
		Drawable normal = b.getBackground().getCurrent();
		b.setPressed(true);
		assertNotEquals(normal, b.getBackground().getCurrent());

		ShadowMediaPlayer played = tap(3);
		assertEquals(raw(R.raw.ichbincygo), played.getDataSource());
		assertEquals(State.STARTED, played.getState());
	}

	@Test
	public void tapOnPlayingButtonStopsIt() {
		ShadowMediaPlayer first = tap(5);
		// The second tap makes no new player, so its return value is the first player again and is
		// ignored; a size of 1 proves nothing restarted.
		tap(5);
		assertEquals(State.END, first.getState());
		assertEquals(1, players.size());
	}

	@Test
	public void tapOnAnotherButtonSwitchesToItsSound() {
		ShadowMediaPlayer first = tap(0);
		ShadowMediaPlayer second = tap(1);
		assertEquals(State.END, first.getState());
		assertEquals(raw(R.raw.moingut), second.getDataSource());
		assertEquals(State.STARTED, second.getState());
	}

	@Test
	public void completedSoundStartsAgainOnSameButton() {
		ShadowMediaPlayer first = tap(18);
		// Completion alone releases the player, so the next tap on the same button has to create a
		// second one.
		first.invokeCompletionListener();
		assertEquals(State.END, first.getState());
		ShadowMediaPlayer again = tap(18);
		assertEquals(2, players.size());
		assertEquals(raw(R.raw.thomasopel), again.getDataSource());
		assertEquals(State.STARTED, again.getState());
	}

	@Test
	public void closingBoardStopsItsSound() {
		ShadowMediaPlayer playing = tap(7);
		board.pause().stop().destroy();
		assertEquals(State.END, playing.getState());
	}
}
