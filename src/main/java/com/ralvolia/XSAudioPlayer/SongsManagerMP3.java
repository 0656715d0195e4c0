package com.ralvolia.XSAudioPlayer;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Finds the .mp3 files on the external storage. Folders are read in name order, so every call
 * gives the same indexes.
 */
public class SongsManagerMP3 {

	public ArrayList<HashMap<String, String>> getPlayList() {
		ArrayList<HashMap<String, String>> songsList = new ArrayList<HashMap<String, String>>();
		scan(Environment.getExternalStorageDirectory(), songsList);
		return songsList;
	}

	private void scan(File dir, ArrayList<HashMap<String, String>> songsList) {
		File[] files = dir.listFiles();
		// listFiles gives null for a folder that can't be read, which is then skipped.
		if (files == null)
			return;
		// Files compare by path, so "b.mp3" comes before "sub" and b gets index 0.
		Arrays.sort(files);
		for (File file : files) {
			String name = file.getName();
			if (file.isDirectory()) {
				scan(file, songsList);
			} else if (name.endsWith(".mp3")) {
				HashMap<String, String> song = new HashMap<String, String>();
				// The title drops the four characters of ".mp3".
				song.put("songTitle", name.substring(0, name.length() - 4));
				song.put("songPath", file.getPath());
				songsList.add(song);
			}
		}
	}
}
