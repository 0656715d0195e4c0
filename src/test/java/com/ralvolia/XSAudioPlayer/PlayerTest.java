/*
 * Robolectric tests of the player and song list on a fake storage. Helpers shared with the other
 * tests prepare the songs, follow a started intent into a built activity, and read labels and the
 * list view.
 */
package com.ralvolia.XSAudioPlayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() throws Exception {
		songsOnStorage();
	}

	/** Two songs, one of them in a sub-folder, and a file that is no song; each song lasts 3:01. */
	static void songsOnStorage() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "sub").mkdir();
		new File(root, "b.mp3").createNewFile();
		new File(root, "sub/a.mp3").createNewFile();
		new File(root, "notes.txt").createNewFile();
		// Every data source reports 181000 ms, shown as 3:01.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(181000, 0));
		// Forces the next player screen to create a new MediaPlayer that uses this media info.
		MP3_Player.mp = null;
	}

	/**
	 * Fails unless the next started activity has this type, then builds it from the same intent,
	 * so extras such as Mode and pos arrive.
	 */
	static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static ListView songs(ListClass list) {
		return (ListView) list.findViewById(R.id.songs_lists);
	}

	@Test
	public void startShowsPlayerScreen() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		assertEquals("Songs", text(player, R.id.button_list));
		assertEquals("Favourites", text(player, R.id.btn_listActivity1));
		// No song has played yet, so the total length shows 0:00.
		assertEquals("0:00", text(player, R.id.songTotalDurationLabel));
	}

	@Test
	public void songsButtonListsMp3FilesByTitle() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		player.findViewById(R.id.button_list).performClick();
		assertEquals(1, MP3_Player.check);
		// The player finishes itself when it opens a list.
		assertTrue(player.isFinishing());
		ListView list = songs(next(player, ListClass.class));
		// notes.txt is skipped, and b comes first because "b.mp3" sorts before "sub".
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("b", ((java.util.Map<?, ?>) list.getAdapter().getItem(0)).get("songTitle"));
		assertEquals("a", ((java.util.Map<?, ?>) list.getAdapter().getItem(1)).get("songTitle"));
	}

	@Test
	public void tapPlaysSongAndSeekBarSeeks() {
		MP3_Player.check = 1;
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		// Row 1 is a: the list finishes, sets Widget.index to 1, and the player shows a and 3:01.
		songs(list).performItemClick(null, 1, 1);
		assertTrue(list.isFinishing());
		MP3_Player player = next(list, MP3_Player.class);
		assertEquals(1, Widget.index);
		assertTrue(MP3_Player.mp.isPlaying());
		assertEquals("a", text(player, R.id.songTitle));
		assertEquals("3:01", text(player, R.id.songTotalDurationLabel));

		// Lets the 100 ms ticker run for 90.5 s of the 181 s song, so the bar reads 49 and the
		// label "1:30".
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(90500));
		SeekBar bar = (SeekBar) player.findViewById(R.id.song_seekbar);
		assertEquals("1:30", text(player, R.id.songCurrentDurationLabel));
		assertEquals(49, bar.getProgress());

		// The touch callbacks are called directly because setProgress from code does not fire
		// them.
		player.onStartTrackingTouch(bar);
		bar.setProgress(10);
		player.onStopTrackingTouch(bar);
		shadowOf(Looper.getMainLooper()).idle();
		// Progress 10 of the 181000 ms song seeks to 18000 ms.
		assertEquals(18000, MP3_Player.mp.getCurrentPosition());
	}

	@Test
	public void backFromListReopensPlayer() {
		MP3_Player.check = 1;
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		// Back on the list finishes it and starts the player again.
		list.onBackPressed();
		assertTrue(list.isFinishing());
		assertEquals(MP3_Player.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void utilitiesTimerAndProgressRules() {
		Utilities utils = new Utilities();
		// 3725000 ms is 1 h 2 min 5 s, so "1:02:05"; under an hour the hour field is left out, as
		// in "1:05".
		assertEquals("1:02:05", utils.milliSecondsToTimer(3725000));
		assertEquals("1:05", utils.milliSecondsToTimer(65000));
		assertEquals(49, utils.getProgressPercentage(90500, 181000));
		// Progress 50 of 181500 ms gives 90000.
		assertEquals(90000, utils.progressToTimer(50, 181500));
	}
}
