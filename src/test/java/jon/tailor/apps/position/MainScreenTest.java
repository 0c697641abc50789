/*
 * Robolectric tests of the main screen: the three tab titles, the pager and indicator following a
 * tap, the rows of the liners and categories tabs, and TabIndicatorView's drawing halfway through
 * a page scroll. The last test builds a TabIndicatorView on its own, draws it into a bitmap in
 * native graphics mode and checks single pixels.
 */
package jon.tailor.apps.position;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;

import app.cards.TabIndicatorView;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void startShowsThreeTitledTabsAndATapMovesPageAndIndicator() {
		SampleActivity main = App.start();
		// The tab titles are TextViews inside the first child of sliding_tabs, one per tab.
		ViewGroup strip = (ViewGroup) ((ViewGroup) main.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(3, strip.getChildCount());
		assertEquals("Liners", ((TextView) strip.getChildAt(0)).getText().toString());
		assertEquals("Categories", ((TextView) strip.getChildAt(1)).getText().toString());
		assertEquals("Apps", ((TextView) strip.getChildAt(2)).getText().toString());

		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Tapping the third title starts a smooth pager scroll; idling the main looper for a
		// second runs its posted frames before the state is read.
		strip.getChildAt(2).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		pager.computeScroll(); // the frame that ends the page's scroll
		assertEquals(2, pager.getCurrentItem());
		// selectedPosition is a field of the strip read by reflection, showing the indicator moved
		// along with the page.
		assertEquals(2, (int) ReflectionHelpers.getField(strip, "selectedPosition"));
	}

	@Test
	public void linersTabListsEveryLinerRow() {
		RecyclerView liners = App.tab(App.start(), 0);
		assertEquals(4, liners.getAdapter().getItemCount());
		assertEquals("tQ9xBr2mKa", App.rowText(liners, 0, R.id.info_text));
		assertEquals("Mb3GkT8fWi", App.rowText(liners, 3, R.id.info_text));
	}

	@Test
	public void categoriesTabListsTitlesAndImages() {
		RecyclerView categories = App.tab(App.start(), 1);
		assertEquals(3, categories.getAdapter().getItemCount());
		assertEquals("Kd5PqX2nLs", App.rowText(categories, 0, R.id.info_text));
		assertNotNull(App.row(categories, 0).findViewById(R.id.imgfirst).getBackground());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void indicatorHalfwayBetweenTwoTabsBlendsTheirColoursAndPlaces() {
		// Two tabs 100 pixels wide in a 200 by 50 strip, red for tab 0 and blue for tab 1;
		// onPageScrolled(0, 0.5f) puts the indicator halfway from the first tab toward the second.
		TabIndicatorView strip = new TabIndicatorView(RuntimeEnvironment.getApplication());
		strip.addView(new View(strip.getContext()), new LinearLayout.LayoutParams(100, 50));
		strip.addView(new View(strip.getContext()), new LinearLayout.LayoutParams(100, 50));
		strip.setCustomTabColorizer(position -> position == 0 ? Color.RED : Color.BLUE);
		strip.onPageScrolled(0, 0.5f);
		strip.measure(MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY));
		strip.layout(0, 0, 200, 50);
		Bitmap bitmap = Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888);
		strip.draw(new Canvas(bitmap));

		// Halfway, the colour is the even blend of red and blue, rgb(127, 0, 127), and the
		// indicator spans about x = 50 to 150, so x = 60 and x = 140 on the bottom row lie inside
		// it.
		assertEquals(Color.rgb(127, 0, 127), bitmap.getPixel(60, 49));
		assertEquals(Color.rgb(127, 0, 127), bitmap.getPixel(140, 49));
		// x = 40 and x = 160 fall outside that span, and (100, 40) lies above the indicator line,
		// so all three stay transparent.
		assertEquals(0, bitmap.getPixel(40, 49));
		assertEquals(0, bitmap.getPixel(160, 49));
		assertEquals(0, bitmap.getPixel(100, 40));
	}
}
