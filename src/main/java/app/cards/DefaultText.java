package app.cards;

/**
 * The ad unit ids of the banners and interstitials, reachable from anywhere in the app; both
 * start as empty strings.
 */
public class DefaultText {
	
	public static String bannerAdUnitId = "";
	public static String interstitialAdUnitId ="";
}
