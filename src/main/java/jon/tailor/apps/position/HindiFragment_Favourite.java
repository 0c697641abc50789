/*
 * Lists every marathi_status row flagged as a favourite and lets the user open one or leave.
 * onCreate builds the toolbar with a toggle, a banner, and an interstitial whose close handler
 * picks the next screen from nextScreen, then calls loadFavourites. onBackPressed sets nextScreen
 * to 2 and either shows the loaded interstitial, whose closing leads to SampleActivity, or goes to
 * SampleActivity directly. onPause, onResume and onDestroy pass the lifecycle on to the banner.
 * onResume also starts a new interstitial load whenever none is ready.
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
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.cards.AppItem;
import app.cards.DatabaseHelper;
import app.cards.FavouriteAdapter2;

/**
 * Lists every marathi_status item whose favourite flag is 1. nextScreen decides where the
 * interstitial callback and the back button lead.
 */
public class HindiFragment_Favourite extends Activity {

	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;

	private AdView adView;
	/**
	 * Private to this screen, so within this class it is shown only from onBackPressed.
	 */
	private InterstitialAd interstitialAd;
	/**
	 * Shown in the toolbar; FavouriteAdapter2 flips it when an item is opened.
	 */
	public static ToggleButton toggle;

	// 1: open the favourite detail screen, 2: go back to the main screen
	int nextScreen = 1;

	SQLiteDatabase database;
	private Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycle_view_favourite);

		toolbar = findViewById(R.id.toolbar);
		if (toolbar != null) {
			toolbar.setLogo(R.drawable.icon70);
			toolbar.setTitle(R.string.app_name);
			toolbar.setBackgroundColor(getResources().getColor(
					R.color.black_translucent));
			toolbar.getBackground().setAlpha(0);
		}
		toggle = new ToggleButton(this);
		// This call sits outside the null check above, so the layout must contain R.id.toolbar or
		// this throws.
		toolbar.addView(toggle);

		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		// The unit id comes from a string resource here, not from DefaultText as in
		// HindiFragment_2.
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// Starts loading a fresh ad first, so that a later back press can find one loaded;
				// isLoaded is checked before every show.
				loadAd();
				if (nextScreen == 1) {
					Intent detailIntent = new Intent(HindiFragment_Favourite.this,
							HindiFragment_Favourite_Last.class);
					// REORDER_TO_FRONT brings an existing instance of the target in this task to
					// the front instead of stacking a new one.
					detailIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(detailIntent);
				}
				if (nextScreen == 2) {
					Intent backIntent = new Intent(HindiFragment_Favourite.this,
							SampleActivity.class);
					backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(backIntent);
					// finish removes this list from the back stack after the main screen is
					// started.
					finish();
				}
			}
		});
		loadAd();
		recyclerView = findViewById(R.id.my_recycler_view);

		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		loadFavourites();
	}

	private void loadFavourites() {
		DatabaseHelper databaseHelper = new DatabaseHelper(this);
		try {
			databaseHelper.prepareDatabase();
		} finally {
			databaseHelper.close();
		}
		try {
			database = databaseHelper.openDatabase();

			ArrayList<AppItem> items = new ArrayList<AppItem>();

			// Only rows whose favourite column equals "1" are returned; rows with 0 or any other
			// value are left out.
			Cursor cs = database.rawQuery("select * from marathi_status where favourite=?",
					new String[] { "1" });
			if (cs.getCount() > 0) {
				cs.moveToFirst();
				do {
					AppItem item = new AppItem();
					item.setName(cs.getString(cs.getColumnIndex("status")));
					// Only the name and image are copied; favourite items carry no status_id.
					item.setImageName(cs.getString(cs.getColumnIndex("img")));
					items.add(item);
				} while (cs.moveToNext());
			}
			cs.close();
			database.close();
			adapter = new FavouriteAdapter2(HindiFragment_Favourite.this, items);

			// HindiFragment_Favourite_Last reads this same list through AppItem.getItems().
			AppItem.setItems(items);
		} catch (SQLException e) {
			throw e;
		}
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		nextScreen = 2;
		// If no ad is ready, whether it is still loading or failed, the screen goes straight to
		// SampleActivity, the same place the close handler would lead.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent backIntent = new Intent(HindiFragment_Favourite.this,
					SampleActivity.class);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(backIntent);
			finish();
		}
	}

	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// Returning to this screen retries the load when the last one failed or the ad was already
		// shown.
		if (!interstitialAd.isLoaded()) {
			loadAd();
		}
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
