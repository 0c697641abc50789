/*
 * Shows, in a list, the status texts that belong to one category. The "data1" intent extra picks
 * an item from LinerItem.getItems(), and that item's id selects the matching rows of the
 * Hindi_status table. The rows become EnglishItem objects, which are given both to an
 * EnglishAdapter and to the static EnglishItem.setItems store. While the screen opens it also adds
 * a banner ad and loads an interstitial ad, which is shown as soon as it arrives.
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

import app.cards.DatabaseHelper;
import app.cards.DefaultText;
import app.cards.EnglishAdapter;
import app.cards.EnglishItem;
import app.cards.LinerItem;

public class EnglishFragment_2 extends Activity {
	
	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	private InterstitialAd interstitialAd;
	
	/**
	 * Index into the LinerItem.getItems() list, taken from the "data1" extra; it is 0 when the
	 * extra is absent.
	 */
	int position = 0;	
	
	 SQLiteDatabase database;
	 ArrayList<LinerItem> categories = new ArrayList<LinerItem>();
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
	        toolbar.getBackground().setAlpha(0);
	    }
		
		
		// Any exception during ad setup is swallowed, so the list below is still built even if the
		// ads cannot be created.
		try {
			AdView mAdView = new AdView(this);
			mAdView.setAdSize(AdSize.SMART_BANNER);
			mAdView.setAdUnitId(DefaultText.bannerAdUnitId);
			((RelativeLayout) findViewById(R.id.adView)).addView(mAdView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);

			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(DefaultText.interstitialAdUnitId);
			// The same AdRequest serves both the banner and the interstitial.
			interstitialAd.loadAd(adRequest);
			interstitialAd.setAdListener(new AdListener() {
				// Show the interstitial as soon as it has loaded
				@Override
				public void onAdLoaded() {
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
		
		// Tells the RecyclerView that its own size does not depend on the adapter's contents.
		recyclerView.setHasFixedSize(true);
		layoutManager=new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);
		// Runs after the layout manager is set, so the adapter assigned at the end of loadStatuses
		// has a layout to work with.
		loadStatuses();
	}
		
	/**
	 * Builds the adapter for the chosen category: it prepares the database, resolves the category
	 * id, queries and copies the rows, then attaches the adapter.
	 */
	private void loadStatuses() {
		
		
		 DatabaseHelper databaseHelper = new DatabaseHelper(this);
				
					
					try {
						// prepareDatabase runs before openDatabase below, and the finally block
						// closes the helper even when preparation throws.
						databaseHelper.prepareDatabase();
					} finally {
						databaseHelper.close();
					}
					Intent intent = getIntent();
					position= intent.getIntExtra("data1", 0);
					
					categories = LinerItem.getItems();
					// position must lie in 0..size-1 of the category list, or get throws; for
					// example, data1=2 takes the id of the third item.
					int id = categories.get(position).getId();
					try {
						database = databaseHelper.openDatabase();

						ArrayList<EnglishItem> statuses = new ArrayList<EnglishItem>();

						// The integer id is concatenated straight into the query, so an id of 5
						// gives "... where cat_id=5".
						Cursor cs = database.rawQuery(
								"select * from Hindi_status where cat_id=" + id, null);
						// No matching rows leaves statuses empty, and the adapter and
						// EnglishItem.setItems still receive the empty list.
						if (cs.getCount() > 0) {
							cs.moveToFirst();
							do {
								int catId = cs.getInt(cs.getColumnIndex("cat_id"));
								int statusId = cs.getInt(cs
										.getColumnIndex("status_id"));
								String text = cs.getString(cs
										.getColumnIndex("status"));

								EnglishItem status = new EnglishItem();
								// The row's cat_id is stored as the item's index and its status_id
								// as the item's id.
								status.setIndex(catId);
								status.setId(statusId);
								status.setText(text);
								statuses.add(status);
							} while (cs.moveToNext());
						} 
						// The cursor and database can be closed here because every value has
						// already been copied into EnglishItem objects.
						cs.close();
						database.close();
						adapter = new EnglishAdapter(EnglishFragment_2.this,statuses);
						
						// The adapter and the static store hold the same list instance.
						EnglishItem.setItems(statuses);
						
					} catch (SQLException e) {

						throw e;
					}
					// If the query throws, the SQLException propagates out of onCreate and this
					// line is never reached.
					recyclerView.setAdapter(adapter);
	}

}
