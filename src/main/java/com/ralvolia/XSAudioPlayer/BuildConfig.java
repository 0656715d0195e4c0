package com.ralvolia.XSAudioPlayer;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
