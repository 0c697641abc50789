/*
 * Holds one favourite's id and text; a static list shared across the app is replaced by setItems
 * and read by getItems, null until first set.
 */
package app.cards;

import java.util.ArrayList;

public class FavouriteItem {
	int id;
	String text;

	static ArrayList<FavouriteItem> items;

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public static ArrayList<FavouriteItem> getItems() {

		return items;
	}

	public static void setItems(ArrayList<FavouriteItem> items) {
		FavouriteItem.items = items;
	}
}
