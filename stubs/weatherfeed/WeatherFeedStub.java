/*
 * Stand-in for the weather RSS feed server that WeatherService reads
 * (http://weather.yahooapis.com/forecastrss?w=<location>&u=<c|f>), which can't be had here.
 * It is started with the current conditions of each location and answers GET /forecastrss with an
 * RSS document holding yweather:atmosphere (humidity first) and yweather:condition (text, code
 * and temperature first), the temperature in Celsius for u=c and in Fahrenheit otherwise. A
 * location it was not given is answered with 404.
 *
 * WeatherService reaches it as an HTTP proxy: run the app's JVM with -Dhttp.proxyHost=127.0.0.1
 * -Dhttp.proxyPort=<port>. By hand: java stubs/weatherfeed/WeatherFeedStub.java <port>
 * <location>=<text>,<code>,<celsius>,<humidity> ...
 */
package weatherfeed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class WeatherFeedStub {

	/** The current conditions of one location. */
	public static class Condition {
		final String text;
		final int code;
		final double celsius;
		final double humidity;

		public Condition(String text, int code, double celsius, double humidity) {
			this.text = text;
			this.code = code;
			this.celsius = celsius;
			this.humidity = humidity;
		}
	}

	private final HttpServer server;
	private final Map<String, Condition> conditions;

	/** Starts serving the given conditions by location on the port (0 picks a free one). */
	public WeatherFeedStub(int port, Map<String, Condition> conditions) throws IOException {
		this.conditions = new HashMap<String, Condition>(conditions);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/forecastrss", this::answer);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			query.put(kv[0], kv.length > 1 ? kv[1] : "");
		}
		Condition c = conditions.get(query.get("w"));
		if (c == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		boolean celsius = "c".equalsIgnoreCase(query.get("u"));
		double temp = celsius ? c.celsius : c.celsius * 9 / 5 + 32;
		// The public feed's response also carried elements such as yweather:location, wind,
		// astronomy and forecast. This one carries only units, atmosphere and a single condition,
		// so anything read beyond those is missing here.
		String rss = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
				+ "<rss version=\"2.0\" xmlns:yweather=\"http://xml.weather.yahoo.com/ns/rss/1.0\">\n"
				+ "<channel>\n<title>Conditions for " + escape(query.get("w")) + "</title>\n"
				+ "<yweather:units temperature=\"" + (celsius ? "C" : "F") + "\"/>\n"
				+ "<yweather:atmosphere humidity=\"" + c.humidity + "\"/>\n"
				+ "<item>\n<yweather:condition text=\"" + escape(c.text) + "\" code=\"" + c.code
				+ "\" temp=\"" + temp + "\"/>\n</item>\n</channel>\n</rss>\n";
		byte[] body = rss.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/rss+xml; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	public static void main(String[] args) throws IOException {
		Map<String, Condition> conditions = new HashMap<String, Condition>();
		for (int i = 1; i < args.length; i++) {
			String[] location = args[i].split("=", 2);
			String[] v = location[1].split(",");
			conditions.put(location[0], new Condition(v[0], Integer.parseInt(v[1]),
					Double.parseDouble(v[2]), Double.parseDouble(v[3])));
		}
		WeatherFeedStub stub = new WeatherFeedStub(Integer.parseInt(args[0]), conditions);
		System.out.println("weather feed stand-in on 127.0.0.1:" + stub.getPort());
	}
}
