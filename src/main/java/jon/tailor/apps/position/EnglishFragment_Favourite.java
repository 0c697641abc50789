/*
 * Lists every row of the liner table marked favourite=1. Each row's text is decoded with
 * TextDecoder and the app's signature hash, then the rows are shown through a FavouriteAdapter and
 * also stored in the static FavouriteItem.setItems. An interstitial ad sits between screens, and
 * the nextScreen field decides where its close handler goes: 1 opens
 * EnglishFragment_Favourite_Last, and 2 returns to SampleActivity and finishes this screen. A back
 * press sets nextScreen to 2, then shows the ad if one is ready, and otherwise navigates at once.
 * The interstitial is reloaded after each close and on resume when none is ready, and the banner
 * follows the activity lifecycle.
 */
package jon.tailor.apps.position;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.cards.DatabaseHelper;
import app.cards.FavouriteAdapter;
import app.cards.FavouriteItem;
import app.cards.LinerItem;
import app.cards.SignatureHelper;
import app.cards.TextDecoder;

public class EnglishFragment_Favourite extends Activity {
	
	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	
	/**
	 * Banner taken from the layout; onPause, onResume and onDestroy forward to it.
	 */
	private AdView adView;
	/**
	 * Public so that FavouriteAdapter can show it when a row of this screen is tapped.
	 */
	public InterstitialAd interstitialAd;
	
	int position = 0;	
	// 1: open the favourite detail screen, 2: go back to the main screen
	int nextScreen = 1;
	
	
	 /**
	  * Opened in loadFavourites and closed again once the cursor has been read.
	  */
	 SQLiteDatabase database;
	 

	 ArrayList<LinerItem> categories = new ArrayList<LinerItem>();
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
			adView = this.findViewById(R.id.adView);
			  AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
			
			interstitialAd = new InterstitialAd(this);
			// The interstitial unit id comes from a string resource.
			interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
			
			// The listener is registered before the first loadAd call at the end of this block.
			interstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					
					// Reloading first means another ad can be ready for the next show, whichever
					// branch runs.
					loadAd();
					// The two checks are separate ifs; a value other than 1 or 2 only triggers the
					// reload above.
					if (nextScreen == 1) {
						Intent detailIntent = new Intent(EnglishFragment_Favourite.this,
								EnglishFragment_Favourite_Last.class);
						// REORDER_TO_FRONT brings an existing instance of the detail screen
						// forward instead of stacking a new one.
						detailIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(detailIntent);	}
					if (nextScreen == 2) {
						 
						Intent backIntent = new Intent(EnglishFragment_Favourite.this,
								SampleActivity.class);
						backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(backIntent);
						// finish removes this list screen from the back stack once it has returned
						// to SampleActivity.
						finish();
					}
				}
			});
			loadAd();
		recyclerView = findViewById(R.id.my_recycler_view);
		
		recyclerView.setHasFixedSize(true);
		layoutManager=new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		
		loadFavourites();
		
	}

	@SuppressLint("ShowToast")
	private void loadFavourites() {
        DatabaseHelper databaseHelper = new DatabaseHelper(this);
	
		
		// Same order as in EnglishFragment_2: prepare the database and close the helper, even on
		// failure, before openDatabase reopens it.
		try {
			databaseHelper.prepareDatabase();
		} finally {
			databaseHelper.close();
		}
		Intent intent = getIntent();
		position= intent.getIntExtra("data1", 0);
			
			categories = LinerItem.getItems();
			try {
				database = databaseHelper.openDatabase();

				ArrayList<FavouriteItem> favourites = new ArrayList<FavouriteItem>();

				// When no row has favourite=1, the cursor is empty and an empty list reaches the
				// adapter and the store.
				Cursor cs = database.rawQuery(
						"select * from liner where favourite=1", null);
				if (cs.getCount() > 0) {
					cs.moveToFirst();
					do {
						int catId = cs.getInt(cs.getColumnIndex("cat_id"));
						String text;
						// A decode failure is printed and leaves that row's text null; the row is
						// still added, so the list has one entry per matching row.
						try {
							text = TextDecoder.decode(
									SignatureHelper.getSignatureHash(getApplication()),
									cs.getString(cs.getColumnIndex("linermsg")));
						} catch (Exception e) {
							e.printStackTrace();
							text = null;
						}

						FavouriteItem favourite = new FavouriteItem();
						// The row's cat_id becomes the FavouriteItem id.
						favourite.setId(catId);
						favourite.setText(text);
						favourites.add(favourite);
					} while (cs.moveToNext());
				} 
				cs.close();
				database.close();
				adapter = new FavouriteAdapter(EnglishFragment_Favourite.this,favourites);
				
				// EnglishFragment_Favourite_Last reads this list back through
				// FavouriteItem.getItems() and indexes it with its "data2" extra.
				FavouriteItem.setItems(favourites);
			} catch (SQLException e) {

				throw e;
			}
			recyclerView.setAdapter(adapter);
	}

	@Override
	public void onBackPressed() {
		// Set before show() so that onAdClosed takes the route back to SampleActivity.
		nextScreen = 2;
		// With no ad ready, it performs the same navigation as the close handler's nextScreen==2
		// branch.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			 
			Intent backIntent = new Intent(EnglishFragment_Favourite.this,
					SampleActivity.class);
			backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(backIntent);
			finish();

		}

	}
	
	/**
	 * Builds a fresh AdRequest on every call.
	 */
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
		// Reloads only when no ad is ready, so an ad that has already loaded is kept.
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
