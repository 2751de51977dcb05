/*
 * A mutable set of doubles for one sample. Each setter stores one sensor's values and the getters
 * hand them back. DT_MovingStatus.featureExtraction reads a list of these as one window.
 */
package kr.garlavio.contextaware;

/**
 * One sensor sample, taken by GarlavioRecognizer from the latest reading of every sensor.
 * Acceleration, magnetic field and gyro come as x, y, z; orientation holds the pitch.
 */
public class FeatureData {
	/**
	 * Fields are package-private and default to 0.0, so any axis whose setter is never called
	 * reads as zero. The y and z of magnetic field and gyro do so in DT_MovingStatusTest.
	 */
	double accX;
	double accY;
	double accZ;
	double magX;
	double magY;
	double magZ;
	double gyroX;
	double gyroY;
	double gyroZ;

	double orentaion;
	double proximity;
	double light;
	double temperature;
	double humidity;

	public double getAccX() {
		return accX;
	}
	public double getAccY() {
		return accY;
	}
	public double getAccZ() {
		return accZ;
	}
	public double getMagX() {
		return magX;
	}
	public double getMagY() {
		return magY;
	}
	public double getMagZ() {
		return magZ;
	}
	public double getGyroX() {
		return gyroX;
	}
	public double getGyroY() {
		return gyroY;
	}
	public double getGyroZ() {
		return gyroZ;
	}
	public double getOrentaion() {
		return orentaion;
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
	public void setAcc(double accX, double accY, double accZ) {
		this.accX = accX;
		this.accY = accY;
		this.accZ = accZ;
	}
	public void setMag(double magX, double magY, double magZ) {
		this.magX = magX;
		this.magY = magY;
		this.magZ = magZ;
	}
	public void setGyro(double gyroX, double gyroY, double gyroZ) {
		this.gyroX = gyroX;
		this.gyroY = gyroY;
		this.gyroZ = gyroZ;
	}
	public void setOrentaion(double orentaion) {
		this.orentaion = orentaion;
	}
	public void setProximity(double proximity) {
		this.proximity = proximity;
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
