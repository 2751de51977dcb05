/*
 * A plain holder for one place. PlaceDBManager stores it through insertPlaceToDB and returns it
 * from getPlaceWithName with name, latitude and longitude filled in.
 */
package kr.garlavio.contextaware;

/**
 * One row of the places table: a place name with its coordinates in degrees.
 */
public class Place {
	long _id;
	String p_name;
	double latitude;
	double longitude;

	/**
	 * Leaves every field empty; cursorToPlace fills it column by column.
	 */
	public Place() {

	}

	/**
	 * Leaves _id at 0; row ids come from the places table's autoincrement column.
	 */
	public Place(String p_name, double latitude, double longitude) {
		this.p_name = p_name;
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public String getP_name() {
		return p_name;
	}
	public double getLatitude() {
		return latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void set_id(long _id) {
		this._id = _id;
	}
	public void setP_name(String p_name) {
		this.p_name = p_name;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
