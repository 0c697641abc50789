package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's banner sizes; g is the one the code asks for.
 */
public class AdSize {

	public static final AdSize g = new AdSize();
}
