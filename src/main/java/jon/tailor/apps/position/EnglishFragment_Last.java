/*
 * Shows one LinerItem text at a time, starting at the "data1" intent extra, and lets the user step
 * through the list with the next and previous buttons. A favourite button reads and writes the
 * favourite flag of the current item's id in the liner table through DatabaseHelper. Its icon
 * shows the filled image when favouriteStatus() returns 1, and it is refreshed after every move
 * and every toggle. Share, share to one messaging package and clipboard copy all act on the
 * displayed text. A back press sets nextScreen to 2 and shows an interstitial if one is ready;
 * closing it, or having none ready, returns to SampleActivity.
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

import java.io.File;
import java.util.ArrayList;

import app.cards.DatabaseHelper;
import app.cards.LinerItem;

public class EnglishFragment_Last extends Activity {
	
	protected static final File dataFile = null;

	
	private AdView adView;
	private  InterstitialAd interstitialAd;
	

	TextView textView;
	ImageView nextButton,previousButton, copyButton,shareButton,whatsappButton,favouriteButton;
	/**
	 * Index into categories, taken from "data1"; the navigation buttons keep it between 0 and
	 * categories.size()-1.
	 */
	int currentIndex;
	/**
	 * Built from the application context and used for every favourite read and write on this
	 * screen.
	 */
	DatabaseHelper databaseHelper ;
	private ClipboardManager clipboardManager;
	private ClipData clipData;

	int pendingIndex = 0;
	int tapCount = 0;
	// Set to 2 when leaving, so closing the interstitial returns to the main screen
	int nextScreen=1;
	
	ArrayList<LinerItem> categories = new ArrayList<LinerItem>();
	boolean favouriteToggled=false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_view);
		// The static list is read before currentIndex is first used, in the favourite check and
		// the initial text.
		categories = LinerItem.getItems();
		Intent intent = getIntent();
		currentIndex= intent.getIntExtra("data1", 0);
		databaseHelper = new  DatabaseHelper(getApplicationContext());
		
		adView = this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAd();
				// Only the nextScreen==2 case navigates; any other close just reloads the ad.
				if(nextScreen ==2)
				{
					Intent backIntent = new Intent(EnglishFragment_Last.this,
							SampleActivity.class);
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
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share Via"));

			}
		});
		
		favouriteButton = findViewById(R.id.btnfav);
		// The initial icon: a result of 1 gives the fav image, and any other value gives unfav.
		if(favouriteStatus()==1)
		{
		favouriteButton.setImageResource(R.drawable.fav);
		}
		else
		{
			favouriteButton.setImageResource(R.drawable.unfav);
		}
		
		favouriteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The status is read again from the database on every click rather than cached, so
				// repeated taps alternate between clearing and setting the flag.
				if (favouriteStatus() ==1) {
					// Both branches act on the current item's id in the liner table, the same
					// table EnglishFragment_Favourite lists with favourite=1.
					databaseHelper.clearFavouriteByCat("liner", categories.get(currentIndex).getId());
					favouriteButton.setImageResource(R.drawable.unfav);
					Toast.makeText(getApplicationContext(), "Remove From Favourite List..!!", Toast.LENGTH_SHORT).show();

					
				} else {
					databaseHelper.setFavouriteByCat("liner", categories.get(currentIndex).getId());
					favouriteButton.setImageResource(R.drawable.fav);
					Toast.makeText(getApplicationContext(), "Add To Fsvourite List..!!", Toast.LENGTH_SHORT).show();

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
					String text = textView.getText()
							.toString();

					// Throws NameNotFoundException when WhatsApp is missing
					pm.getPackageInfo("com.whatsapp",
							PackageManager.GET_META_DATA);
					  // setPackage limits the ACTION_SEND intent to the package whose presence was
					  // just checked.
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
				// The clip is labelled "text", and its content is the currently displayed string.
				clipData = ClipData.newPlainText("text", text);
				clipboardManager.setPrimaryClip(clipData);

				Toast.makeText(getApplicationContext(), "Text Copied",
						Toast.LENGTH_SHORT).show();

			}
		});
		
		nextButton = findViewById(R.id.btnright);

		nextButton.setOnClickListener(new View.OnClickListener() {

			
			@Override
			public void onClick(View arg0) {
				
				// Upper bound: with 4 items and currentIndex 1, the index becomes 2; at index 3
				// the press is only logged.
				if (currentIndex < categories.size() - 1) {
					
					// The index is incremented before favouriteStatus() runs, so the icon reflects
					// the newly shown item rather than the previous one.
					currentIndex++;
					if(favouriteStatus()==1)
					{
						favouriteButton.setImageResource(R.drawable.fav);
					}
					else
					{
						favouriteButton.setImageResource(R.drawable.unfav);
					}
					
					textView
					.setText(categories.get(currentIndex).getText());
					
					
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
					
					// As in the next button, the index changes first so that the icon and the text
					// both match the new item.
					currentIndex--;
					if(favouriteStatus()==1)
					{
						favouriteButton.setImageResource(R.drawable.fav);
					}
					else
					{
						favouriteButton.setImageResource(R.drawable.unfav);
					}
					
					textView
					.setText(categories.get(currentIndex).getText());
					
				} else {
					Log.d("TAG", "Reach First Record");
				}

			}
		});
		
		textView = findViewById(R.id.txt3);
		Typeface ifont = Typeface.createFromAsset(getAssets(), "fancyfont.ttf");

		textView.setTypeface(ifont);
		
		
		// currentIndex must lie within categories, or get throws before the screen is shown.
		textView.setText(categories.get(currentIndex).getText());

		textView.setMovementMethod(new ScrollingMovementMethod());
		
				}
	/**
	 * Returns the flag for the item at currentIndex in the liner table; callers treat only the
	 * value 1 as favourite.
	 */
	private int favouriteStatus()
	{
		return databaseHelper.getFavouriteByCat("liner", categories.get(currentIndex).getId());
		
	}
	

	@Override
	public void onBackPressed() {
		
		
		// Set before show() so that the close handler goes back to SampleActivity.
		nextScreen = 2;
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent backIntent = new Intent(EnglishFragment_Last.this,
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
