/*
 * Plain data holder for an app entry shown by name and drawable name, with a resource id, order
 * and extra text, and one static list shared by all callers through getItems and setItems.
 */
package app.cards;

import java.util.ArrayList;

public class AppItem {
    String name;
    String packageName;
    /**
     * FavouriteAdapter2 resolves this to a drawable by name at bind time, so it should match a
     * drawable resource name.
     */
    String imageName;
    static ArrayList<AppItem> items;
    int imageResId;
    int order;
    String extra;

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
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

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public static ArrayList<AppItem> getItems() {
        return items;
    }

    public static void setItems(ArrayList<AppItem> items) {
        AppItem.items = items;
    }
}
