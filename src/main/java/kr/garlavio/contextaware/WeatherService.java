/*
 * Downloads the current weather feed once per start intent, parses it with an XmlPullParser and
 * broadcasts the outcome. onHandleIntent runs readWeather, which fills the three weather fields
 * and result. publishResults then sends them as extras under the NOTIFICATION action, which
 * GarlavioRecognizer's receiver listens for. A broadcast with RESULT_CANCELED also goes out when
 * the stream cannot be opened or the XML cannot be parsed.
 */
package kr.garlavio.contextaware;

import android.app.Activity;
import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class WeatherService extends IntentService {

	private String weather_Condition;
	private double weather_Temp;
	private double weather_Humidity;
	
	/**
	 * Extra keys read back by GarlavioRecognizer's receiver.
	 */
	public static final String WEATHER_CONDITION="weatherCondition";
	public static final String WEATHER_TEMP="weatherTemp";
	public static final String WEATHER_HUMIDITY="weatherHumidity";
	public static final String RESULT="result";
	/**
	 * Each read resets this to RESULT_CANCELED. It becomes RESULT_OK only when a parse runs to the
	 * end of the document without an exception.
	 */
	private int result=Activity.RESULT_CANCELED;
	/**
	 * Action of the result broadcast; the receiver is registered with an IntentFilter on this same
	 * string.
	 */
	public static final String NOTIFICATION="com.example.servicetest.receiver";
	
	public WeatherService() {
		super("WeatherDownloadService");
	}

	/**
	 * Runs on IntentService's worker thread, one intent at a time, so the network read does not
	 * block the caller.
	 */
	protected void onHandleIntent(Intent intent) {

		readWeather();
		publishResults(weather_Condition,weather_Temp,weather_Humidity,result);	
	}

	@SuppressWarnings("null")
	private void readWeather(){

		//current weather condition, temperature, humidity read from the Yahoo weather RSS feed
		Log.d("GARLAVIO","read weather");
		result=Activity.RESULT_CANCELED;
		URL weatherURL=null;
		XmlPullParser xp=null;
		InputStream is=null;
		try {
			weatherURL=new URL("http://weather.yahooapis.com/forecastrss?w=1132599&u=c");
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		try {
			is=weatherURL.openStream();
			xp=getXmlPullParserInstance(is);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// No parser means the stream or the parser could not be created; the method returns with
		// result still RESULT_CANCELED and the fields unchanged.
		if(xp==null)
			return;
		
		int parserEvent=0;
		try {
			parserEvent = xp.getEventType();
			while(parserEvent!=XmlPullParser.END_DOCUMENT){

				String tagName="";

				switch(parserEvent){
				case XmlPullParser.START_TAG: 
					tagName=xp.getName();

					// Values are read by attribute position, not by name. Index 0 of the
					// atmosphere tag is taken as humidity, and indexes 0, 1 and 2 of the condition
					// tag as text, code and temperature.
					if(tagName.equals("yweather:atmosphere")){
						weather_Humidity=Double.valueOf(xp.getAttributeValue(0));
					}
					if(tagName.equals("yweather:condition")){
						weather_Condition=xp.getAttributeValue(0);
						weather_Temp=Double.valueOf(xp.getAttributeValue(2));
						int codeNumber=Integer.valueOf(xp.getAttributeValue(1));
						// The feed's text is always replaced by one of four labels. For example,
						// code 26 gives cloudy, 32 gives sunny and 11 gives rainny, while codes
						// outside the listed ranges, such as 15 or 42, give snowy.
						if(codeNumber>=19&&codeNumber<=30||codeNumber==44)
							weather_Condition="cloudy";
						else if(codeNumber>=31&& codeNumber<=34||codeNumber==36)
							weather_Condition="sunny";
						else if(codeNumber>=0&&codeNumber<=12||codeNumber==35||codeNumber>=37&&codeNumber<=40
								||codeNumber==45||codeNumber==47)
							weather_Condition="rainny";
						else
							weather_Condition="snowy";
					}
					break;
				}
				parserEvent=xp.next();
			}
			// Reached only when the loop hits END_DOCUMENT without a parser or I/O exception.
			result=Activity.RESULT_OK;
		} catch (XmlPullParserException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Exceptions are printed rather than thrown, so readWeather checks the result for null.
	 */
	public XmlPullParser getXmlPullParserInstance(InputStream is){

		XmlPullParserFactory xpf=null;	
		XmlPullParser xp=null;

		try {
			xpf=XmlPullParserFactory.newInstance();
			xp=xpf.newPullParser();
			xp.setInput(is, "utf-8");
		} catch (XmlPullParserException e) {

			e.printStackTrace();
		}
		return xp;

	}
	
	private void publishResults(String weather_condition,double weather_Temp,double humidity,int result) {
	   
	   Intent intent = new Intent(NOTIFICATION);
	   
	   intent.putExtra(WEATHER_CONDITION, weather_condition);
	   intent.putExtra(WEATHER_TEMP, weather_Temp);
	   intent.putExtra(WEATHER_HUMIDITY, humidity);
	   intent.putExtra(RESULT, result);
	   sendBroadcast(intent);
	   
	 }
	
	public String getWeather_Condition() {
		return weather_Condition;
	}

	public double getWeather_Temp() {
		return weather_Temp;
	}

	public double getWeather_Humidity() {
		return weather_Humidity;
	}

}
