/*
 * Lets the list screens read the bundled database and flip favourite flags in it. prepareDatabase
 * tests for the installed file by opening it; when that fails it has SQLiteOpenHelper create the
 * file, then overwrites it with the asset. Reads go through openDatabase, a direct connection kept
 * in the database field so close() also releases it. The favourite updates use the helper's own
 * writable connection.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Serves a prebuilt database that ships in the assets and is copied into the app's database
 * folder, where SQLiteOpenHelper keeps the same file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	@SuppressLint("SdCardPath")
	private static String databasePath = "/data/data/org.example.apps.position/databases/";
	private static String databaseName = "kamsutraenc";
	private SQLiteDatabase database;

	private final Context context;

	public DatabaseHelper(Context ctx) {
		super(ctx, databaseName, null, 1);
		this.context = ctx;
		// The static path is replaced by the context's real database folder plus "/", so
		// databasePath + databaseName is the full file path for every instance created afterwards.
		databasePath = ctx.getDatabasePath(databaseName).getParent() + "/";
	}

	// Copies the bundled database from the assets when it is not installed yet.
	public void prepareDatabase() {
		boolean exists = checkDatabase();
		if (!exists) {
			// Creating and closing a readable database makes the folder and a file exist before
			// copyDatabase writes over it.
			this.getReadableDatabase().close();
			try {
				this.copyDatabase();
			} catch (IOException e) {
				// Error is unchecked, so a failed copy needs no throws clause and propagates up
				// through loadItems.
				throw new Error("Error copying database");
			}
		}
	}

	private boolean checkDatabase() {
		SQLiteDatabase db = null;
		boolean exists = false;
		// Any SQLiteException, such as for a missing file, leaves db null, which counts as not
		// installed.
		try {
			db = SQLiteDatabase.openDatabase(databasePath + databaseName, null,
					SQLiteDatabase.OPEN_READWRITE);
		} catch (SQLiteException e) {
			if (db != null)
				db.close();
		}
		exists = (db != null);
		if (db != null)
			db.close();
		return exists;
	}

	private void copyDatabase() throws IOException {
		InputStream is = context.getAssets().open(databaseName);
		String outFileName = databasePath + databaseName;
		OutputStream os = new FileOutputStream(outFileName);
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, so the loop copies 1024-byte chunks until the
		// asset is drained.
		while ((length = is.read(buffer)) > 0) {
			os.write(buffer, 0, length);
		}
		os.flush();
		os.close();
		is.close();
	}

	public void setFavouriteByStatus(String type, int catId, int statusId) {
		SQLiteDatabase db = this.getWritableDatabase();
		
		
		ContentValues values = new ContentValues();
		values.put("favourite", 1);
		
		// Matches rows by status_id in the table named by type; the connection stays open until
		// close() releases it.
		db.update(type, values, "status_id="+statusId, null);
	}
	
	public void clearFavouriteByStatus(String type, int catId, int statusId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("favourite", 0);
		db.update(type, values, "status_id="+statusId, null);
	}
	

	public void setFavouriteByCat(String type, int catId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("favourite", 1);
		db.update(type, values, "cat_id="+catId, null);
	}
	
	public void clearFavouriteByCat(String type, int catId) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("favourite", 0);
		db.update(type, values, "cat_id="+catId, null);
	}
	

	/**
	 * Opens the file by path, read-write, apart from the helper's own connection, and records it
	 * so close() can close it.
	 */
	public SQLiteDatabase openDatabase() {
		this.database = SQLiteDatabase.openDatabase(databasePath+databaseName, null, SQLiteDatabase.OPEN_READWRITE);
		return database;
	}

	@Override
	public synchronized void close() {
		if(database != null)
			database.close();
		super.close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
	

	/**
	 * Returns the favourite value of the last row whose status_id matches, or 0 when none does;
	 * rows holding 1 then 0 give 0.
	 */
	public int getFavouriteByStatus(String type, int catId, int statusId)
	{
		int favourite=0;
		database = openDatabase();
		Cursor cur = database.rawQuery("select * from "+type+" where status_id = " + statusId, null);
		 if(cur.getCount()>0) {
			 cur.moveToFirst();
			 do{
        	  favourite = cur.getInt(cur.getColumnIndex("favourite"));
			 }while(cur.moveToNext());
		 }
		 cur.close();
		 database.close();
		 return favourite;
		}
	public int getFavouriteByCat(String type, int catId)
	{
		int favourite=0;
		database = openDatabase();
		Cursor cur = database.rawQuery("select * from "+type+" where cat_id = " + catId, null);
		 if(cur.getCount()>0) {
			 cur.moveToFirst();
			 do{
        	  favourite = cur.getInt(cur.getColumnIndex("favourite"));
			 }while(cur.moveToNext());
		 }
		 cur.close();
		 database.close();
		 return favourite;
		}
}
