/*
 * Tests the favourites path between the list screen, the database and the player, on the two songs
 * from PlayerTest.songsOnStorage. Scanning in name order puts "b.mp3" before "sub", so b is index
 * 0 and a is index 1. setUp closes the static database handle, so no test reuses one opened by an
 * earlier test.
 */
package com.ralvolia.XSAudioPlayer;

import static com.ralvolia.XSAudioPlayer.PlayerTest.next;
import static com.ralvolia.XSAudioPlayer.PlayerTest.songs;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.ListView;

import com.ralvolia.XSAudioPlayer.DB.Conversations_DAL;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

	Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		PlayerTest.songsOnStorage();
		Conversations_DAL.close();
	}

	/**
	 * Calls the long-click listener directly, then picks the dialog's first item; on the songs
	 * list that adds a favourite, on the favourites list it deletes one.
	 */
	static void longPressAndChoose(ListView list, int pos) {
		list.getOnItemLongClickListener().onItemLongClick(list, null, pos, pos);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	static Object shown(ListView list, int pos) {
		return ((Map<?, ?>) list.getAdapter().getItem(pos)).get("songPath");
	}

	/**
	 * b sorts before the "sub" folder, so b is index 0 and a is 1.
	 */
	String path(String song) {
		return new SongsManagerMP3().getPlayList().get(song.equals("b") ? 0 : 1).get("songPath");
	}

	@Test
	public void longPressAddsSongToFavourites() {
		MP3_Player.check = 1;
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		longPressAndChoose(songs(list), 1);
		assertEquals("Song added to favourites", ShadowToast.getTextOfLatestToast());
		List<HashMap<String, String>> saved = Conversations_DAL.LoadBookMarks(ctx);
		assertEquals(1, saved.size());
		// The index is stored as text, here "1" for a.
		assertEquals("1", saved.get(0).get("songTitle"));
		assertEquals(path("a"), saved.get(0).get("songPath"));
	}

	@Test
	public void favouritesButtonListsSavedPaths() {
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		player.findViewById(R.id.btn_listActivity1).performClick();
		assertEquals(2, MP3_Player.check);
		// With nothing saved, the favourites list is empty.
		assertEquals(0, songs(next(player, ListClass.class)).getAdapter().getCount());

		Conversations_DAL.InsertBookMark(ctx, new String[] { "1", "a", path("a") });
		// A new list screen is built because the rows are read when it is created.
		ListView list = songs(Robolectric.buildActivity(ListClass.class).setup().get());
		assertEquals(1, list.getAdapter().getCount());
		assertEquals(path("a"), shown(list, 0));
	}

	/** Saved while a was song 0 and c was on the storage: b has come before a since, c has gone. */
	@Test
	public void tapOnFavouritePlaysSavedPath() {
		// Index 0 is stale, since b is now song 0, and no file exists at c's path.
		Conversations_DAL.InsertBookMark(ctx, new String[] { "0", "a", path("a") });
		Conversations_DAL.InsertBookMark(ctx, new String[] { "1", "c", path("a").replace("a.mp3", "c.mp3") });
		MP3_Player.check = 2;
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		// Tapping c reports "Song not found"; tapping a then plays a by its path, not by the saved
		// index 0 that now points at b.
		songs(list).performItemClick(null, 1, 1);
		assertEquals("Song not found", ShadowToast.getTextOfLatestToast());
		songs(list).performItemClick(null, 0, 0);
		MP3_Player player = next(list, MP3_Player.class);
		assertEquals("a", PlayerTest.text(player, R.id.songTitle));
	}

	@Test
	public void longPressDeletesFavourite() {
		// Both were song 1 when saved, before and after the songs changed.
		Conversations_DAL.InsertBookMark(ctx, new String[] { "1", "b", path("b") });
		Conversations_DAL.InsertBookMark(ctx, new String[] { "1", "a", path("a") });
		MP3_Player.check = 2;
		ListClass list = Robolectric.buildActivity(ListClass.class).setup().get();
		// Long-pressing row 0 removes only b, although both rows have index "1", so deletion goes
		// by path.
		longPressAndChoose(songs(list), 0);
		ListView shown = songs(list);
		assertEquals(1, shown.getAdapter().getCount());
		assertEquals(path("a"), shown(shown, 0));
		assertEquals(1, Conversations_DAL.LoadBookMarks(ctx).size());
	}
}
