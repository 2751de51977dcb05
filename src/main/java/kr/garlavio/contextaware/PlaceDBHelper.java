/*
 * SQLiteOpenHelper calls onCreate only when placeenergy.db does not yet exist, so the places table
 * is made on first open and not again.
 */
package kr.garlavio.contextaware;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens placeenergy.db in the app's own database folder. The places columns come in the order
 * that PlaceDBManager.cursorToPlace reads them: _id, placename, latitude, longitude.
 */
public class PlaceDBHelper extends SQLiteOpenHelper {
	private static final String DATABASE_NAME = "placeenergy.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on an existing file, and onUpgrade leaves
	 * the old table as it is.
	 */
	private static final int DATABASE_VERSION = 1;

	public PlaceDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Only placename is NOT NULL and no column but _id is unique, so the table itself accepts
		// two rows with the same name.
		db.execSQL("create table places (_id integer primary key autoincrement, "
				+ "placename text not null, latitude real, longitude real);");
	}

	/**
	 * Only version 1 exists, so there is nothing to migrate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
