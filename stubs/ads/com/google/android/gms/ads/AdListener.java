/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what ListClass calls.
 * It serves no ad.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
