package app.cards;

/**
 * Two shared text values reachable from anywhere in the app; both start as empty strings.
 */
public class DefaultText {
	
	public static String first = "";
	public static String second ="";
}
