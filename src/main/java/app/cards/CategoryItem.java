/*
 * Plain data holder for a category with id, title and image name, and a static categories list
 * shared by every caller; it stays null until setCategories runs.
 */
package app.cards;

import java.util.ArrayList;

public class CategoryItem {
	  int id;
	  String title;
	  String imageName;
	  static ArrayList<CategoryItem> categories;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}	

	public static ArrayList<CategoryItem> getCategories() {
		return categories;
	}

	public static void setCategories(ArrayList<CategoryItem> categories) {
		CategoryItem.categories = categories;
	}
}
