/*
 * Builds a row of tab titles for a ViewPager. The constructor places a TabIndicatorView inside
 * this horizontal scroll view. setViewPager adds one centred, equally weighted title per adapter
 * page, makes a tap on it select that page, and forwards scroll progress to the indicator. The
 * pager's adapter must be set before setViewPager is called, and each call adds a full set of
 * titles again.
 */
package jon.tailor.apps.position;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.cards.TabIndicatorView;

/**
 * Strip of tab titles, one per page of a ViewPager, drawn by a TabIndicatorView. A tap on a title
 * selects its page, and page scrolls move the indicator.
 */
public class SlidingTabLayout extends HorizontalScrollView {

	public interface TabColorizer {
		int getIndicatorColor(int position);
	}

	private final TabIndicatorView tabStrip;

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Filling the viewport stretches the strip to the full width, which lets the weighted
		// titles share it equally.
		setFillViewport(true);
		tabStrip = new TabIndicatorView(context);
		addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	}

	public void setViewPager(final ViewPager viewPager) {
		PagerAdapter adapter = viewPager.getAdapter();
		// The density turns 16 dp of vertical padding into pixels; for example, density 2 gives 32
		// px.
		float density = getResources().getDisplayMetrics().density;
		for (int i = 0; i < adapter.getCount(); i++) {
			// A final copy of the index for the click listener to capture.
			final int page = i;
			TextView title = new TextView(getContext());
			title.setText(adapter.getPageTitle(i));
			title.setGravity(Gravity.CENTER);
			title.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
			title.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(page);
				}
			});
			// Width 0 with weight 1 gives each title an equal share; for example, three tabs on
			// 900 px are 300 px each.
			tabStrip.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// Passes the page index and its 0–1 offset on to the indicator, which moves as the
				// user swipes.
				tabStrip.onPageScrolled(position, positionOffset);
			}
		});
	}
}
