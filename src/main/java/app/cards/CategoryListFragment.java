/*
 * Shows the category rows of the bundled database as a vertical list. onCreateView sets up the
 * RecyclerView and its LinearLayoutManager. loadItems then installs the database if needed and
 * reads every marathi_cat row into a CategoryItem. It passes the same ArrayList to
 * CategoryItem.setCategories and to a HindiCategoryAdapter, so a tapped position names the same
 * entry in both.
 */
package app.cards;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import jon.tailor.apps.position.R;

public class CategoryListFragment extends Fragment {

	private RecyclerView recyclerView;
	private RecyclerView.Adapter adapter;
	private RecyclerView.LayoutManager layoutManager;
	
	SQLiteDatabase database;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.recycle_view_first, container, false);

		
		recyclerView = rootView.findViewById(R.id.my_recycler_view);
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(layoutManager);
		loadItems();
		return rootView;
	}

	private void loadItems() {
		DatabaseHelper dbHelper = new DatabaseHelper(getActivity());
		try{
			// Copies the asset database when it is missing; the finally releases the helper's
			// connections even if that throws, before a separate direct connection is opened
			// below.
			dbHelper.prepareDatabase();
		}
		finally
		{
			dbHelper.close();
		}
		
		try{
			database = dbHelper.openDatabase();
			ArrayList<CategoryItem> items = new ArrayList<CategoryItem>();

			Cursor cur = database.rawQuery("select * from marathi_cat", null);
			// The do/while reads a row before testing moveToNext, so this check keeps an empty
			// table from being read; the adapter then gets an empty list.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				do {
					int catId = cur.getInt(cur.getColumnIndex("cat_id"));
					// Left null when decoding throws; the item is still added, with no title.
					String name = null;
					try {
						// stored names are encoded and are decoded with a key derived from the app context
						name = TextDecoder.decode(
								SignatureHelper.getSignatureHash(getActivity().getApplicationContext()),
								cur.getString(cur.getColumnIndex("cat_name")));
					} catch (Exception e) {
						e.printStackTrace();
					}

					String imgName=cur.getString(cur.getColumnIndex("img"));
					CategoryItem item = new CategoryItem();
					item.setId(catId);
					item.setTitle(name);
					item.setImageName(imgName);
					
					items.add(item);

				} while (cur.moveToNext());
			}
			cur.close();
			database.close();

			adapter = new HindiCategoryAdapter(getActivity(), items);
			CategoryItem.setCategories(items);
			recyclerView.setAdapter(adapter);

		}catch(SQLException e){
			// A failed query propagates unchanged out of onCreateView.
			throw e;
		}
	}

}
