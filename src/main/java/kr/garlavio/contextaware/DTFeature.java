/*
 * Plain holder for one window's summary numbers, with no checks or derived values; every field
 * starts at 0.0. DT_MovingStatus.featureExtraction fills it through the setters. Its classify
 * methods then read chosen getters back, in a fixed order, into the classifier files.
 */
package kr.garlavio.contextaware;

public class DTFeature {
	/**
	 * Fields are package-private, so code in this package can read or write them without the
	 * accessors.
	 */
	double AccXMean;
	double AccYMean;
	double AccZMean;
	double MagXMean;
	double MagYMean;
	double MagZMean;
	double AccXStd; 
	double AccYStd; 
	double AccZStd;		
	double MagXStd;
	double MagYStd;
	double MagZStd;
	/**
	 * The gyro means are not parameters of the 18-argument constructor. They stay 0.0 unless
	 * setGyroXMean and its siblings are called.
	 */
	double GyroXMean;
	double GyroYMean;
	double GyroZMean;
	
	double Orientation;
	
	/**
	 * featureExtraction stores two averages here. SMA is the mean per-sample sum of absolute
	 * acceleration axes, and SMA2 is the same for the absolute magnetic axes.
	 */
	double SMA;
	double SMA2;
	
	double light;	
	double temperature;	
	double humidity;
	
	public DTFeature() {
		
	}
	
	/**
	 * Arguments follow field order minus gyro: means, then stds, then orientation, SMA, SMA2 and
	 * light, temperature, humidity. All are doubles, so swapping two of them still compiles.
	 */
	public DTFeature(double accXMean, double accYMean, double accZMean,
			double magXMean, double magYMean, double magZMean, double accXStd,
			double accYStd, double accZStd, double magXStd, double magYStd,
			double magZStd, double orientation, double sMA, double sMA2,
			double light, double temperature, double humidity) {
		AccXMean = accXMean;
		AccYMean = accYMean;
		AccZMean = accZMean;
		MagXMean = magXMean;
		MagYMean = magYMean;
		MagZMean = magZMean;
		AccXStd = accXStd;
		AccYStd = accYStd;
		AccZStd = accZStd;
		MagXStd = magXStd;
		MagYStd = magYStd;
		MagZStd = magZStd;
		Orientation = orientation;
		SMA = sMA;
		SMA2 = sMA2;
		this.light = light;
		this.temperature = temperature;
		this.humidity = humidity;
	}
	
	/**
	 * Gyro means hold the mean absolute difference between consecutive gyro samples when filled by
	 * featureExtraction. No std counterpart exists for gyro.
	 */
	public double getGyroXMean() {
		return GyroXMean;
	}



	public double getGyroYMean() {
		return GyroYMean;
	}



	public double getGyroZMean() {
		return GyroZMean;
	}



	public void setGyroXMean(double gyroXMean) {
		GyroXMean = gyroXMean;
	}



	public void setGyroYMean(double gyroYMean) {
		GyroYMean = gyroYMean;
	}



	public void setGyroZMean(double gyroZMean) {
		GyroZMean = gyroZMean;
	}



	public double getAccXMean() {
		return AccXMean;
	}
	public double getAccYMean() {
		return AccYMean;
	}
	public double getAccZMean() {
		return AccZMean;
	}
	public double getMagXMean() {
		return MagXMean;
	}
	public double getMagYMean() {
		return MagYMean;
	}
	public double getMagZMean() {
		return MagZMean;
	}


	public double getAccXStd() {
		return AccXStd;
	}

	public double getAccYStd() {
		return AccYStd;
	}

	public double getAccZStd() {
		return AccZStd;
	}

	public double getMagXStd() {
		return MagXStd;
	}

	public double getMagYStd() {
		return MagYStd;
	}

	public double getMagZStd() {
		return MagZStd;
	}

	
	public double getOrientation() {
		return Orientation;
	}


	
	public double getSMA() {
		return SMA;
	}
	public double getSMA2() {
		return SMA2;
	}
	public double getLight() {
		return light;
	}
	public double getTemperature() {
		return temperature;
	}
	public double getHumidity() {
		return humidity;
	}
	////////////////////////////////////////////set method//////////////////////////////////////////
	public void setAccXMean(double accXMean) {
		// Setters overwrite without range or NaN checks, and whatever featureExtraction computes
		// is stored as is.
		AccXMean = accXMean;
	}
	public void setAccYMean(double accYMean) {
		AccYMean = accYMean;
	}
	public void setAccZMean(double accZMean) {
		AccZMean = accZMean;
	}
	public void setMagXMean(double magXMean) {
		MagXMean = magXMean;
	}
	public void setMagYMean(double magYMean) {
		MagYMean = magYMean;
	}
	public void setMagZMean(double magZMean) {
		MagZMean = magZMean;
	}
	public void setAccXStd(double accXStd) {
		AccXStd = accXStd;
	}
	public void setAccYStd(double accYStd) {
		AccYStd = accYStd;
	}
	public void setAccZStd(double accZStd) {
		AccZStd = accZStd;
	}
	public void setMagXStd(double magXStd) {
		MagXStd = magXStd;
	}
	public void setMagYStd(double magYStd) {
		MagYStd = magYStd;
	}
	public void setMagZStd(double magZStd) {
		MagZStd = magZStd;
	}
	public void setOrientation(double orientation) {
		Orientation = orientation;
	}
	public void setSMA(double sMA) {
		SMA = sMA;
	}
	public void setSMA2(double sMA2) {
		SMA2 = sMA2;
	}
	public void setLight(double light) {
		this.light = light;
	}
	public void setTemperature(double temperature) {
		this.temperature = temperature;
	}
	public void setHumidity(double humidity) {
		this.humidity = humidity;
	}
	
	
}
