/*
 * Robolectric tests of the liners: the detail screen opened from tab 0, with stepping, copy,
 * share, the WhatsApp button and the heart. They also cover the liner favourites list and its
 * detail screen, the statuses screen EnglishFragment_2 started directly by intent, and
 * DatabaseHelper's liner favourites. Favourites are stored per liner id, one higher than the
 * liner's row, so row 1 is id 2.
 */
package jon.tailor.apps.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cards.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class LinerScreensTest {

	/**
	 * The application context; DatabaseHelper instances built on it read and write the same
	 * database as the screens.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Taps the liner at row index on tab 0 of a fresh main screen and returns the detail screen
	 * that opens.
	 */
	private EnglishFragment_Last openLiner(int index) {
		SampleActivity main = App.start();
		App.row(App.<RecyclerView>tab(main, 0), index).performClick();
		return App.follow(main, EnglishFragment_Last.class);
	}

	@Test
	public void linerDetailShowsTheTappedLinerAndStopsAtBothEnds() {
		// From row 2, two right clicks end on row 3, the last of four, and four left clicks end on
		// row 0, so the extra click in each direction checks that stepping stops at the ends.
		EnglishFragment_Last detail = openLiner(2);
		assertEquals("Hy6DsJ1uRo", App.text(detail));
		App.click(detail, R.id.btnright);
		App.click(detail, R.id.btnright);
		assertEquals("Mb3GkT8fWi", App.text(detail));
		for (int i = 0; i < 4; i++) {
			App.click(detail, R.id.btnleft);
		}
		assertEquals("tQ9xBr2mKa", App.text(detail));

		// Back must both start SampleActivity and finish the detail screen.
		detail.onBackPressed();
		assertEquals(SampleActivity.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		assertTrue(detail.isFinishing());
	}

	@Test
	public void linerDetailCopiesSharesAndToastsWithoutWhatsApp() {
		EnglishFragment_Last detail = openLiner(1);
		// Copy puts the liner on show, row 1's text, on the system clipboard.
		App.click(detail, R.id.btncopy);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Zp4LwN7cVe", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		App.click(detail, R.id.btnshare);
		// Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
		// liner as EXTRA_TEXT.
		Intent chooser = shadowOf(detail).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Zp4LwN7cVe", share.getStringExtra(Intent.EXTRA_TEXT));

		// With no WhatsApp package in the Robolectric environment, this button shows the
		// not-installed toast.
		App.click(detail, R.id.btnwhatsup);
		assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void heartSetsAndClearsTheLinersFavouriteAndItsIcon() {
		EnglishFragment_Last detail = openLiner(1);
		DatabaseHelper db = new DatabaseHelper(context);
		// Row 1 is id 2: the heart starts unfav, one click stores 1 for ("liner", 2) and shows
		// fav, and a second click clears both.
		assertEquals(R.drawable.unfav, App.icon(detail, R.id.btnfav));
		App.click(detail, R.id.btnfav);
		assertEquals(R.drawable.fav, App.icon(detail, R.id.btnfav));
		assertEquals(1, db.getFavouriteByCat("liner", 2));
		App.click(detail, R.id.btnfav);
		assertEquals(R.drawable.unfav, App.icon(detail, R.id.btnfav));
		assertEquals(0, db.getFavouriteByCat("liner", 2));
		assertEquals(Collections.emptyList(), App.leftOpen());
	}

	@Test
	public void favouritesListJustTheMarkedLinersAndOpenTheTappedOne() {
		SampleActivity main = App.start();
		DatabaseHelper db = new DatabaseHelper(context);
		// Marks the second and fourth liners, so the favourites list has two rows and row 1 is the
		// fourth liner.
		db.setFavouriteByCat("liner", 2);
		db.setFavouriteByCat("liner", 4);
		App.menu(main, R.id.liner_favourites);
		EnglishFragment_Favourite favourites = App.follow(main, EnglishFragment_Favourite.class);
		RecyclerView list = (RecyclerView) favourites.findViewById(R.id.my_recycler_view);
		assertEquals(2, list.getAdapter().getItemCount());
		assertEquals("Mb3GkT8fWi", App.rowText(list, 1, R.id.info_text_fav));

		// The favourites detail steps only among marked liners: right from the last stays put, and
		// left goes to liner id 2.
		App.row(list, 1).performClick();
		EnglishFragment_Favourite_Last detail = App.follow(favourites, EnglishFragment_Favourite_Last.class);
		assertEquals("Mb3GkT8fWi", App.text(detail));
		App.click(detail, R.id.btnright);
		assertEquals("Mb3GkT8fWi", App.text(detail));
		App.click(detail, R.id.btnleft);
		assertEquals("Zp4LwN7cVe", App.text(detail));
		App.click(detail, R.id.btncopy);
		// Here the copy is checked through its toast rather than the clipboard.
		assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());

		// Back goes to the favourites list, not the main screen.
		detail.onBackPressed();
		assertEquals(EnglishFragment_Favourite.class.getName(),
				shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Starts EnglishFragment_2 with the liner row in extra data1 and runs it through setup();
	 * App.idle then lets posted work finish so the list is filled before it is read.
	 */
	private EnglishFragment_2 statuses(int liner) {
		Intent intent = new Intent(context, EnglishFragment_2.class).putExtra("data1", liner);
		EnglishFragment_2 screen = Robolectric.buildActivity(EnglishFragment_2.class, intent).setup().get();
		App.idle();
		return screen;
	}

	@Test
	public void statusesListTheLinersStatusesAndNoneForALinerWithout() {
		App.start();
		EnglishFragment_2 screen = statuses(0);
		RecyclerView first = (RecyclerView) screen.findViewById(R.id.my_recycler_view2);
		assertEquals(2, first.getAdapter().getItemCount());
		assertEquals("Second status of the first liner", App.rowText(first, 1, R.id.info_text2));
		// Tapping status row 1 opens EnglishFragment_Last with that row index, 1, in data2.
		App.row(first, 1).performClick();
		Intent opened = shadowOf(screen).getNextStartedActivity();
		assertEquals(EnglishFragment_Last.class.getName(), opened.getComponent().getClassName());
		assertEquals(1, opened.getIntExtra("data2", -1));

		// The liner at row 3 has no statuses, so its list is empty.
		RecyclerView last = (RecyclerView) statuses(3).findViewById(R.id.my_recycler_view2);
		assertEquals(0, last.getAdapter().getItemCount());
	}

	@Test
	public void favouritesAreReadBackByCatIdAndTheCopyHappensOnlyOnce() {
		DatabaseHelper db = new DatabaseHelper(context);
		// prepareDatabase is called twice; the favourite stored for id 3 between the calls must
		// still read 1 afterwards, so the second call does not replace the database.
		db.prepareDatabase();
		db.setFavouriteByCat("liner", 3);
		assertEquals(1, db.getFavouriteByCat("liner", 3));
		assertEquals(0, db.getFavouriteByCat("liner", 1));
		// Unmarked and unknown ids both read 0.
		assertEquals(0, db.getFavouriteByCat("liner", 99));

		db.prepareDatabase();
		assertEquals(1, db.getFavouriteByCat("liner", 3));
		// clearFavouriteByCat undoes setFavouriteByCat for the same category and id.
		db.clearFavouriteByCat("liner", 3);
		assertEquals(0, db.getFavouriteByCat("liner", 3));
	}
}
