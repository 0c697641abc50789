package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's listener. Nothing in the stand-in ever calls it.
 */
public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
