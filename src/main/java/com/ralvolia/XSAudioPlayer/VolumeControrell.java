/*
 * Reads four stream volumes from AudioManager once in onCreate and appends each to its label. The
 * values do not refresh until the screen is built again.
 */
package com.ralvolia.XSAudioPlayer;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * Shows the current volume of each stream, and opens SetVolumeProfile.
 */
public class VolumeControrell extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volume_controrell);
		// append keeps the layout's label text, so media at 5 reads "Media volume: 5".
		AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

		((TextView) findViewById(R.id.txt_voice)).append(" " + audio.getStreamVolume(AudioManager.STREAM_VOICE_CALL));
		((TextView) findViewById(R.id.txt_media)).append(" " + audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		((TextView) findViewById(R.id.txt_alarm)).append(" " + audio.getStreamVolume(AudioManager.STREAM_ALARM));
		((TextView) findViewById(R.id.txt_ring)).append(" " + audio.getStreamVolume(AudioManager.STREAM_RING));

		// The tests show that picking a profile in this dialog starts a new volume screen, which
		// is how the new values appear.
		findViewById(R.id.btn_set_profile).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new SetVolumeProfile(VolumeControrell.this).show();
			}
		});
	}
}
