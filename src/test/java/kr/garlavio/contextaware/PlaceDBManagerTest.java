/*
 * Exercises PlaceDBManager on the Robolectric application's database, opened before and closed
 * after each test. Robolectric gives every test a fresh application, which is what lets
 * emptyTableAnswersNone find no rows.
 */
package kr.garlavio.contextaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaceDBManagerTest {
	private PlaceDBManager manager;

	@Before
	public void open() {
		manager = new PlaceDBManager(RuntimeEnvironment.getApplication());
		manager.open();
	}

	@After
	public void close() {
		manager.close();
	}

	private static Location fix(double latitude, double longitude) {
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void storesPlacesAndFindsTheNearest() {
		manager.insertPlaceToDB(new Place("library", 37.563520, 126.936956));
		manager.insertPlaceToDB(new Place("cafe", 37.558549, 126.936693));
		manager.insertPlaceToDB(new Place("home", 37.567861, 126.934740));
		// Four inserts with "cafe" twice give a total of 3, so a repeated name does not count as
		// another place.
		manager.insertPlaceToDB(new Place("cafe", 37.0, 127.0));

		assertEquals("cafe", manager.getNearestPlaceName(fix(37.5586, 126.9367)));
		assertEquals("home", manager.getNearestPlaceName(fix(37.5678, 126.9347)));
		assertEquals(3, manager.getTotalPlaceNumber());
		assertTrue(manager.PlaceDBContainsPlace("home"));
		assertFalse(manager.PlaceDBContainsPlace("office"));
		Place home = manager.getPlaceWithName("home");
		assertEquals(37.567861, home.getLatitude(), 1e-9);
		assertEquals(126.934740, home.getLongitude(), 1e-9);
	}

	@Test
	public void emptyTableAnswersNone() {
		assertEquals("none", manager.getNearestPlaceName(fix(37.5, 127.0)));
	}

	@Test
	public void equalDistancesKeepTheEarlierRow() {
		manager.insertPlaceToDB(new Place("north", 1.0, 0.0));
		manager.insertPlaceToDB(new Place("south", -1.0, 0.0));

		// north and south are both exactly one degree away, so the tie goes to the row inserted
		// first.
		assertEquals("north", manager.getNearestPlaceName(fix(0.0, 0.0)));
		// one degree of latitude on the 6376.5 km sphere, in meters
		assertEquals(111291, manager.getDistance(0.0, 0.0, 1.0, 0.0), 1);
	}
}
