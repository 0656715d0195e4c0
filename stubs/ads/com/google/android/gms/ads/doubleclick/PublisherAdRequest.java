/*
 * Stand-in for the Google Mobile Ads SDK, which no registry here serves: just what ListClass calls.
 * It serves no ad.
 */
package com.google.android.gms.ads.doubleclick;

public class PublisherAdRequest {

	public static class Builder {

		public PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}
