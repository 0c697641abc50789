/*
 * Supplies a fixed set of three tab pages to a view pager, creating a new fragment for each
 * position and taking tab titles from the array passed in.
 */
package app.cards;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class MainPagerAdapter extends FragmentPagerAdapter
{

	public MainPagerAdapter(FragmentManager fm,String[] titlesList)
	{
		super(fm);
		this.titles=titlesList;
	}

	final int pageCount = 3;
    private String titles[];

	@Override
	public Fragment getItem(int position)
	{
		Fragment fragment=null;
		switch (position)
		{
		case 0:
			fragment = new LinerListFragment();
			break;
		case 1:
			fragment = new CategoryListFragment();
			break;			
		case 2:
			fragment = new AppsFragment();
			break;
		}
		return fragment;
	}

	@Override
	public CharSequence getPageTitle(int position)
	{
		 // titlesList needs at least three entries, one per page.
		 return titles[position];
	}

	@Override
	public int getCount()
	{
		return pageCount;
	}
	
}
