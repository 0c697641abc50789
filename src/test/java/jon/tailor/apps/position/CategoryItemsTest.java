/*
 * Robolectric tests of the category flow. Each test starts the main screen through App, taps a row
 * of the categories tab and follows it to HindiFragment_2, then checks that screen's item list.
 * They also check the item detail screen's left and right stepping and its heart button, and the
 * favourites list opened from the menu. Favourite state is checked both by the heart's drawable
 * and by reading marathi_status entries back through DatabaseHelper.
 */
package jon.tailor.apps.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.cards.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class CategoryItemsTest {

	/**
	 * Starts a fresh main screen, clicks the row at index in tab 1 (categories) and returns the
	 * HindiFragment_2 that the click leads to.
	 */
	private HindiFragment_2 openCategory(int index) {
		SampleActivity main = App.start();
		App.row(App.<RecyclerView>tab(main, 1), index).performClick();
		return App.follow(main, HindiFragment_2.class);
	}

	private static RecyclerView items(HindiFragment_2 screen) {
		return (RecyclerView) screen.findViewById(R.id.my_recycler_view2);
	}

	@Test
	public void aTappedCategoryListsItsItemsWithNamesAndIcons() {
		// The category in row 1 holds two items, and the imgfirst view in its second row must have
		// a background drawable.
		RecyclerView items = items(openCategory(1));
		assertEquals(2, items.getAdapter().getItemCount());
		assertEquals("Garden item", App.rowText(items, 0, R.id.info_text2));
		assertEquals("River item", App.rowText(items, 1, R.id.info_text2));
		assertNotNull(App.row(items, 1).findViewById(R.id.imgfirst).getBackground());
	}

	@Test
	public void anEmptyCategoryListsNoItems() {
		// The category in row 2 has no items, so its adapter counts zero.
		assertEquals(0, items(openCategory(2)).getAdapter().getItemCount());
	}

	@Test
	public void itemDetailStepsStopsAtTheEndsAndItsHeartMarksTheRow() {
		HindiFragment_2 category = openCategory(0);
		App.row(items(category), 1).performClick();
		HindiFragment_Last detail = App.follow(category, HindiFragment_Last.class);
		assertEquals("Evening item", App.text(detail));
		// Extra right clicks past Night and extra left clicks past Morning must leave the text
		// unchanged, so stepping stops at both ends.
		App.click(detail, R.id.btnright);
		App.click(detail, R.id.btnright);
		assertEquals("Night item", App.text(detail));
		App.click(detail, R.id.btnleft);
		App.click(detail, R.id.btnleft);
		App.click(detail, R.id.btnleft);
		assertEquals("Morning item", App.text(detail));

		// Built on the application context, so it reads what the detail screen stored.
		DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
		App.click(detail, R.id.btnfav);
		assertEquals(R.drawable.fav, App.icon(detail, R.id.btnfav));
		// After stepping back to Morning, only entry (1, 1) is set, while (1, 2), which is
		// Evening's entry, stays 0, so the heart marks the row on show, not the row first tapped.
		assertEquals(1, db.getFavouriteByStatus("marathi_status", 1, 1));
		assertEquals(0, db.getFavouriteByStatus("marathi_status", 1, 2));
		App.click(detail, R.id.btnright);
		// Moving to Evening shows unfav, so the icon is refreshed for each row rather than kept
		// from the last click.
		assertEquals(R.drawable.unfav, App.icon(detail, R.id.btnfav));
		App.click(detail, R.id.btnleft);
		// A second heart click on Morning clears both the icon and the stored mark.
		App.click(detail, R.id.btnfav);
		assertEquals(R.drawable.unfav, App.icon(detail, R.id.btnfav));
		assertEquals(0, db.getFavouriteByStatus("marathi_status", 1, 1));
		assertEquals(Collections.emptyList(), App.leftOpen());
	}

	@Test
	public void itemFavouritesListOnlyTheMarkedItemsAndOpenTheTappedOne() {
		SampleActivity main = App.start();
		DatabaseHelper db = new DatabaseHelper(main);
		// Marks two items of different categories straight in the database: (1, 2) is Evening item
		// and (2, 5) is River item, as the row texts below confirm.
		db.setFavouriteByStatus("marathi_status", 1, 2);
		db.setFavouriteByStatus("marathi_status", 2, 5);
		App.menu(main, R.id.item_favourites);
		HindiFragment_Favourite favourites = App.follow(main, HindiFragment_Favourite.class);
		RecyclerView list = (RecyclerView) favourites.findViewById(R.id.my_recycler_view);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("Evening item", App.rowText(list, 0, R.id.info_text_fav));
		assertEquals("River item", App.rowText(list, 1, R.id.info_text_fav));
		// The static toggle view on HindiFragment_Favourite must be visible while the list has
		// entries.
		assertEquals(View.VISIBLE, HindiFragment_Favourite.toggle.getVisibility());

		// This detail screen steps only among the marked items: from River, the last one, right
		// stays put and left goes straight to Evening.
		App.row(list, 1).performClick();
		HindiFragment_Favourite_Last detail = App.follow(favourites, HindiFragment_Favourite_Last.class);
		assertEquals("River item", App.text(detail));
		App.click(detail, R.id.btnright);
		assertEquals("River item", App.text(detail));
		App.click(detail, R.id.btnleft);
		assertEquals("Evening item", App.text(detail));

		// Back from the favourites list starts SampleActivity.
		favourites.onBackPressed();
		assertEquals(SampleActivity.class.getName(),
				shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());
	}
}
