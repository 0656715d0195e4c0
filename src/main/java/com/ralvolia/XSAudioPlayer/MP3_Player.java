/*
 * Runs the player screen. onCreate binds the views, creates the shared static MediaPlayer once,
 * wires the four buttons, and plays a song when started with Mode "play". playSong rescans
 * storage, restarts mp on the chosen path, shows the title and total length, and starts a ticker
 * that updates the elapsed label and seek bar every 100 ms. Dragging the bar pauses the ticker,
 * seeks, and restarts it.
 */
package com.ralvolia.XSAudioPlayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.HashMap;

/**
 * The player screen. It opens the lists, the equalizer and the volume screen, and plays song pos
 * of the play list when started with Mode "play".
 */
public class MP3_Player extends Activity implements SeekBar.OnSeekBarChangeListener {

	/**
	 * 1 opens ListClass on all songs, 2 on the favourites.
	 */
	public static int check;
	/**
	 * Static, so it outlives this activity while the list screens close and reopen it; tests set
	 * it to null to get a new one.
	 */
	public static MediaPlayer mp;
	public static boolean isPlay;

	private TextView songTitleLabel;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;
	private SeekBar songProgressBar;
	private Handler mHandler = new Handler();
	private Utilities utils = new Utilities();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		songTitleLabel = (TextView) findViewById(R.id.songTitle);
		songCurrentDurationLabel = (TextView) findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = (TextView) findViewById(R.id.songTotalDurationLabel);
		songProgressBar = (SeekBar) findViewById(R.id.song_seekbar);
		songProgressBar.setOnSeekBarChangeListener(this);

		// Reused when the screen is rebuilt, so no second player is made over one that is still
		// playing.
		if (mp == null) {
			mp = new MediaPlayer();
		}

		findViewById(R.id.button_list).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openList(1);
			}
		});
		findViewById(R.id.btn_listActivity1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openList(2);
			}
		});
		findViewById(R.id.btnEquilizer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new Equlizer(MP3_Player.this).show();
			}
		});
		findViewById(R.id.btn_volume).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MP3_Player.this, VolumeControrell.class));
			}
		});

		// pos defaults to 0 when the intent has no such extra.
		if ("play".equals(getIntent().getStringExtra("Mode"))) {
			playSong(getIntent().getIntExtra("pos", 0));
		}
	}

	// ListClass closes itself on a choice and reopens the player, so the player closes here.
	private void openList(int list) {
		// The list screen gets this choice from the static field, not from the intent, so it must
		// be set before startActivity.
		check = list;
		startActivity(new Intent(this, ListClass.class));
		finish();
	}

	public void playSong(int songIndex) {
		// Each call rescans storage; the sorted scan keeps indexes stable. An index past the end
		// throws, and the IOException handler does not catch it.
		HashMap<String, String> song = new SongsManagerMP3().getPlayList().get(songIndex);
		try {
			// reset returns the player to its idle state, where setDataSource is allowed even
			// after an earlier song.
			mp.reset();
			mp.setDataSource(song.get("songPath"));
			// prepare blocks until ready; on IOException the error is logged and the labels stay
			// as they were.
			mp.prepare();
			mp.start();
			songTitleLabel.setText(song.get("songTitle"));
			songTotalDurationLabel.setText(utils.milliSecondsToTimer(mp.getDuration()));
			updateProgressBar();
		} catch (IOException e) {
			Log.e("MP3_Player", "cannot play " + songIndex, e);
		}
	}

	public void updateProgressBar() {
		// The first update runs after 100 ms.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	/**
	 * Reads position and duration, updates the label and bar, and reposts itself every 100 ms
	 * until removed. The tests show 90500 of 181000 ms as "1:30" with progress 49.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			long totalDuration = mp.getDuration();
			long currentDuration = mp.getCurrentPosition();
			songCurrentDurationLabel.setText(utils.milliSecondsToTimer(currentDuration));
			songProgressBar.setProgress(utils.getProgressPercentage(currentDuration, totalDuration));
			mHandler.postDelayed(this, 100);
		}
	};

	/**
	 * Left empty; the seek happens only when the drag ends.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromTouch) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the ticker so it does not move the thumb while the user drags it.
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		// Converts the bar's progress to milliseconds; the tests show progress 10 of a 181000 ms
		// song seeking to 18000.
		mp.seekTo(utils.progressToTimer(seekBar.getProgress(), mp.getDuration()));
		updateProgressBar();
	}

	@Override
	protected void onDestroy() {
		// Removes the pending ticker, which would otherwise keep reposting and writing to this
		// screen's views after it is gone.
		mHandler.removeCallbacks(mUpdateTimeTask);
		super.onDestroy();
	}
}
