/*
 * Plain data holder for an app entry with name, package, icon, count, order and extra text, plus
 * one static list that every instance and caller shares through getItems and setItems.
 */
package app.cards;

import java.util.ArrayList;

public class ApkItem {
	  String name;
	  String packageName;
	  String icon;
	  int count;
	  /**
	   * Static, so setItems replaces the one list seen everywhere; it stays null until set.
	   */
	  static ArrayList<ApkItem> items;
	  int order;
	  String extra;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getOrder() {
		return order;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public static ArrayList<ApkItem> getItems() {
		return items;
	}

	public static void setItems(ArrayList<ApkItem> items) {
		ApkItem.items = items;
	}


}
