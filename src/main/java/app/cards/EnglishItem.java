/*
 * Holds one English entry's id, text and index; setItems replaces a single static list shared by
 * the whole app, and only the text has a getter.
 */
package app.cards;

import java.util.ArrayList;

public class EnglishItem {
	int id;
	String text;
	int index;
	static ArrayList<EnglishItem> items;

	public void setIndex(int index) {
		this.index = index;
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

	public static void setItems(ArrayList<EnglishItem> items)
	{
		EnglishItem.items=items;
	}

}
