/*
 * Tests the volume screen reached from the player's Volume button and the profile dialog it opens.
 * setUp sets music to 5 and ring to 3 before opening, and the tests check the shown values and
 * what a profile applies.
 */
package com.ralvolia.XSAudioPlayer;

import static com.ralvolia.XSAudioPlayer.PlayerTest.next;
import static com.ralvolia.XSAudioPlayer.PlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.RadioButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {

	AudioManager audio;
	VolumeControrell screen;

	/** The player's Volume button opens the volume screen. */
	@Before
	public void setUp() {
		MP3_Player.mp = null;
		MP3_Player player = Robolectric.buildActivity(MP3_Player.class).setup().get();
		audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		// Set before the click, because the screen reads volumes only in onCreate.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		audio.setStreamVolume(AudioManager.STREAM_RING, 3, 0);
		player.findViewById(R.id.btn_volume).performClick();
		screen = next(player, VolumeControrell.class);
	}

	@Test
	public void volumeScreenShowsStreamVolumes() {
		assertEquals("Media volume: 5", text(screen, R.id.txt_media));
		assertEquals("Ringing volume: 3", text(screen, R.id.txt_ring));
	}

	@Test
	public void profileSetsVolumesAndReopensScreen() {
		screen.findViewById(R.id.btn_set_profile).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		SetVolumeProfile dialog = (SetVolumeProfile) ShadowDialog.getLatestDialog();
		((RadioButton) dialog.findViewById(R.id.btn_radio2)).setChecked(true);
		// The second radio button shows the toast "1" and sets media to 10 and voice call to 7.
		assertEquals("1", ShadowToast.getTextOfLatestToast());
		assertEquals(10, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));

		// The dialog starts a new volume screen, which shows the new values, such as alarm 7.
		VolumeControrell reopened = next(screen, VolumeControrell.class);
		assertEquals("Media volume: 10", text(reopened, R.id.txt_media));
		assertEquals("Alarm volume: 7", text(reopened, R.id.txt_alarm));
	}
}
