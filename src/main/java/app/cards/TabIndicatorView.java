/*
 * Draws an underline beneath the selected child tab and slides it toward the next tab as a pager
 * scrolls. onPageScrolled records the page and fraction and forces a redraw; onDraw uses the
 * custom colorizer if one is set, else the default one, then interpolates the underline's edges
 * and colour between the current and next child. A full-width bottom border is drawn last.
 */
package app.cards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import jon.tailor.apps.position.SlidingTabLayout;

public class TabIndicatorView extends LinearLayout {
	private int selectedPosition;
	private float positionOffset;
	
	private final int bottomBorderHeight;
	private final int selectedIndicatorHeight;
	private final Paint bottomBorderPaint;
	private final Paint selectedIndicatorPaint;
	private final int bottomBorderColor;
	private final DefaultTabColorizer defaultColorizer;
	private SlidingTabLayout.TabColorizer colorizer;
	
	/**
	 * Cycles through its colours by position modulo array length, so with two colours position 3
	 * gets colours[1]; the array must not be empty.
	 */
	static class DefaultTabColorizer implements SlidingTabLayout.TabColorizer {
		private int[] colors;

		private DefaultTabColorizer() {
		}
		
		@Override
		public final int getIndicatorColor(int position) {
			return colors[position % colors.length];
		}
		
		void setColors(int... colors) {
			this.colors = colors;
		}
	
	}
	
	public TabIndicatorView(Context context) {
		this(context, null);
	}
	
	TabIndicatorView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		// A LinearLayout skips onDraw by default, so this turns drawing back on.
		setWillNotDraw(false);
		float density = getResources().getDisplayMetrics().density;
		TypedValue outValue = new TypedValue();
		context.getTheme().resolveAttribute(android.R.attr.colorForeground, outValue, true);
		// The border colour is the theme's foreground colour with alpha 38 out of 255.
		this.bottomBorderColor = withAlpha(outValue.data, (byte) 38);
		this.defaultColorizer = new DefaultTabColorizer();
		this.defaultColorizer.setColors(0xFF33B5E5);
		// Density times 0 is 0, so the border rectangle has no height.
		this.bottomBorderHeight = (int) (density * 0);
		this.bottomBorderPaint = new Paint();
		this.bottomBorderPaint.setColor(bottomBorderColor);
		this.selectedIndicatorHeight = (int) (density * 3.0F);
		this.selectedIndicatorPaint = new Paint();
	}
	
	public void setCustomTabColorizer(SlidingTabLayout.TabColorizer colorizer) {
		this.colorizer = colorizer;
		this.invalidate();
	}
	
	/**
	 * Clears any custom colorizer so the default one, now holding the given colours, is used.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		this.colorizer = null;
		this.defaultColorizer.setColors(colors);
		this.invalidate();
	}
	
	public void onPageScrolled(int position, float positionOffset) {
		this.selectedPosition = position;
		this.positionOffset = positionOffset;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = this.getHeight();
		int childCount = this.getChildCount();
		SlidingTabLayout.TabColorizer tabColorizer;
		 if (this.colorizer != null) {
	            tabColorizer = this.colorizer;
	        } else {
	            tabColorizer = this.defaultColorizer;
	        }
		 if (childCount > 0) {
	            // selectedPosition must index an existing child, since getChildAt returns null
	            // otherwise.
	            View selectedTitle = this.getChildAt(this.selectedPosition);
	            int left = selectedTitle.getLeft();
	            int right = selectedTitle.getRight();
	            int color = tabColorizer.getIndicatorColor(this.selectedPosition);
	            // Interpolation happens only mid-scroll and when a next tab exists; at the last
	            // tab the underline stays under it.
	            if (this.positionOffset > 0.0F && this.selectedPosition < this.getChildCount() - 1) {
	                 int nextColor = tabColorizer.getIndicatorColor(this.selectedPosition + 1);
	                if (color != nextColor) {
	                    color = TabIndicatorView.blendColors(nextColor, color, this.positionOffset);
	                }
	                 View nextTitle = this.getChildAt(this.selectedPosition + 1);
	                 // Example: offset 0.25, current edges 0 and 100, next edges 100 and 200 give
	                 // left 25 and right 125.
	                 left = (int) (this.positionOffset * nextTitle.getLeft() + (1.0F - this.positionOffset) * left);
	                 right = (int) (this.positionOffset * nextTitle.getRight() + (1.0F - this.positionOffset) * right);
	            }
	             this.selectedIndicatorPaint.setColor(color);
	             canvas.drawRect(left, height - this.selectedIndicatorHeight, right, height, this.selectedIndicatorPaint);
	        }
	         canvas.drawRect(0.0F, height - this.bottomBorderHeight, this.getWidth(), height, this.bottomBorderPaint);		
	}
	
	 private static int withAlpha(int color, byte alpha) {
	        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
	    }
	 /**
	  * ratio weights color1: with ratio 0.25, red 200 in color1 and 0 in color2 give 50; Color.rgb
	  * returns a fully opaque colour.
	  */
	 private static int blendColors(int color1, int color2, float ratio) {
	        float inverseRatio = 1.0F - ratio;
	         float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
	         float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
	         float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
	         return Color.rgb((int) r, (int) g, (int) b);
	    }	
}
