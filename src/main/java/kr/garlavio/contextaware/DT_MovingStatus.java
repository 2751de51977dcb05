/*
 * Turns a window of FeatureData samples into a DTFeature and classifies it with native code from
 * the decisiontreetest library. featureExtraction runs first. Each classify method then picks a
 * fixed subset of the DTFeature values and writes them as one comma-separated line to its own file
 * through makeTestFile. Only when that write succeeds does it call the matching native method,
 * which takes no arguments; otherwise it returns a fixed DC label. The three kinds use separate
 * files named userposition, userstate and movestatus.
 */
package kr.garlavio.contextaware;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class DT_MovingStatus {
	static {
        System.loadLibrary("decisiontreetest");
    }
    /**
     * Each native call receives nothing from Java and returns the label as a String.
     * classifyStatus follows the movestatus write, classifyUserPosition the userposition write and
     * classifyUserState the userstate write.
     */
    public native String classifyStatus();
    public native String classifyUserPosition();
    public native String classifyUserState();
	
	    
	/**
	 * For n samples, acceleration, magnetic and gyro means are means of the n-1 absolute
	 * differences between consecutive samples. Orientation, SMA, light, temperature and humidity
	 * sum samples 0 to n-2 only, so the last sample never enters them. With one sample every
	 * division is 0/0 and gives NaN. With an empty list the divisor is -1 and every result is
	 * zero, and a null list throws NullPointerException.
	 */
	public DTFeature featureExtraction(ArrayList<FeatureData> inputDatas){
		DTFeature df = new DTFeature();
		double AccXSum = 0;
		double AccYSum = 0;
		double AccZSum = 0;
		double MagXSum = 0;
		double MagYSum = 0;
		double MagZSum = 0;
		double GyroXSum = 0;
		double GyroYSum = 0;
		double GyroZSum = 0;
		
		double OrientationSum = 0;
		
		double SMASum = 0;
		double SMASum2 = 0;
		
		double lightSum = 0;
		double temperatureSum = 0;
		double humiditySum = 0;
		
		// Example for AccX values 0, 2, 1: the differences are 2 and 1, so AccXSum is 3 and
		// AccXMean is 3/2 = 1.5.
		for (int i = 0; i < inputDatas.size() - 1; i++) {
			// sums of absolute differences between consecutive samples
			AccXSum += Math.abs(inputDatas.get(i).getAccX() - inputDatas.get(i+1).getAccX());
			AccYSum += Math.abs(inputDatas.get(i).getAccY() - inputDatas.get(i+1).getAccY());
			AccZSum += Math.abs(inputDatas.get(i).getAccZ() - inputDatas.get(i+1).getAccZ());
			
			MagXSum += Math.abs(inputDatas.get(i).getMagX() - inputDatas.get(i+1).getMagX());
			MagYSum += Math.abs(inputDatas.get(i).getMagY() - inputDatas.get(i+1).getMagY());
			MagZSum += Math.abs(inputDatas.get(i).getMagZ() - inputDatas.get(i+1).getMagZ());
			
			GyroXSum += Math.abs(inputDatas.get(i).getGyroX() - inputDatas.get(i+1).getGyroX());
			GyroYSum += Math.abs(inputDatas.get(i).getGyroY() - inputDatas.get(i+1).getGyroY());
			GyroZSum += Math.abs(inputDatas.get(i).getGyroZ() - inputDatas.get(i+1).getGyroZ());
			
			OrientationSum += inputDatas.get(i).getOrentaion();
			
			// One sample adds |x|+|y|+|z|; for example, acceleration (1, -2, 3) adds 6 to SMASum.
			// SMASum2 does the same with the magnetic axes.
			SMASum += Math.abs(inputDatas.get(i).getAccX()) + Math.abs(inputDatas.get(i).getAccY()) + Math.abs(inputDatas.get(i).getAccZ());
			SMASum2 += Math.abs(inputDatas.get(i).getMagX()) + Math.abs(inputDatas.get(i).getMagY()) + Math.abs(inputDatas.get(i).getMagZ());
			
			lightSum += inputDatas.get(i).getLight();
			temperatureSum += inputDatas.get(i).getTemperature();
			humiditySum += inputDatas.get(i).getHumidity();
		}
		
		//avg abs calculation avg
		double AccXMean = AccXSum / (inputDatas.size() - 1);
		double AccYMean = AccYSum / (inputDatas.size() - 1);
		double AccZMean = AccZSum / (inputDatas.size() - 1);
		double MagXMean = MagXSum / (inputDatas.size() - 1);
		double MagYMean = MagYSum / (inputDatas.size() - 1);
		double MagZMean = MagZSum / (inputDatas.size() - 1);
		
		double GyroXMean = GyroXSum / (inputDatas.size() - 1);
		double GyroYMean = GyroYSum / (inputDatas.size() - 1);
		double GyroZMean = GyroZSum / (inputDatas.size() - 1);
		
		double OrientationMean = OrientationSum / (inputDatas.size() - 1);
		
		double SMAMean = SMASum / (inputDatas.size() - 1);
		double SMAMean2 = SMASum2 / (inputDatas.size() - 1);
		
		double lightMean = lightSum / (inputDatas.size() - 1);
		double temperatureMean = temperatureSum / (inputDatas.size() - 1);
		double humidityMean = humiditySum / (inputDatas.size() - 1);
		df.setAccXMean(AccXMean);
		df.setAccYMean(AccYMean);
		df.setAccZMean(AccZMean);
		df.setMagXMean(MagXMean);
		df.setMagYMean(MagYMean);
		df.setMagZMean(MagZMean);
		df.setGyroXMean(GyroXMean);
		df.setGyroYMean(GyroYMean);
		df.setGyroZMean(GyroZMean);
		df.setOrientation(OrientationMean);
		df.setSMA(SMAMean);
		df.setSMA2(SMAMean2);
		df.setLight(lightMean);
		df.setTemperature(temperatureMean);
		df.setHumidity(humidityMean);
		
		//std calculation
		double xStdSum = 0;
		double yStdSum = 0;
		double zStdSum = 0;
		double MagXStdSum = 0;
		double MagYStdSum = 0;
		double MagZStdSum = 0;
		
		// This second pass needs the means from the first pass, so it cannot be merged into the
		// loop above. For the AccX example, differences 2 and 1 each deviate by 0.5. That gives
		// (0.25+0.25)/2 = 0.25 and AccXStd 0.5.
		for (int i = 0; i < inputDatas.size() - 1; i++) {
			xStdSum += Math.pow(Math.abs(inputDatas.get(i).getAccX()-inputDatas.get(i+1).getAccX()) - AccXMean,2);
			yStdSum += Math.pow(Math.abs(inputDatas.get(i).getAccY()-inputDatas.get(i+1).getAccY()) - AccYMean,2);
			zStdSum += Math.pow(Math.abs(inputDatas.get(i).getAccZ()-inputDatas.get(i+1).getAccZ()) - AccZMean,2);
			MagXStdSum += Math.pow(Math.abs(inputDatas.get(i).getMagX()-inputDatas.get(i+1).getMagX()) - MagXMean,2);
			MagYStdSum += Math.pow(Math.abs(inputDatas.get(i).getMagY()-inputDatas.get(i+1).getMagY()) - MagYMean,2);
			MagZStdSum += Math.pow(Math.abs(inputDatas.get(i).getMagZ()-inputDatas.get(i+1).getMagZ()) - MagZMean,2);
			
		}
		double AccXStd = Math.sqrt(xStdSum / (inputDatas.size() - 1));
		
		double AccYStd = Math.sqrt(yStdSum / (inputDatas.size() - 1));
		
		double AccZStd = Math.sqrt(zStdSum / (inputDatas.size() - 1));
		
		double MagXStd = Math.sqrt(MagXStdSum / (inputDatas.size() - 1));
		
		double MagYStd = Math.sqrt(MagYStdSum / (inputDatas.size() - 1));
		
		double MagZStd = Math.sqrt(MagZStdSum / (inputDatas.size() - 1));
		
		df.setAccXStd(AccXStd);
		df.setAccYStd(AccYStd);
		df.setAccZStd(AccZStd);
		df.setMagXStd(MagXStd);
		df.setMagYStd(MagYStd);
		df.setMagZStd(MagZStd);
		
		
		return df;		
	}
	////////////////////////////////////////////////////////////////////////////////////
	public String classifyUserPositionStatus(DTFeature dtFeature){
		// Returned unchanged when the feature file cannot be written.
		String userPosition = DC.standing;
		
		ArrayList<Double> feature_valueList = new ArrayList<Double>();
		// Seven values in this order: acceleration means, orientation, then magnetic means. The
		// file line carries no names, so position is the only link to the classifier's inputs.
		feature_valueList.add(dtFeature.getAccXMean());//AccXMean
		
		feature_valueList.add(dtFeature.getAccYMean());//AccYMean
		
		feature_valueList.add(dtFeature.getAccZMean());//AccZMean
		
		feature_valueList.add(dtFeature.getOrientation());
		
		feature_valueList.add(dtFeature.getMagXMean());
		
		feature_valueList.add(dtFeature.getMagYMean());
		
		feature_valueList.add(dtFeature.getMagZMean());
		
		boolean file_success = makeTestFile(feature_valueList, "userposition");
		if(file_success){
			Log.d("=====user postion test file====", "success");
			userPosition = classifyUserPosition();
		}
		return userPosition;
	}
	////////////////////////////////////////////////////////////////////////////////////
	public String classifyUserState(DTFeature dtFeature){
		String userstate = DC.staying;
		
		ArrayList<Double> feature_valueList = new ArrayList<Double>();
		// Twelve values: acceleration and magnetic means, then acceleration and magnetic stds.
		// Gyro, orientation, SMA and environment values are not sent.
		feature_valueList.add(dtFeature.getAccXMean());//AccXMean
		
		feature_valueList.add(dtFeature.getAccYMean());//AccYMean
		
		feature_valueList.add(dtFeature.getAccZMean());//AccZMean

		feature_valueList.add(dtFeature.getMagXMean());
		
		feature_valueList.add(dtFeature.getMagYMean());
		
		feature_valueList.add(dtFeature.getMagZMean());
		
		feature_valueList.add(dtFeature.getAccXStd()); 
		feature_valueList.add(dtFeature.getAccYStd()); 
		feature_valueList.add(dtFeature.getAccZStd()); 
		feature_valueList.add(dtFeature.getMagXStd()); 
		feature_valueList.add(dtFeature.getMagYStd()); 
		feature_valueList.add(dtFeature.getMagZStd());
				
		boolean file_success = makeTestFile(feature_valueList, "userstate");
		if(file_success){
			Log.d("=====user state test file====", "success");
			userstate = classifyUserState();
		}
					
		return userstate;
		
	}
	////////////////////////////////////////////////////////////////////////////////////
	public String classifyMovingStatus(DTFeature dtFeature){
		
		String movingState = DC.subway;
		
		ArrayList<Double> feature_valueList = new ArrayList<Double>();
		
		// Only the two SMA values go to this classifier, and unlike the other two methods nothing
		// is logged on success.
		feature_valueList.add(dtFeature.getSMA());
		feature_valueList.add(dtFeature.getSMA2());
		
		boolean file_success = makeTestFile(feature_valueList, "movestatus");
		if(file_success){
			movingState = classifyStatus();
		}
				
		return movingState;
		
	}
	
	
	////////////////////////////////////////////////////////////////////////////////////
	
	public boolean makeTestFile(ArrayList<Double> featureList, String filename){
		// The filename serves both as the directory name and as the prefix of the test.data file.
		return writeToTestFile(featureList, filename);
	}
	/////////////////////////////////////////////////////////////////////////////////
	private boolean writeToTestFile(ArrayList<Double> featureList, String filename) {
		// Writes to <external storage>/GARLAVIO/data/place/<filename>/<filename>test.data, creating
		// directories as needed and replacing any earlier content.
		boolean success = false;
		// written turns true only after both writes finish, so an exception part way through
		// leaves success false.
		boolean written = false;
		FileOutputStream fo = null;
		String valueStr = "";
		File sdcard = Environment.getExternalStorageDirectory();
		File dbpath = new File(sdcard.getAbsolutePath() + File.separator
				+ "GARLAVIO" + File.separator + "data/place" + File.separator + filename);
		try {
			
			// If the directories cannot be made, opening the stream below throws, and the catch
			// block leaves success false.
			if (!dbpath.exists())
				dbpath.mkdirs();
			

			File newFile = new File(dbpath + File.separator + filename + "test.data");
			if (!newFile.exists()) {
				newFile.createNewFile();
			}			
			fo = new FileOutputStream(newFile, false);
			
			// comma-separated feature values followed by the class placeholder
			for(double value:featureList){
				// Every value gets a trailing comma, so [1.0, 2.5] becomes 1.0,2.5,testclass. with
				// no line break. Doubles use their default text form, so NaN is written as NaN.
				valueStr += value+","; 
			}
			fo.write(valueStr.getBytes());
			fo.write("testclass.".getBytes());
			written = true;
						
		} catch (Exception e) {
			// Exceptions are only printed; the caller sees the failure as a false return.
			e.printStackTrace();
		} finally {

			try {
				if (fo != null) {
					fo.close();
					// success becomes true only when the whole line was written and the stream
					// then closed without an IOException.
					success = written;
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// This line is logged whatever the outcome; only the return value reports success.
		Log.d("file ==" + filename, "Success!!!");
		return success;
	}

}
