/*
 * Drives GarlavioRecognizer end to end under Robolectric. @Before fixes the clock and time zone
 * and gives the shadow SensorManager one sensor of each type and a last GPS fix. Each test then
 * starts the recognizer, feeds events through send and checks getStatus or the param labels.
 * Private banding methods are reached by reflection through band to pin each threshold and time
 * edge. Sixty stored samples are what turn getStatus from "Not yet" into three labels.
 */
package kr.garlavio.contextaware;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.text.format.Time;

import java.lang.reflect.Method;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import weatherfeed.WeatherFeedStub;

@RunWith(RobolectricTestRunner.class)
public class GarlavioRecognizerTest {
	private static final String SEOUL = "Asia/Seoul";
	private final Application app = RuntimeEnvironment.getApplication();
	private SensorManager sensorManager;
	private LocationManager locationManager;
	private final Map<Integer, Sensor> sensors = new HashMap<Integer, Sensor>();
	private GarlavioRecognizer recognizer;

	@Before
	public void host() {
		// The zone is set before anything reads the time. @After resets it with null, which
		// restores the zone the JVM started with.
		TimeZone.setDefault(TimeZone.getTimeZone(SEOUL));
		// Wednesday 10:30 in Seoul
		SystemClock.setCurrentTimeMillis(
				ZonedDateTime.of(2026, 12, 16, 10, 30, 0, 0, ZoneId.of(SEOUL)).toInstant().toEpochMilli());
		sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		for (int type : new int[] { Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ORIENTATION,
				Sensor.TYPE_MAGNETIC_FIELD, Sensor.TYPE_PROXIMITY, Sensor.TYPE_LIGHT,
				Sensor.TYPE_GYROSCOPE, Sensor.TYPE_AMBIENT_TEMPERATURE, Sensor.TYPE_RELATIVE_HUMIDITY }) {
			// Each sensor is kept by type so send can address an event to it; only these eight
			// types are added to the shadow manager.
			Sensor sensor = ShadowSensor.newInstance(type);
			shadowOf(sensorManager).addSensor(sensor);
			sensors.put(type, sensor);
		}
		locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		// This fix lies within metres of the library coordinates used in PlaceDBManagerTest.
		// labelsTheWindowsContext expects DC.library from it, and the two GPS tests disable or
		// clear it before start.
		Location library = new Location(LocationManager.GPS_PROVIDER);
		library.setLatitude(37.563500);
		library.setLongitude(126.936900);
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, library);
		recognizer = new GarlavioRecognizer(app);
	}

	@After
	public void resetTimeZone() {
		TimeZone.setDefault(null);
	}

	/** An event that is not sampled: the last sample is made to look just taken. */
	private void set(int type, float... values) {
		send(Long.MAX_VALUE, type, values);
	}

	/** An event more than 500 ms after the last sample: it stores one sample of every sensor. */
	private void sample(int type, float... values) {
		send(0, type, values);
	}

	private void send(long lastTime, int type, float... values) {
		// lastTime is written before every event, so whether an event stores a sample depends only
		// on the helper used, not on what earlier events left in the field.
		recognizer.lastTime = lastTime;
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensors.get(type)).setValues(values).build());
	}

	/** Sixty samples: the given pitch, light, temperature and humidity, acceleration x and gyro x
	 * alternating between 0 and the given change. */
	private void window(float pitch, float accChange, float gyroChange, float light,
			float temperature, float humidity) {
		set(Sensor.TYPE_ORIENTATION, 0, pitch, 0);
		set(Sensor.TYPE_MAGNETIC_FIELD, 20, 5, -30);
		set(Sensor.TYPE_LIGHT, light);
		set(Sensor.TYPE_AMBIENT_TEMPERATURE, temperature);
		set(Sensor.TYPE_RELATIVE_HUMIDITY, humidity);
		for (int i = 0; i < 60; i++) {
			// At i == 59, fifty-nine samples are stored and the status still reads "Not yet". The
			// sixtieth sample, taken below, is the one that yields labels.
			if (i == 59)
				assertArrayEquals(new String[] { "Not yet", "Not yet", "Not yet" }, recognizer.getStatus());
			set(Sensor.TYPE_GYROSCOPE, i % 2 * gyroChange, 0, 0);
			// The gyroscope is set first, so this sample holds gyro i % 2 * gyroChange beside
			// acceleration i % 2 * accChange. Consecutive samples therefore differ by exactly
			// gyroChange and accChange.
			sample(Sensor.TYPE_ACCELEROMETER, i % 2 * accChange, 0, 9.8f);
		}
	}

	@Test
	public void recognizesActivityFromAWindowAndReleasesAllOnStop() {
		recognizer.start();
		assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());

		// Pitch -5 with no acceleration or gyro change makes every change feature 0, which
		// classifies as car, lying and staying.
		window(-5, 0, 0, 100, 22, 45);
		assertArrayEquals(new String[] { DC.car, DC.lying, DC.staying }, recognizer.getStatus());

		recognizer.stop();
		assertTrue(shadowOf(sensorManager).getListeners().isEmpty());
		assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
		assertTrue(shadowOf(app).getRegisteredReceivers().isEmpty());
		// stop must close the place database. A closed SQLiteDatabase throws IllegalStateException
		// on the next query, so reaching fail means it stayed open.
		try {
			recognizer.placeDBmanager.getTotalPlaceNumber();
			fail("database still open");
		} catch (IllegalStateException closed) {
		}
	}

	@Test
	public void labelsTheWindowsContext() throws Exception {
		recognizer.start();
		// The service runs before the window so its weather is known when the window completes.
		// Sunny with code 32 gives DC.sunny. Against sensor readings of 22 degrees and 45% it
		// gives differences of 12 (normal) and 15 (high).
		WeatherFeedStub feed = WeatherServiceTest.serve("Sunny", 32, 10, 30);
		try {
			Intent started = shadowOf(app).getNextStartedService();
			Robolectric.buildIntentService(WeatherService.class, started).create().startCommand(0, 1);
		} finally {
			WeatherServiceTest.stop(feed);
		}

		window(-80, 2, 3, 100, 22, 45);

		// Wednesday 10:30 yields morning, weekday, study_time and other_meal_time, since brunch
		// resumes at 11:00. The map must match exactly, so no other label may be set and each one
		// holds DC.yes.
		Map<String, String> expected = new HashMap<String, String>();
		for (String label : new String[] { DC.car, DC.standing, DC.walking, DC.morning, DC.weekday,
				DC.study_time, DC.other_meal_time, DC.difference_normal_A, DC.difference_normal_G,
				DC.low_light, DC.high_temp, DC.difference_normal_T, DC.difference_high_H, DC.sunny,
				DC.library, DC.connect })
			expected.put(label, DC.yes);
		assertEquals(expected, recognizer.param);
		recognizer.stop();
	}

	@Test
	public void gpsOffGivesDisconnectAndNoPlace() {
		shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		recognizer.start();
		window(-80, 2, 3, 100, 22, 45);

		// DC.library is absent as well, although the last fix is still set.
		assertEquals(DC.yes, recognizer.param.get(DC.disconnect));
		assertFalse(recognizer.param.containsKey(DC.connect));
		assertFalse(recognizer.param.containsKey(DC.library));
		recognizer.stop();
	}

	@Test
	public void gpsOnWithoutAFixGivesConnectAndNoPlace() {
		// A null last fix leaves GPS enabled, so DC.connect is still set while no place is named.
		shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
		recognizer.start();
		window(-80, 2, 3, 100, 22, 45);

		assertEquals(DC.yes, recognizer.param.get(DC.connect));
		assertFalse(recognizer.param.containsKey(DC.library));
		recognizer.stop();
	}

	/**
	 * Takes the first declared method with the name, whatever its parameters, and passes args
	 * boxed. Reflection unboxes a Double for a double parameter, so the count and types passed
	 * must fit that method.
	 */
	private String band(String name, Object... args) throws Exception {
		for (Method m : GarlavioRecognizer.class.getDeclaredMethods()) {
			if (m.getName().equals(name)) {
				m.setAccessible(true);
				return (String) m.invoke(recognizer, args);
			}
		}
		throw new NoSuchMethodException(name);
	}

	@Test
	public void differenceBandsTruncateThenBand() throws Exception {
		// Differences are truncated before banding. 50 - 45.1 = 4.9 counts as 4 (low), 49.9 - 40 =
		// 9.9 counts as 9 (normal), and exactly 10 is high. Likewise 14.8 counts as 14 (normal)
		// while 15 is high.
		assertEquals(DC.difference_low_H, band("getHumidityDiff", 50.0, 45.1));
		assertEquals(DC.difference_normal_H, band("getHumidityDiff", 40.0, 49.9));
		assertEquals(DC.difference_high_H, band("getHumidityDiff", 40.0, 50.0));
		assertEquals(DC.difference_low_T, band("getTempDiffStatus", 26.9, 20.0));
		assertEquals(DC.difference_normal_T, band("getTempDiffStatus", 14.8, 0.0));
		assertEquals(DC.difference_high_T, band("getTempDiffStatus", 0.0, 15.0));
	}

	@Test
	public void sensorBandsAtTheirEdges() throws Exception {
		assertEquals(DC.difference_low_A, band("getAccDiffStatus", 0.99));
		assertEquals(DC.difference_normal_A, band("getAccDiffStatus", 0.1 + 9.8 + 0.2));
		assertEquals(DC.difference_high_A, band("getAccDiffStatus", 17.0));
		assertEquals(DC.difference_low_G, band("getGyroDiffStatus", 0.99));
		assertEquals(DC.difference_normal_G, band("getGyroDiffStatus", 12.41));
		assertEquals(DC.difference_high_G, band("getGyroDiffStatus", 12.42));
		assertEquals(DC.low_light, band("getLightStatus", 299.9));
		assertEquals(DC.high_light, band("getLightStatus", 300.0));
		assertEquals(DC.low_temp, band("getTemperatureStatus", 4.9));
		assertEquals(DC.normal_temp, band("getTemperatureStatus", 5.0));
		assertEquals(DC.high_temp, band("getTemperatureStatus", 20.0));
	}

	private static Time at(int monthDay, int hour, int minute, int second) {
		Time time = new Time(SEOUL);
		time.set(second, minute, hour, monthDay, 11, 2026); // December 2026; the 16th is a Wednesday
		return time;
	}

	@Test
	public void timeBandsAtTheirEdges() throws Exception {
		// Most entries sit at the last second before and the first second of an edge, all on
		// Wednesday the 16th.
		String[][] dayNight = { { "05:59:59", DC.night }, { "06:00:00", DC.morning },
				{ "11:59:59", DC.morning }, { "12:00:00", DC.afternoon }, { "17:59:59", DC.afternoon },
				{ "18:00:00", DC.evening }, { "20:59:59", DC.evening }, { "21:00:00", DC.night } };
		String[][] study = { { "09:59:59", DC.other_study_time }, { "10:00:00", DC.study_time },
				{ "11:59:59", DC.study_time }, { "12:00:00", DC.other_study_time },
				{ "15:00:00", DC.exam }, { "16:59:59", DC.exam }, { "17:00:00", DC.other_study_time } };
		String[][] meal = { { "05:59:59", DC.other_meal_time }, { "06:00:00", DC.brunch_time },
				{ "08:00:00", DC.other_meal_time }, { "11:00:00", DC.brunch_time },
				{ "12:59:59", DC.brunch_time }, { "13:00:00", DC.other_meal_time },
				{ "17:00:00", DC.meal_time }, { "19:59:59", DC.meal_time }, { "20:00:00", DC.other_meal_time } };
		Object[][] bands = { { "getDayNightStatus", dayNight }, { "getStudyTimeStatus", study },
				{ "getMealTimeStatus", meal } };
		for (Object[] rule : bands) {
			for (String[] edge : (String[][]) rule[1]) {
				String[] hms = edge[0].split(":");
				Time time = at(16, Integer.parseInt(hms[0]), Integer.parseInt(hms[1]), Integer.parseInt(hms[2]));
				assertEquals(rule[0] + " " + edge[0], edge[1], band((String) rule[0], time));
			}
		}

		// a device set to UTC: format2445 ends the time with Z
		Time utc = new Time(Time.TIMEZONE_UTC);
		utc.set(0, 30, 10, 16, 11, 2026);
		// 10:30 UTC is 19:30 in Seoul, which would be evening and meal_time. Morning and
		// study_time show the bands read the Time's own clock rather than converting it to the
		// default zone.
		assertEquals(DC.morning, band("getDayNightStatus", utc));
		assertEquals(DC.study_time, band("getStudyTimeStatus", utc));
		assertEquals(DC.other_meal_time, band("getMealTimeStatus", utc));

		// weekday from the same instant: Friday 18th, Saturday 19th, Sunday 20th, Monday 21st
		String[] week = { DC.weekday, DC.weekend, DC.weekend, DC.weekday };
		for (int day = 18; day <= 21; day++) {
			// getDayNightStatus also sets weekdayOrNot from the same Time, so calling it is enough
			// to check the weekday. At 23:59:59, the day's last second, Friday still counts as a
			// weekday.
			band("getDayNightStatus", at(day, 23, 59, 59));
			assertEquals("December " + day, week[day - 18],
					WeatherServiceTest.field(recognizer, "weekdayOrNot"));
		}
	}
}
