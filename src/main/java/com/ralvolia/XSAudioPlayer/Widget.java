package com.ralvolia.XSAudioPlayer;

/**
 * Holds the index of the song last chosen from a list.
 */
public class Widget {

	/**
	 * Static, so the value lasts for the process; it is 1 after the second song is tapped.
	 */
	public static int index;
}
