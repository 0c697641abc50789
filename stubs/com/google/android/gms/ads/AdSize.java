package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner sizes; SMART_BANNER is the one the code asks for.
 */
public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();
}
