/*
 * Stores named places with latitude and longitude in the SQLite table places and answers lookups
 * on it. One lookup finds which stored place is closest to a Location. open must be called before
 * any query, because every database method uses the field it sets. The database methods are
 * synchronized on the manager, so calls through one instance run one at a time.
 */
package kr.garlavio.contextaware;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class PlaceDBManager {
	// Database fields
	private SQLiteDatabase database;
	private PlaceDBHelper dbhelper;
	private String[] allColumns = { "_id",
			"placename" };

	public PlaceDBManager(Context context) {
		dbhelper = new PlaceDBHelper(context);
	}

	/**
	 * Until this runs, database is null and every query method throws NullPointerException.
	 */
	public synchronized void open() {
		database = dbhelper.getWritableDatabase();
	}

	public synchronized void close() {
		dbhelper.close();
		database.close();
	}

	public synchronized int getTotalPlaceNumber() {
		int num = 0;
		// COUNT always yields one row, so moveToFirst always lands on a value. Repeated names
		// count once.
		String query = "SELECT COUNT(DISTINCT placename) from places";
		Cursor cursor = database.rawQuery(query, null);
		cursor.moveToFirst();
		num = cursor.getInt(0);
		
		cursor.close();
		return num;
	}

	public synchronized void insertPlaceToDB(Place p) {

		// There is no duplicate check, so the same name can be inserted twice. _id is not set
		// here.
		ContentValues values = new ContentValues();
		values.put("placename", p.getP_name());
		values.put("latitude", p.getLatitude());
		values.put("longitude", p.getLongitude());
		database.insert("places", null, values);

	}

	public synchronized boolean PlaceDBContainsPlace(String placename) {
		boolean result = false;		
		
		String query = "SELECT * from places where placename=?";
		// String.valueOf turns a null name into the text null, so a null argument searches for a
		// place with that literal name.
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(placename) });
		
		result = cursor.getCount() > 0;
		cursor.close();
		return result;
	}

	public synchronized Place getPlaceWithName(String placename) {
		String query = "SELECT * from places where placename=?";
		Cursor cursor = database.rawQuery(query, new String[] { String.valueOf(placename) });
		// With several rows of that name, the first returned row is used. With none, reading the
		// cursor fails, so PlaceDBContainsPlace can be checked first.
		cursor.moveToFirst();
		Place place = cursorToPlace(cursor);		
		cursor.close();
		return place;

	}

	
	public synchronized String getNearestPlaceName(Location location) {
		String tempPlace = "tempPlace";
		double min_distance = 0;
		// A linear scan over every stored place; an empty table returns none. The strict < keeps
		// the earlier place on ties, so distances 120, 80, 80 pick the second place.
		List<Place> place_list = getAllPlaces();
		
		if (place_list.size() != 0) {

			min_distance = getDistance(
					location.getLatitude(),
					location.getLongitude(),
					place_list.get(0).getLatitude(),
					place_list.get(0).getLongitude()
					);
			tempPlace = place_list.get(0).getP_name();

			for (int i = 1; i < place_list.size(); i++) {
				double place_distance = getDistance(				
						location.getLatitude(),
						location.getLongitude(),
						place_list.get(i).getLatitude(),
						place_list.get(i).getLongitude()
						);
				if (place_distance < min_distance) {
					min_distance = place_distance;
					tempPlace = place_list.get(i).getP_name();
				}
			}
			
			
		}else{
			tempPlace = "none";
		}
		
		return tempPlace;
	}

	// great-circle distance in meters (haversine)
	public double getDistance(double sLat, double sLong, double dLat,
			double dLong) {
		// Example from (0, 0) to (0, 1): dLongitude is about 0.017453 rad and a about 7.6e-5. c is
		// then about 0.017453, giving about 111.29 km, returned as about 111290.
		double kEarthRadiusKms = 6376.5;
		double dLat1InRad = sLat * (Math.PI / 180);
		double dLong1InRad = sLong * (Math.PI / 180);
		double dLat2InRad = dLat * (Math.PI / 180);
		double dLong2InRad = dLong * (Math.PI / 180);

		double dLongitude = dLong2InRad - dLong1InRad;
		double dLatitude = dLat2InRad - dLat1InRad;

		double a = Math.pow(Math.sin(dLatitude / 2.0), 2.0)
				+ Math.cos(dLat1InRad) * Math.cos(dLat2InRad)
				* Math.pow(Math.sin(dLongitude / 2.0), 2.0);

		double c = 2.0 * Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a));

		double dDistance = kEarthRadiusKms * c;
		
		return dDistance*1000;

	}

	public synchronized List<Place> getAllPlaces() {
		List<Place> places = new ArrayList<Place>();
		String query = "select * from places";
		Cursor cursor = database.rawQuery(query, null);
		
		cursor.moveToFirst();
		
		// For an empty table isAfterLast is already true, so an empty list comes back.
		while (!cursor.isAfterLast()) {
			Place place = cursorToPlace(cursor);
			
			places.add(place);
			
			cursor.moveToNext();
		}
		
		cursor.close();
		return places;

	}

	public int getCommonPart(HashSet<String> s1, HashSet<String> s2) {
		// retainAll changes s1 in place, leaving the caller's first set holding only the shared
		// elements. s2 is not changed.
		s1.retainAll(s2);
		
		return s1.size();      
	}

	public synchronized Place cursorToPlace(Cursor cursor) {
		Place place = new Place();

		// Columns are read by position 0 to 3. Any cursor passed in must return _id, placename,
		// latitude and longitude in that order.
		place.set_id(cursor.getLong(0));
		place.setP_name(cursor.getString(1));
		place.setLatitude(cursor.getDouble(2));
		place.setLongitude(cursor.getDouble(3));		

		return place;
	}

}
