/*
 * Shows every row of the liner table as a vertical list of texts. onCreateView sets up the
 * RecyclerView and a LinearLayoutManager. loadItems then installs the database file if needed and
 * decodes each linermsg into a LinerItem. It gives the same ArrayList to LinerItem.setItems and to
 * a LinerAdapter.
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

public class LinerListFragment extends Fragment {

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
			// connections even if that throws.
			dbHelper.prepareDatabase();
		}
		finally
		{
			dbHelper.close();
		}
		
		try{
			database = dbHelper.openDatabase();
			ArrayList<LinerItem> items = new ArrayList<LinerItem>();

			Cursor cur = database.rawQuery("select * from liner", null);
			// Skips the do/while on an empty table, since that loop reads a row before testing;
			// the adapter then gets an empty list.
			if (cur.getCount() > 0) {
				cur.moveToFirst();
				do {
					int catId = cur.getInt(cur.getColumnIndex("cat_id"));
					// Stays null if decoding throws; the item is still added, with null text.
					String msg = null;
					try {
						// stored texts are encoded and are decoded with a key derived from the app context
						msg = TextDecoder.decode(
								SignatureHelper.getSignatureHash(getActivity().getApplicationContext()),
								cur.getString(cur.getColumnIndex("linermsg")));
					} catch (Exception e) {
						e.printStackTrace();
					}

					LinerItem item = new LinerItem();
					item.setId(catId);
					item.setText(msg);

					items.add(item);

				} while (cur.moveToNext());
			}
			cur.close();
			database.close();

			adapter = new LinerAdapter(getActivity(), items);
			LinerItem.setItems(items);
			recyclerView.setAdapter(adapter);

		}catch(SQLException e){
			// A failed query propagates unchanged out of onCreateView.
			throw e;
		}
	}

}
