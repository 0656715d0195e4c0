package com.ralvolia.XSAudioPlayer;

import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The launcher run, not a test: mvn -B test -Dtest=Start -Dsongs=DIR. Copies the .mp3 files of DIR
 * into the emulated external storage, launches MP3_Player under Robolectric, which hosts the app
 * here, and prints the text of each visible view of its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Without -Dsongs the storage stays empty and only the bare screen is printed.
		File[] files = System.getProperty("songs") == null ? new File[0] : new File(System.getProperty("songs")).listFiles();
		for (File file : files) {
			if (file.getName().endsWith(".mp3")) {
				// The copy keeps the file name, so titles match the files in DIR. 128 kbit/s is 16
				// bytes per ms: a 2880000-byte file lasts 180000 ms, 3:00.
				File copy = new File(Environment.getExternalStorageDirectory(), file.getName());
				Files.copy(file.toPath(), copy.toPath());
				// No decoder runs here: a song's length is taken from its size at 128 kbit/s.
				ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(copy.getPath()),
						new ShadowMediaPlayer.MediaInfo((int) (file.length() / 16), 0));
			}
		}
		print(Robolectric.buildActivity(MP3_Player.class).setup().get().getWindow().getDecorView());
	}

	static void print(View view) {
		// A hidden view and everything inside it are skipped.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		// Children are printed depth first, in layout order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i));
	}
}
