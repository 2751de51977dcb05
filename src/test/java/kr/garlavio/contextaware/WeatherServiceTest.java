package kr.garlavio.contextaware;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;

import weatherfeed.WeatherFeedStub;

@RunWith(RobolectricTestRunner.class)
public class WeatherServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private WeatherFeedStub feed;

	/** Points WeatherService's feed URL at a stand-in serving one condition for its location. */
	static WeatherFeedStub serve(String text, int code, double celsius, double humidity)
			throws Exception {
		// The feed answers only this location key and gives 404 for any other, so the service has
		// to ask for this one.
		WeatherFeedStub feed = new WeatherFeedStub(0, Collections.singletonMap("1132599",
				new WeatherFeedStub.Condition(text, code, celsius, humidity)));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(feed.getPort()));
		return feed;
	}

	static void stop(WeatherFeedStub feed) {
		if (feed != null)
			feed.stop();
		// Clearing the proxy keeps later tests from sending requests to a port nothing listens on.
		// stop accepts null so @After can call it when no feed was served or it was already
		// stopped.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@After
	public void stopFeed() {
		stop(feed);
	}

	private static WeatherService run(Intent intent) {
		return Robolectric.buildIntentService(WeatherService.class, intent).create()
				.startCommand(0, 1).get();
	}

	static Object field(GarlavioRecognizer recognizer, String name) throws Exception {
		Field f = GarlavioRecognizer.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(recognizer);
	}

	@Test
	public void recognizerStartsTheServiceAndTakesItsBroadcastThenKeepsItOnAFailedRead()
			throws Exception {
		feed = serve("Partly Cloudy", 30, 18.5, 62);
		GarlavioRecognizer recognizer = new GarlavioRecognizer(app);
		recognizer.start();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(WeatherService.class.getName(), started.getComponent().getClassName());
		IntentServiceController<WeatherService> service =
				Robolectric.buildIntentService(WeatherService.class, started).create();
		service.startCommand(0, 1);

		assertEquals(DC.cloudy, field(recognizer, "weather_Condition"));
		assertEquals(18.5, field(recognizer, "weather_Temp"));
		assertEquals(62.0, field(recognizer, "weather_Humidity"));

		// the stand-in stops answering: the same service's next read is cancelled and leaves the
		// earlier values
		feed.stop();
		// Set to null so @After does not stop this feed a second time.
		feed = null;
		service.startCommand(0, 2);

		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		Intent failed = broadcasts.get(broadcasts.size() - 1);
		assertEquals(Activity.RESULT_CANCELED, failed.getIntExtra(WeatherService.RESULT, 0));
		assertEquals(DC.cloudy, field(recognizer, "weather_Condition"));
		assertEquals(18.5, field(recognizer, "weather_Temp"));
		recognizer.stop();
	}

	@Test
	public void conditionCodesMapToBands() throws Exception {
		int[] codes = { 0, 12, 13, 18, 19, 30, 31, 34, 35, 36, 37, 40, 41, 43, 44, 45, 46, 47 };
		String[] bands = { DC.rainny, DC.rainny, DC.snowy, DC.snowy, DC.cloudy, DC.cloudy, DC.sunny,
				DC.sunny, DC.rainny, DC.sunny, DC.rainny, DC.rainny, DC.snowy, DC.snowy, DC.cloudy,
				DC.rainny, DC.snowy, DC.rainny };
		for (int i = 0; i < codes.length; i++) {
			stop(feed);
			// Every condition text is only "condition" and the number, so the band can come only
			// from the code. The feed is restarted each round on a new port, with the proxy set to
			// match.
			feed = serve("condition " + codes[i], codes[i], 10, 50);
			assertEquals("code " + codes[i], bands[i], run(new Intent()).getWeather_Condition());
		}
	}
}
