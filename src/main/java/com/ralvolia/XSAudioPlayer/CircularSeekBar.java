package com.ralvolia.XSAudioPlayer;

/**
 * Holds the listener that Equlizer implements; no layout shows the seek bar itself.
 */
public class CircularSeekBar {

	public interface OnCircularSeekBarChangeListener {

		public void onProgressChanged(CircularSeekBar circularSeekBar, int progress, boolean fromUser);
	}
}
