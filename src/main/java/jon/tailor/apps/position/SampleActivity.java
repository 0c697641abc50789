package jon.tailor.apps.position;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.cards.DefaultText;
import app.cards.MainPagerAdapter;

/**
 * Main screen: the liners, categories and apps tabs under a sliding tab strip. Its menu opens
 * the two favourites lists.
 */
public class SampleActivity extends FragmentActivity {

	/**
	 * Read by the list adapters, which show it after opening a screen once it has loaded.
	 */
	public static InterstitialAd interstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setLogo(R.drawable.icon70);
		toolbar.setTitle(R.string.app_name);
		toolbar.inflateMenu(R.menu.main);
		toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				if (item.getItemId() == R.id.liner_favourites) {
					startActivity(new Intent(SampleActivity.this, EnglishFragment_Favourite.class));
				} else {
					startActivity(new Intent(SampleActivity.this, HindiFragment_Favourite.class));
				}
				return true;
			}
		});

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(DefaultText.interstitialAdUnitId);
		interstitialAd.loadAd(new AdRequest.Builder().build());

		ViewPager viewPager = findViewById(R.id.pager);
		viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager(),
				getResources().getStringArray(R.array.tab_titles)));
		((SlidingTabLayout) findViewById(R.id.sliding_tabs)).setViewPager(viewPager);
	}
}
