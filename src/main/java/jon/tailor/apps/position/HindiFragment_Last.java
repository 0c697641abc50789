/*
 * Shows one item of the chosen category at a time, taken from ApkItem.getItems() starting at index
 * "data2", and lets the user mark it as a favourite. The favourite state is never cached here.
 * favouriteStatus asks DatabaseHelper each time, using the current item's order as the status_id.
 * showFavourite draws the star from that answer at start-up and after every next or previous step.
 * The favourite button reads the flag again, then clears or sets it and swaps the icon. Share,
 * WhatsApp, copy, the interstitial and the back handling work as in the favourite detail screen,
 * except that leaving goes to SampleActivity.
 */
package jon.tailor.apps.position;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import app.cards.ApkItem;
import app.cards.DatabaseHelper;

/**
 * Shows one category item at a time from ApkItem.getItems(), starting at index "data2", and
 * toggles its favourite flag in marathi_status by the item's status_id (its order).
 */
public class HindiFragment_Last extends Activity {

	private AdView adView;
	private InterstitialAd interstitialAd;

	TextView textView;
	ImageView nextButton, previousButton, copyButton, shareButton, whatsappButton, favouriteButton;
	int currentIndex;
	/**
	 * A single helper, built on the application context, serves every favourite read and write on
	 * this screen.
	 */
	DatabaseHelper databaseHelper;
	private ClipboardManager clipboardManager;
	private ClipData clipData;

	// Set to 2 when leaving, so closing the interstitial returns to the main screen
	int nextScreen = 1;

	ArrayList<ApkItem> items = new ArrayList<ApkItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_view);
		// The list is taken first, because showFavourite further down already indexes into it.
		items = ApkItem.getItems();
		Intent intent = getIntent();
		currentIndex = intent.getIntExtra("data2", 0);
		databaseHelper = new DatabaseHelper(getApplicationContext());

		adView = this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				// A new ad starts loading; only nextScreen 2, set by onBackPressed, leads away
				// from this screen.
				loadAd();
				if (nextScreen == 2) {
					Intent backIntent = new Intent(HindiFragment_Last.this, SampleActivity.class);
					backIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					startActivity(backIntent);
					finish();
				}
			}
		});
		loadAd();
		shareButton = findViewById(R.id.btnshare);
		shareButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				String shareBody = textView.getText().toString();
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share Via"));
			}
		});

		favouriteButton = findViewById(R.id.btnfav);
		// This needs favouriteButton, items and currentIndex already set; it draws the icon for
		// the starting item.
		showFavourite();

		favouriteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// catId is not used by the ...ByStatus methods; status_id alone picks the row.
				if (favouriteStatus() == 1) {
					// The choice comes from a fresh read of the stored flag, not from the icon. If
					// the flag is 1 it is cleared; any other value leads to setting it.
					databaseHelper.clearFavouriteByStatus("marathi_status", 0, items.get(currentIndex).getOrder());
					// The icon is swapped directly after the write, without reading the flag back.
					favouriteButton.setImageResource(R.drawable.unfav);
					Toast.makeText(getApplicationContext(), "Remove From Favourite List..!!", Toast.LENGTH_SHORT).show();
				} else {
					databaseHelper.setFavouriteByStatus("marathi_status", 0, items.get(currentIndex).getOrder());
					favouriteButton.setImageResource(R.drawable.fav);
					Toast.makeText(getApplicationContext(), "Add To Favourite List..!!", Toast.LENGTH_SHORT).show();
				}
			}
		});

		whatsappButton = findViewById(R.id.btnwhatsup);

		whatsappButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				PackageManager pm = getPackageManager();
				try {
					Intent waIntent = new Intent(Intent.ACTION_SEND);
					waIntent.setType("text/plain");
					String text = textView.getText().toString();

					// Throws NameNotFoundException when WhatsApp is missing
					pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
					waIntent.setPackage("com.whatsapp");
					waIntent.putExtra(Intent.EXTRA_TEXT, text);
					startActivity(Intent.createChooser(waIntent, "Share with"));
				} catch (PackageManager.NameNotFoundException e) {
					Toast.makeText(getApplicationContext(), "WhatsApp not Installed",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
		copyButton = findViewById(R.id.btncopy);

		copyButton.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View arg0) {
				String text = textView.getText().toString();
				clipData = ClipData.newPlainText("text", text);
				clipboardManager.setPrimaryClip(clipData);
				Toast.makeText(getApplicationContext(), "Text Copied", Toast.LENGTH_SHORT).show();
			}
		});

		nextButton = findViewById(R.id.btnright);

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (currentIndex < items.size() - 1) {
					currentIndex++;
					// The icon is refreshed for the new index before the text changes; both use
					// the updated currentIndex.
					showFavourite();
					textView.setText(items.get(currentIndex).getName());
				} else {
					Log.d("TAG", "Reached Last Record");
				}
			}
		});
		previousButton = findViewById(R.id.btnleft);

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (currentIndex > 0) {
					currentIndex--;
					// The same order as for the next step: the icon first, then the text, both for
					// the moved index.
					showFavourite();
					textView.setText(items.get(currentIndex).getName());
				} else {
					Log.d("TAG", "Reach First Record");
				}
			}
		});

		textView = findViewById(R.id.txt3);
		Typeface ifont = Typeface.createFromAsset(getAssets(), "fancyfont.ttf");
		textView.setTypeface(ifont);
		// This throws if "data2" is past the end of the list; for example, "data2" = 4 with 4
		// items.
		textView.setText(items.get(currentIndex).getName());
		textView.setMovementMethod(new ScrollingMovementMethod());
	}

	/**
	 * Looks up the stored flag for the item at currentIndex. Only 1 counts as favourite.
	 */
	private int favouriteStatus() {
		// Passes 0 as the category and the current item's order as the status_id; an out-of-range
		// currentIndex throws before the helper is called.
		return databaseHelper.getFavouriteByStatus("marathi_status", 0, items.get(currentIndex).getOrder());
	}

	private void showFavourite() {
		// Any stored value other than 1, such as 0, shows the unfav icon.
		if (favouriteStatus() == 1) {
			favouriteButton.setImageResource(R.drawable.fav);
		} else {
			favouriteButton.setImageResource(R.drawable.unfav);
		}
	}

	@Override
	public void onBackPressed() {
		nextScreen = 2;
		// With no ad ready, the screen goes straight to SampleActivity, matching where the close
		// handler leads.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent backIntent = new Intent(HindiFragment_Last.this, SampleActivity.class);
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
