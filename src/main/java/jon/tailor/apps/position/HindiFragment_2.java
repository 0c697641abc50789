/*
 * Shows the entries of one category as a list. onCreate sets up the toolbar, a banner and an
 * interstitial that shows itself as soon as it loads, then the RecyclerView, and finally calls
 * loadItems. loadItems reads the "data1" index from the starting intent and turns it into a
 * category id through the shared CategoryItem list. It then queries the marathi_status rows with
 * that cat_id and builds one ApkItem per row. The same list is handed to HindiAdapter and stored
 * with ApkItem.setItems, so the next screen can index into it by the row's position.
 */
package jon.tailor.apps.position;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.cards.ApkItem;
import app.cards.CategoryItem;
import app.cards.DatabaseHelper;
import app.cards.DefaultText;
import app.cards.HindiAdapter;

/**
 * Lists the marathi_status items of the category picked by index "data1" from the shared
 * CategoryItem list.
 */
public class HindiFragment_2 extends Activity {

	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	/**
	 * Read by HindiAdapter, which shows it after opening an item once it has loaded.
	 */
	public static InterstitialAd interstitialAd;

	/**
	 * Index into CategoryItem.getCategories(), taken from the "data1" extra; it is 0 when the
	 * extra is absent.
	 */
	int position = 0;

	SQLiteDatabase database;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycle_view_second);

		toolbar = findViewById(R.id.toolbarsecond);
		if (toolbar != null) {
			toolbar.setLogo(R.drawable.icon70);
			toolbar.setTitle(R.string.app_name);
			toolbar.setBackgroundColor(getResources().getColor(
					R.color.black_translucent));
			// Alpha 0 makes the colour just set fully transparent.
			toolbar.getBackground().setAlpha(0);
		}

		// Any exception while building either ad is caught and ignored, so the list below is still
		// set up.
		try {
			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId(DefaultText.bannerAdUnitId);
			((RelativeLayout) findViewById(R.id.adView)).addView(mAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(DefaultText.interstitialAdUnitId);
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					// The interstitial opens as soon as it has loaded, not on a user action. A
					// failed load does nothing, so the screen simply shows no interstitial.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
				}

				@Override
				public void onAdFailedToLoad(int i) {
				}
			});
		} catch (Exception e) {
		}
		recyclerView = findViewById(R.id.my_recycler_view2);

		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		loadItems();
	}

	private void loadItems() {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		try {
			// prepareDatabase runs before openDatabase below. The finally block closes the helper
			// even if preparation throws, and the same helper object is then used again to open
			// the database.
			databaseHelper.prepareDatabase();
		} finally {
			databaseHelper.close();
		}
		Intent intent = getIntent();
		position = intent.getIntExtra("data1", 0);

		// An index past the end of the category list throws IndexOutOfBoundsException here; for
		// example, "data1" = 5 with three categories.
		int id = CategoryItem.getCategories().get(position).getId();
		try {
			database = databaseHelper.openDatabase();

			ArrayList<ApkItem> items = new ArrayList<ApkItem>();

			// The id is bound as a string argument; for example, category id 7 is passed as "7".
			Cursor cs = database.rawQuery("select * from marathi_status where cat_id=?",
					new String[] { String.valueOf(id) });
			// With no matching rows the loop is skipped, the adapter gets an empty list, and
			// ApkItem's shared list becomes empty too.
			if (cs.getCount() > 0) {
				cs.moveToFirst();
				do {
					ApkItem item = new ApkItem();
					item.setName(cs.getString(cs.getColumnIndex("status")));
					item.setIcon(cs.getString(cs.getColumnIndex("img")));
					// status_id is kept as the item's order; HindiFragment_Last passes it back to
					// DatabaseHelper to find this row's favourite flag.
					item.setOrder(cs.getInt(cs.getColumnIndex("status_id")));
					items.add(item);
				} while (cs.moveToNext());
			}
			cs.close();
			database.close();
			adapter = new HindiAdapter(HindiFragment_2.this, items);

			// HindiFragment_Last reads this same list through ApkItem.getItems().
			ApkItem.setItems(items);
		} catch (SQLException e) {
			// The exception is rethrown, so a database failure ends onCreate with that exception.
			throw e;
		}
		recyclerView.setAdapter(adapter);
	}
}
