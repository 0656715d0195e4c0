package com.ralvolia.XSAudioPlayer;

import static com.ralvolia.XSAudioPlayer.PlayerTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EqualizerTest {

	MP3_Player player;

	@Before
	public void setUp() {
		// Makes the player build a fresh MediaPlayer for each test.
		MP3_Player.mp = null;
		player = Robolectric.buildActivity(MP3_Player.class).setup().get();
	}

	Equlizer open() {
		player.findViewById(R.id.btnEquilizer).performClick();
		// Runs the main looper's posted work, so the dialog is showing and its spinner's first
		// selection is applied before it is inspected.
		shadowOf(Looper.getMainLooper()).idle();
		return (Equlizer) ShadowDialog.getLatestDialog();
	}

	static String label(Equlizer dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The spinner's first selection applies the preset in slot 0, Normal, as the dialog opens. */
	@Test
	public void opensWithLabelledBandSliders() {
		Equlizer dialog = open();
		assertEquals(true, dialog.isShowing());
		// A label is the band's frequency range, four spaces, then its level in millibels.
		assertEquals("60Hz-230Hz    600", label(dialog, R.id.slider_label_1));
		assertEquals("910Hz-3kHz    0", label(dialog, R.id.slider_label_3));
		assertEquals("14kHz-20kHz    600", label(dialog, R.id.slider_label_5));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.slider_5).getVisibility());
	}

	@Test
	public void sliderSetsBandLevel() {
		Equlizer dialog = open();
		((SeekBar) dialog.findViewById(R.id.slider_2)).setProgress(75);
		// Progress 75 on the second slider sets band 1 to 750 millibels and updates its label.
		assertEquals(750, Equlizer.equalizer.getBandLevel((short) 1));
		assertEquals("230Hz-910Hz    750", label(dialog, R.id.slider_label_2));
	}

	@Test
	public void presetAppliesAndIsSaved() {
		Equlizer dialog = open();
		Spinner spinner = (Spinner) dialog.findViewById(R.id.spinner1);
		// Position 2 is Rock, which sets band 2 to -200 and band 4 to 1100, moves slider 1 to 86,
		// and saves the name under "showz" and the index under "slt".
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(-200, Equlizer.equalizer.getBandLevel((short) 2));
		assertEquals(1100, Equlizer.equalizer.getBandLevel((short) 4));
		assertEquals(86, ((SeekBar) dialog.findViewById(R.id.slider_1)).getProgress());
		SharedPreferences prefs = player.getSharedPreferences("mp4", Context.MODE_PRIVATE);
		assertEquals("Rock", prefs.getString("showz", null));
		assertEquals(2, prefs.getInt("slt", -1));

		dialog.dismiss();
		spinner = (Spinner) open().findViewById(R.id.spinner1);
		// After reopening, the spinner lists the saved name first.
		assertEquals("Rock", spinner.getItemAtPosition(0));
		assertEquals(600, Equlizer.equalizer.getBandLevel((short) 1));
		// Position 2 in the reordered list now stores "Normal".
		spinner.setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Normal", prefs.getString("showz", null));
		assertEquals(600, Equlizer.equalizer.getBandLevel((short) 0));
		// Picking slot 0, the saved name, leaves "slt" at 2.
		spinner.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, prefs.getInt("slt", -1));
	}
}
