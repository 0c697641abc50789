/*
 * Shows one favourite text at a time from the list stored by FavouriteItem.setItems, starting at
 * the "data2" intent extra. The next and previous buttons move currentIndex within that list and
 * redraw the text. Other buttons share the shown text through a chooser, share it to one messaging
 * package, or copy it to the clipboard. A back press sets nextScreen to 2 and shows an
 * interstitial if one is ready; closing that ad, or having none ready, leads back to
 * EnglishFragment_Favourite. The banner follows the activity lifecycle, and the interstitial is
 * reloaded after a close and on resume when none is ready.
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

import app.cards.FavouriteItem;

public class EnglishFragment_Favourite_Last extends Activity {
	
	
	private AdView adView;
	private InterstitialAd interstitialAd;
	

	TextView textView;
	ImageView nextButton,previousButton, copyButton,shareButton,whatsappButton;
	/**
	 * Index into records; the navigation buttons keep it between 0 and records.size()-1.
	 */
	int currentIndex;
	
	private ClipboardManager clipboardManager;
	private ClipData clipData;

	int pendingIndex = 0;
	int tapCount = 0;
	// Set to 2 when leaving, so closing the interstitial returns to the list
	int nextScreen=1;
	
	/**
	 * Replaced at the end of onCreate by the list returned from FavouriteItem.getItems().
	 */
	ArrayList<FavouriteItem> records = new ArrayList<FavouriteItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.last_view_favourite);
		Intent intent = getIntent();
		// Defaults to 0 when the extra is missing.
		currentIndex= intent.getIntExtra("data2", 0);
		
		adView = this.findViewById(R.id.adView);
		  AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		
		// Only the nextScreen==2 case navigates; otherwise closing the ad just triggers a reload.
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadAd();
				if(nextScreen ==2)
				{
					Intent backIntent = new Intent(EnglishFragment_Favourite_Last.this,
							EnglishFragment_Favourite.class);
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

				// The click listeners read textView at click time; the field is only assigned
				// further down in onCreate, but clicks cannot arrive before onCreate returns.
				String shareBody = textView.getText().toString();
				sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,shareBody);
				startActivity(Intent.createChooser(sharingIntent, "Share Via"));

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
				
				// Upper bound: with 3 records and currentIndex 2, 2 < 2 is false, so nothing moves
				// and only a log line is written.
				if (currentIndex < records.size() - 1) {
					
					currentIndex++;
					
					textView
					.setText(records.get(currentIndex).getText());
					
					
				} else {
					Log.d("TAG", "Reached Last Record");
				}

			}
		});
		previousButton = findViewById(R.id.btnleft);

		previousButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
					// Lower bound: at index 0 the press is ignored apart from the log line.
					if (currentIndex > 0) {
					
					currentIndex--;
					
					textView
					.setText(records.get(currentIndex).getText());
					
				} else {
					Log.d("TAG", "Reach First Record");
				}

			}
		});
		
		textView = findViewById(R.id.txt3);
		Typeface ifont = Typeface.createFromAsset(getAssets(), "fancyfont.ttf");

		textView.setTypeface(ifont);
		// The list must already contain an entry at currentIndex, or get throws an
		// IndexOutOfBoundsException; an empty list fails even for index 0.
		records = FavouriteItem.getItems();
		
		textView.setText(records.get(currentIndex).getText());

		// Lets text longer than the TextView scroll inside it.
		textView.setMovementMethod(new ScrollingMovementMethod());
		
				}
	
	

	@Override
	public void onBackPressed() {
		// Set before show() so that the close handler goes back to the favourite list.
		nextScreen = 2;
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			Intent backIntent = new Intent(EnglishFragment_Favourite_Last.this,
					EnglishFragment_Favourite.class);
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
