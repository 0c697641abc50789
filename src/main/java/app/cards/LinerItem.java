/*
 * Holds one liner's id and text; a static list shared across the app is replaced by setItems and
 * returned by getItems, null until first set.
 */
package app.cards;

import java.util.ArrayList;

public class LinerItem {

	int id;
	String text;

	static ArrayList<LinerItem> items;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}	

	public static ArrayList<LinerItem> getItems() {

		return items;
	}

	public static void setItems(ArrayList<LinerItem> items)
	{
		LinerItem.items=items;
	}

}
