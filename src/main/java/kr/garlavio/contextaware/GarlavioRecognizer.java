/*
 * Turns phone sensor readings, clock time, GPS position and downloaded weather into a set of
 * context labels. init() looks up the sensors, registers one listener for all of them and starts
 * WeatherService. The sensor listener keeps the latest value per sensor in values and copies them
 * into FeatureData snapshots at most every 500 ms; after 60 snapshots it runs DT_MovingStatus on
 * them. The classifier results, plus labels from the time, motion, light, temperature, humidity,
 * weather and place helpers, become keys in param, each mapped to "yes". Weather arrives through
 * the broadcast receiver, which start() registers after init(), and stop() undoes these
 * registrations and must follow start().
 */
package kr.garlavio.contextaware;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class GarlavioRecognizer implements LocationListener{

	/**
	 * Gates snapshot collection in the sensor listener; once a 60-sample window has been
	 * classified it is set to false, and from then on the listener only refreshes values.
	 */
	boolean isOn=true;

	PlaceDBManager placeDBmanager;

	/**
	 * The value stored in param for every label that applies; a label that does not apply is
	 * simply absent.
	 */
	static final String YES="yes";
	static final String NO="no";

	// for time

	private int dayOfWeek;
	/**
	 * Set to "weekday" or "weekend" as a side effect of getDayNightStatus, and read right after
	 * that call when param is filled.
	 */
	private String weekdayOrNot;
	private String Day_Night_state;

	/**
	 * The three classifier results; they stay "Not yet" until the first 60-sample window is
	 * classified.
	 */
	private String usermovestate="Not yet";
	private String userposition="Not yet";
	private String userstate="Not yet";

	// for sensor
	private SensorManager sensorManager;
	private LocationManager locationManager;
	private LocationProvider locationProvider;
	private Sensor accelerometer,orientation,magnetic,proximity,light,gyroscope;
	private Sensor temperature,humidity;

	// for time
	private Time currentTime;

	/**
	 * Latest weather accepted by the receiver. Before any successful broadcast, the condition is
	 * null and both numbers are 0.0, so the window summary compares sensor readings against 0.
	 */
	private String weather_Condition;
	private double weather_Temp,weather_Humidity;

	/**
	 * Context labels collected for a window. Keys are label strings and every value is YES, so
	 * putting the same label twice leaves one entry.
	 */
	HashMap<String,String> param;

	Context context=null;

	/**
	 * Ring of 60 reusable FeatureData snapshots indexed by idx_sData.
	 */
	FeatureData sData[];

	/**
	 * Holds references to the same sData objects in snapshot order; it is copied into a new list
	 * before feature extraction.
	 */
	List<FeatureData> accMagList;
	DT_MovingStatus dt_movestate;
	Location location;

	/**
	 * Latest reading per sensor, in the slot layout listed in the listener; a sensor that has not
	 * reported yet leaves its slots at 0.0.
	 */
	private double values[]=new double[14];
	/**
	 * Time of the last snapshot in ms; because it starts at 0, the first sensor event always takes
	 * a snapshot.
	 */
	long lastTime;

	int idx_sData=0;

	/**
	 * Returns a new array on each call: [0] moving state, [1] position, [2] user state.
	 */
	public String[] getStatus(){
		String []Status=new String[3];
		Status[0]=this.usermovestate;
		
		Status[1]=this.userposition;
		
		Status[2]=userstate;
		
		return Status;
	}
	
	/**
	 * Must run before any sensor or location event is handled, since it creates sData, accMagList,
	 * param and sensorList, which the listener and stop() use.
	 */
	void init(){

		String SDPath=Environment.getExternalStorageDirectory().getAbsolutePath();

		File placeDBFile=new File(SDPath+"/placeenergy.db");

		placeDBmanager=new PlaceDBManager(context);
		placeDBmanager.open();

		// Seed places are inserted only when the database file is absent at the external storage
		// path; the check comes after open().
		if(!placeDBFile.exists()){
			initPlaceDB();
		}

		sData=new FeatureData[60];
		for(int i=0;i<sData.length;i++){
			sData[i]=new FeatureData();
		}

		accMagList=new ArrayList<FeatureData>();	// moving state 판단을 위해

		dt_movestate=new DT_MovingStatus();

		currentTime=new Time();

		sensorList = new ArrayList<Sensor>(); 
		param=new HashMap<String,String>();

		sensorManager=(SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

		// Each lookup keeps the first sensor of its type. When a type is absent, the field stays
		// null and is still added to sensorList.
		List<Sensor> tempList=sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
		if(tempList.size()>0){
			accelerometer=tempList.get(0);
		}

		tempList=sensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

		if(tempList.size()>0){
			orientation=tempList.get(0);
		}

		tempList=sensorManager.getSensorList(Sensor.TYPE_MAGNETIC_FIELD);
		if(tempList.size()>0){
			magnetic=tempList.get(0);		
		}

		tempList=sensorManager.getSensorList(Sensor.TYPE_PROXIMITY);
		if(tempList.size()>0){
			proximity=tempList.get(0);
		}

		tempList=sensorManager.getSensorList(Sensor.TYPE_LIGHT);
		if(tempList.size()>0){
			light=tempList.get(0);	
		}

		tempList=sensorManager.getSensorList(Sensor.TYPE_GYROSCOPE);
		if(tempList.size()>0){
			gyroscope=tempList.get(0);
		}
		
		tempList=sensorManager.getSensorList(Sensor.TYPE_AMBIENT_TEMPERATURE);
		if(tempList.size()>0){
			temperature=tempList.get(0);
		}
		tempList=sensorManager.getSensorList(Sensor.TYPE_RELATIVE_HUMIDITY);
		if(tempList.size()>0){
			humidity=tempList.get(0);
		}

		sensorList.add(accelerometer);
		sensorList.add(orientation);
		sensorList.add(magnetic);
		sensorList.add(proximity);
		sensorList.add(light);
		sensorList.add(gyroscope);
		sensorList.add(temperature);
		sensorList.add(humidity);
		
		// All sensors share one listener at SENSOR_DELAY_UI; the listener tells them apart by
		// comparing event.sensor with the fields above.
		for(Sensor sensor:sensorList){ 
			sensorManager.registerListener(sensorEventListener,sensor,SensorManager.SENSOR_DELAY_UI);
		}  

		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

		locationProvider = locationManager.getProvider(LocationManager.GPS_PROVIDER);

		// Updates are requested only when a GPS provider exists. They come from the best enabled
		// provider picked by an empty Criteria, every 250 ms with no minimum distance.
		if(locationProvider != null){

			locationManager.requestLocationUpdates(
					locationManager.getBestProvider(new Criteria(), true)
					, 250L
					, 0.0F// meter
					, this);

		}

		// Starts one weather download; its result reaches receiver only once start() has
		// registered it.
		Intent intent=new Intent(context,WeatherService.class);
		context.startService(intent);

	}
	public GarlavioRecognizer(Context ctx){
		context=ctx;

	}
	/**
	 * Seeds fifteen named places, each with a latitude and a longitude.
	 */
	private void initPlaceDB(){

		Place p1=new Place("library", 37.563520, 126.936956);
		Place p2=new Place("sport_center", 37.563176, 126.935126);
		Place p3=new Place("playground", 37.562427,126.933490);
		Place p4=new Place("public_stadium", 37.563069, 126.935786);
		Place p5=new Place("cafe", 37.558549, 126.936693);
		Place p6=new Place("restourant", 37.563346, 37.563346);
		Place p7=new Place("home", 37.567861, 126.934740);
		Place p8=new Place("labatory", 37.561747,126.935148);
		Place p9=new Place("lecture_room", 37.561755, 126.936392);
		Place p10=new Place("department", 37.566399, 126.938753);
		Place p11=new Place("suppermarket", 37.554934, 126.935974);
		Place p12=new Place("dvd_room", 37.557920, 126.936704);
		Place p13=new Place("culture_center", 37.561849, 126.937959);

		Place p14=new Place("office", 37.561755,126.935062);
		Place p15=new Place("theater", 37.560159,126.941836);

		placeDBmanager.insertPlaceToDB(p1);
		placeDBmanager.insertPlaceToDB(p2);
		placeDBmanager.insertPlaceToDB(p3);
		placeDBmanager.insertPlaceToDB(p4);
		placeDBmanager.insertPlaceToDB(p5);
		placeDBmanager.insertPlaceToDB(p6);
		placeDBmanager.insertPlaceToDB(p7);
		placeDBmanager.insertPlaceToDB(p8);
		placeDBmanager.insertPlaceToDB(p9);
		placeDBmanager.insertPlaceToDB(p10);
		placeDBmanager.insertPlaceToDB(p11);
		placeDBmanager.insertPlaceToDB(p12);
		placeDBmanager.insertPlaceToDB(p13);
		placeDBmanager.insertPlaceToDB(p14);
		placeDBmanager.insertPlaceToDB(p15);
	}
    
	private SensorEventListener sensorEventListener=new SensorEventListener(){

		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		// Runs for every event from every registered sensor. It first stores the reading; then,
		// while isOn, it takes a snapshot if more than 500 ms have passed since the last one. On
		// the sixtieth snapshot it classifies the window.
		public void onSensorChanged(SensorEvent event){

			long currentTime=System.currentTimeMillis();
			long gapOfTime =(currentTime-lastTime);

			// Refreshed on every event, so the window's time labels use the time of the last
			// event.
			GarlavioRecognizer.this.currentTime.setToNow();

			if (event.sensor == accelerometer)
			{  
				values[0]=event.values[0];
				values[1]=event.values[1];
				values[2]=event.values[2];
			}
			if (event.sensor == magnetic)
			{  
				values[3]=event.values[0];
				values[4]=event.values[1];
				values[5]=event.values[2];
			}
			if (event.sensor == gyroscope)
			{  
				values[6]=event.values[0];
				values[7]=event.values[1];
				values[8]=event.values[2];
			}
			if (event.sensor == orientation)
			{  
				// Only the second orientation component is kept.
				values[9]=event.values[1];
			}
			if (event.sensor == proximity)
			{  
				values[10]=event.values[0];  
			}

			if(event.sensor == light)
			{
				values[11]=event.values[0];  
			}
			
			if(event.sensor==temperature){
				values[12]=event.values[0];
			}
			if(event.sensor==humidity){
				values[13]=event.values[0];
			}

			if(isOn)
			{
				/* set values to featureData array
				 *   0    ---  acc.0
						 1    ---  acc.1
						 2    ---  acc.2
						 3    ---  mag.0
						 4    ---  mag.1
						 5    ---  mag.2
						 6	  ---  gyr.0
						 7	  ---  gyr.1
						 8	  ---  gyr.2
						 9	  ---  orientation
						 10   ---  proximity
						 11	  ---  light
						 12   ---  temperature
						 13   ---  humidity

						 */

				if(gapOfTime>500)

				{
					// Any sensor's event can trigger this, so a snapshot mixes the most recent
					// reading of each sensor; 60 snapshots take more than 30 seconds.
					lastTime=currentTime;

					sData[idx_sData].setAcc(values[0],values[1],values[2]);
					sData[idx_sData].setMag(values[3],values[4],values[5]);
					sData[idx_sData].setGyro(values[6],values[7],values[8]);
                    sData[idx_sData].setOrentaion(values[9]);
                    sData[idx_sData].setProximity(values[10]);
                    sData[idx_sData].setLight(values[11]);
                    sData[idx_sData].setTemperature(values[12]);
                    sData[idx_sData].setHumidity(values[13]);

					accMagList.add(sData[idx_sData]);

					// Reaches 60 after the sixtieth snapshot, which triggers the block below on
					// the same event.
					idx_sData++;
					Log.w("========Index",Integer.toString(idx_sData));

				}

				if(idx_sData==60)
				{
					idx_sData=0;

					isOn=false;

					// A copy of accMagList is passed, so DT_MovingStatus gets a list separate from
					// the one this listener appends to.
					DTFeature df=dt_movestate.featureExtraction(new ArrayList<FeatureData>(accMagList));

					usermovestate=dt_movestate.classifyMovingStatus(df);
					userposition=dt_movestate.classifyUserPositionStatus(df);
					userstate=dt_movestate.classifyUserState(df);
					
					param.put(usermovestate, GarlavioRecognizer.YES);
					param.put(userposition, GarlavioRecognizer.YES);
					param.put(userstate, GarlavioRecognizer.YES);
					

					// getDayNightStatus must run before weekdayOrNot is read, because it sets that
					// field from the same time; each helper gets its own copy of currentTime. For
					// example, at 07:30 on a Wednesday the four labels are morning, weekday,
					// other_study_time and brunch_time.
					String dayNightStatus=getDayNightStatus(new Time(GarlavioRecognizer.this.currentTime));
					String studyStatus=getStudyTimeStatus(new Time(GarlavioRecognizer.this.currentTime));
					String mealTime=getMealTimeStatus(new Time(GarlavioRecognizer.this.currentTime));
					String weekday=weekdayOrNot;
					param.put(dayNightStatus, GarlavioRecognizer.YES);
					param.put(weekday, GarlavioRecognizer.YES);
					param.put(studyStatus, GarlavioRecognizer.YES);
					param.put(mealTime, GarlavioRecognizer.YES);

                    // Signed sums of the three axis means. For example, means of 0.1, 0.2 and 9.7
                    // sum to 10.0, which getAccDiffStatus labels difference_normal_A.
                    double tmpMeanAcc=df.getAccXMean()+df.getAccYMean()+df.getAccZMean();
                    double tmpMeanGyro=df.getGyroXMean()+df.getGyroYMean()+df.getGyroZMean();

					String diffAccStatus=getAccDiffStatus(tmpMeanAcc);
					String diffGyroStatus=getGyroDiffStatus(tmpMeanGyro);
					param.put(diffAccStatus, GarlavioRecognizer.YES);
					param.put(diffGyroStatus, GarlavioRecognizer.YES);

					String lightValueStatus=getLightStatus(df.getLight());
					
					String tmpTemperatureStatus_Self=getTemperatureStatus(df.getTemperature());
					// Compares the window means with the last weather values the receiver
					// accepted.
					String tmpDiffTemp=getTempDiffStatus(df.getTemperature(),weather_Temp);
					String tmpDiffHumidity=getHumidityDiff(df.getHumidity(),weather_Humidity);
					String tmpWeatherCon=weather_Condition;
					param.put(lightValueStatus, GarlavioRecognizer.YES);
					param.put(tmpTemperatureStatus_Self,GarlavioRecognizer.YES);
					param.put(tmpDiffTemp,GarlavioRecognizer.YES);
					param.put(tmpDiffHumidity, GarlavioRecognizer.YES);
					param.put(tmpWeatherCon, GarlavioRecognizer.YES);
					
					
					String gpsOnOff="";

					// Place lookup uses the last known GPS fix, not the location passed to
					// onLocationChanged. A matched place name is added as its own label, and
					// "none" adds nothing.
					if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
						gpsOnOff= "connect";
						location=locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
						// With no fix yet there is no place to look up.
						String placeCategory=location==null?"none":placeDBmanager.getNearestPlaceName(location);
						if(!placeCategory.equals("none"))
							param.put(placeCategory, GarlavioRecognizer.YES);
					}else{
						gpsOnOff="disconnect";
					}

					// gpsOnOff is always "connect" or "disconnect" at this point.
					param.put(gpsOnOff, GarlavioRecognizer.YES);

					isOn=false;

				}

			}   
		}
	};

	/**
	 * The absolute difference is truncated to an int before the thresholds, so 9.8 becomes 9
	 * (difference_normal_H) and 10.2 becomes 10 (difference_high_H).
	 */
	public String getHumidityDiff(double humidityFromSensor,double humidityFromWeather){

		int tmpHumidityDiff=(int) Math.abs(humidityFromSensor-humidityFromWeather);
		String result=null;
		if(tmpHumidityDiff<5)
			result="difference_low_H";
		else if(tmpHumidityDiff>=5 && tmpHumidityDiff<10)
			result="difference_normal_H";
		else
			result="difference_high_H";
		return result;
	}

	/**
	 * Same truncation: a difference of 6.9 becomes 6 and gives difference_low_T, while 7.0 gives
	 * difference_normal_T.
	 */
	private String getTempDiffStatus(double tempFromSensor,double tempFromWeather){
		int tmpDifferenceTemp_Self=(int) Math.abs(tempFromSensor-tempFromWeather);
		String result=null;

		if(tmpDifferenceTemp_Self<7)
			result="difference_low_T";
		else if(tmpDifferenceTemp_Self>=7 && tmpDifferenceTemp_Self<15)
			result="difference_normal_T";
		else
			result="difference_high_T";

		return result;
	}

	/**
	 * Bands are below 5, from 5 up to but not including 20, and 20 or above; for example, 19.9
	 * gives normal_temp and 20.0 gives high_temp.
	 */
	private String getTemperatureStatus(double temperature){
		String temperature_ValueState;

		if(temperature<5.0)
			temperature_ValueState="low_temp";
		else if(temperature>=5.0 && temperature<20.0)
			temperature_ValueState="normal_temp";
		else
			temperature_ValueState="high_temp";
		return temperature_ValueState;
	}
	/**
	 * Values below 300 give low_light; 300 and above give high_light.
	 */
	private String getLightStatus(double meanLight){
		String rs="";

		if(meanLight<300)
			rs="low_light";
		else
			rs="high_light";

		return rs;
	}

	/**
	 * The input is a signed sum of axis means, so any negative sum is below 1 and gives
	 * difference_low_G.
	 */
	private String getGyroDiffStatus(double meanDiffGyro){
		String result="";
		if(meanDiffGyro<1){
			result="difference_low_G";

		}else if(meanDiffGyro>=1&& meanDiffGyro<12.42){
			result="difference_normal_G";
		}else{
			result="difference_high_G";
		}
		return result;
	}
	/**
	 * For example, a sum of 17.0 gives difference_high_A, 16.9 gives difference_normal_A, and any
	 * negative sum gives difference_low_A.
	 */
	private String getAccDiffStatus(double meanDiffAcc){
		String result="";
		if(meanDiffAcc<1){
			result="difference_low_A";

		}else if(meanDiffAcc>=1&& meanDiffAcc<17){
			result="difference_normal_A";
		}else{
			result="difference_high_A";
		}
		return result;
	}

	/**
	 * HHMMSS bands: 06:00–08:00 and 11:00–13:00 give brunch_time and 17:00–20:00 gives meal_time,
	 * each excluding its end; any other time gives other_meal_time.
	 */
	@SuppressLint("UseValueOf")
	private String getMealTimeStatus(Time currentTime){
		String timeStatus="";
		// format2445 yields a date and a time joined by "T", with a "Z" after the time in UTC. For
		// example, "20140305T073000" splits to "073000", which parses as 73000 (HHMMSS with the
		// leading zero dropped) and gives brunch_time.
		String currentTime_str=currentTime.format2445();

		String []currentTime_str_split=currentTime_str.split("[TZ]");

		// time of day as HHMMSS
		Integer tms=new Integer(currentTime_str_split[1]);

		if(tms>=60000&&tms<80000)
			timeStatus="brunch_time";
		else if(tms>=110000&&tms<130000)
			timeStatus="brunch_time";
		else if(tms>=170000&&tms<200000)
			timeStatus="meal_time";
		else
			timeStatus="other_meal_time";

		return timeStatus;
	}

	/**
	 * For example, 15:30:00 parses as 153000 and gives exam, while 12:00:00 is outside
	 * 100000–120000 and gives other_study_time.
	 */
	@SuppressLint("UseValueOf")
	private String getStudyTimeStatus(Time currentTime){

		String timeStatus="";
		String currentTime_str=currentTime.format2445();

		String []currentTime_str_split=currentTime_str.split("[TZ]");

		// time of day as HHMMSS
		Integer tms=new Integer(currentTime_str_split[1]);

		if(tms>=100000&&tms<120000)
			timeStatus="study_time";
		else if(tms>=150000&&tms<170000)
			timeStatus="exam";
		else
			timeStatus="other_study_time";
		return timeStatus;
	}

	/**
	 * Besides returning morning, afternoon, evening or night, it writes dayOfWeek, weekdayOrNot
	 * and Day_Night_state.
	 */
	@SuppressLint("UseValueOf")
	private String getDayNightStatus(Time currentTime){

		String currentTime_str=currentTime.format2445();

		String []currentTime_str_split=currentTime_str.split("[TZ]");

		// time of day as HHMMSS
		Integer tms=new Integer(currentTime_str_split[1]);

		Date d=new Date();
		// toMillis(true) ignores the daylight-saving flag when converting; the Calendar then takes
		// the day of week in the default time zone.
		d.setTime(currentTime.toMillis(true));

		Calendar c=Calendar.getInstance();
		c.setTime(d);

		this.dayOfWeek=c.get(Calendar.DAY_OF_WEEK);

		// Calendar numbers Sunday 1 and Saturday 7, so MONDAY through FRIDAY (2 to 6) cover
		// exactly the weekdays.
		if(this.dayOfWeek>=Calendar.MONDAY&&this.dayOfWeek<=Calendar.FRIDAY)
			this.weekdayOrNot="weekday";
		else
			this.weekdayOrNot="weekend";

		// For example, both 210000 (21:00) and 55959 (05:59:59) fall through to night.
		if(tms>=60000&&tms<120000)
			this.Day_Night_state="morning";
		else if(tms>=120000&&tms<180000)
			this.Day_Night_state="afternoon";
		else if(tms>=180000 &&tms<210000)
			this.Day_Night_state="evening";
		else
			this.Day_Night_state="night";

		return this.Day_Night_state;

	}

	/**
	 * Receives WeatherService's NOTIFICATION broadcasts and copies the extras into the weather
	 * fields that the next window summary reads.
	 */
	private BroadcastReceiver receiver=new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			Bundle bundle = intent.getExtras();

			String weather_condition;
			double weather_temp;
			double weather_humidity;

			if(bundle != null){
				weather_condition=bundle.getString(WeatherService.WEATHER_CONDITION);
				weather_temp=bundle.getDouble(WeatherService.WEATHER_TEMP);
				weather_humidity=bundle.getDouble(WeatherService.WEATHER_HUMIDITY);

				int resultCode = bundle.getInt(WeatherService.RESULT);

				// Failed or cancelled reads leave the previous weather values unchanged, and a
				// broadcast with no extras is ignored.
				if(resultCode==Activity.RESULT_OK){
					weather_Condition=weather_condition;
					weather_Temp=weather_temp;
					weather_Humidity=weather_humidity;
				}
			}
		}
	};

	static{
	        // Loads the native library once, when the class is first initialized, before any
	        // instance exists.
	        System.loadLibrary("decisiontreetest");
	}
	
	private List<Sensor> sensorList;

	/**
	 * Calls init(), which also opens the database, and then registers receiver for the weather
	 * broadcast.
	 */
	public void start(){
		init();

		context.registerReceiver(receiver, new IntentFilter(WeatherService.NOTIFICATION));

		placeDBmanager.open();

	}

	/**
	 * Relies on sensorList, sensorManager and locationManager set by init(), so it may only be
	 * called after start(); it closes the database before removing the listeners.
	 */
	public void stop() {

		placeDBmanager.close();

		//unregister receiver
		context.unregisterReceiver(receiver);

		//unregister sensor event listener
		for(Sensor sensor:sensorList) 
			sensorManager.unregisterListener(sensorEventListener, sensor);

		//unregister location event listener
		locationManager.removeUpdates(this);
	}
	@Override
	public void onLocationChanged(Location location) {
		/* get latlng */
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();


	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

}
