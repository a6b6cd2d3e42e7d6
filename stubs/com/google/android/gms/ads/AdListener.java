// Stand-in for the Google Mobile Ads SDK, which can't be had here: the listener the app overrides.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
