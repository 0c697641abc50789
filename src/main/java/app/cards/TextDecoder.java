package app.cards;

/**
 * Stand-in for the decoder of the stored liner and category texts, which is not part of this
 * code. It does not decode: it hands the stored text back as it is, whatever the key.
 */
public class TextDecoder {

	public static String decode(String key, String stored) {
		return stored;
	}
}
