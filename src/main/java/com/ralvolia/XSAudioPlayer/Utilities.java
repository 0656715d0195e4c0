package com.ralvolia.XSAudioPlayer;

public class Utilities {

	// Converts a song duration in milliseconds to a timer string
	public String milliSecondsToTimer(long milliSeconds) {
		String finalTimerString = "";
		String secondsString = "";

		// convert from milliseconds to hours, minutes and seconds
		int hours = (int) (milliSeconds / (1000 * 60 * 60));
		// This is the minutes within the current hour. For 3725000 ms that is 1 hour, 2 minutes
		// and 5 seconds.
		int minutes = (int) (milliSeconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliSeconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		if (hours > 0) {
			finalTimerString = hours + (minutes < 10 ? ":0" : ":");
		}
		// convert seconds to string value
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		// Seconds are zero-padded, and minutes after an hour, so 3725000 ms gives "1:02:05" and
		// 65000 ms gives "1:05".
		finalTimerString = finalTimerString + minutes + ":" + secondsString;
		// return timer string
		return finalTimerString;
	}

	/**
	 * Function to get Progress percentage
	 * 
	 * @param currentDuration
	 * @param totalDuration
	 * */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = (double) 0;

		// Both values are truncated to whole seconds first. For 90500 of 181000 ms that is 90/181,
		// which returns 49.
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating percentage
		percentage = (((double) currentSeconds) / totalSeconds) * 100;
		// return percentage
		return percentage.intValue();
	}

	/**
	 * Function to change progress to timer
	 * 
	 * @param progress
	 *            progress percentage
	 * @param totalDuration
	 *            total duration in milliseconds
	 * @return current duration in milliseconds
	 * */
	public int progressToTimer(int progress, int totalDuration) {
		totalDuration = totalDuration / 1000;
		int currentDuration = 0;
		// For 50 percent of 181500 ms this is 90.5 seconds truncated to 90, which returns 90000.
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);

		// return current duration in milliseconds
		return currentDuration * 1000;
	}

}
