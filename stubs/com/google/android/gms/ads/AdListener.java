package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's listener. Nothing in the stand-in ever calls it.
 */
public abstract class AdListener {

	/** Called when an ad has loaded. */
	public void a() {
	}

	/** Called when an ad has been closed. */
	public void c() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}
