/*
 * Checks DT_MovingStatus in two steps: featureExtraction turning a window of FeatureData into a
 * DTFeature, and the three classify methods mapping a DTFeature to DC labels. The extraction
 * window ends with a sample of outlying values (90, 999, 99, 99), so a plain mean that counted the
 * last sample would move far from the expected one. The tree tests build DTFeatures by hand and
 * set only the fields each case varies.
 */
package kr.garlavio.contextaware;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DT_MovingStatusTest {
	private final DT_MovingStatus dt = new DT_MovingStatus();

	private static FeatureData sample(double accX, double magX, double gyroX, double orientation,
			double light, double temperature, double humidity) {
		FeatureData data = new FeatureData();
		data.setAcc(accX, -2, 3);
		data.setMag(magX, 0, 0);
		data.setGyro(gyroX, 0, 0);
		data.setOrentaion(orientation);
		data.setLight(light);
		data.setTemperature(temperature);
		data.setHumidity(humidity);
		return data;
	}

	private static ArrayList<FeatureData> window() {
		ArrayList<FeatureData> samples = new ArrayList<FeatureData>();
		samples.add(sample(1, 10, 0, 10, 100, 20, 40));
		samples.add(sample(3, 12, 1, 20, 300, 22, 50));
		samples.add(sample(2, 15, 3, 90, 999, 99, 99));
		return samples;
	}

	@Test
	public void featureExtractionGivesChangeMeansStdsAndPlainMeans() {
		DTFeature df = dt.featureExtraction(window());

		// Change features come from absolute differences of consecutive samples. For example, accX
		// 1, 3, 2 gives changes 2 and 1, mean 1.5 and population standard deviation 0.5; a sample
		// deviation would be about 0.707.
		assertEquals(1.5, df.getAccXMean(), 1e-9);
		assertEquals(0.5, df.getAccXStd(), 1e-9);
		assertEquals(0.0, df.getAccYMean(), 1e-9);
		assertEquals(2.5, df.getMagXMean(), 1e-9);
		assertEquals(0.5, df.getMagXStd(), 1e-9);
		assertEquals(1.5, df.getGyroXMean(), 1e-9);
		// plain means over all samples but the last
		assertEquals(15, df.getOrientation(), 1e-9);
		// SMA is the mean, over all but the last sample, of |accX|+|accY|+|accZ|: (1+2+3 +
		// 3+2+3)/2 = 7. SMA2 does the same for the magnetic field: (10 + 12)/2 = 11.
		assertEquals(7, df.getSMA(), 1e-9);
		assertEquals(11, df.getSMA2(), 1e-9);
		assertEquals(200, df.getLight(), 1e-9);
		assertEquals(21, df.getTemperature(), 1e-9);
		assertEquals(45, df.getHumidity(), 1e-9);
	}

	@Test
	public void classifiesAWindowThroughTheNativeTrees() {
		DTFeature df = dt.featureExtraction(window());

		assertEquals(DC.car, dt.classifyMovingStatus(df));
		assertEquals(DC.sitting, dt.classifyUserPositionStatus(df));
		assertEquals(DC.walking, dt.classifyUserState(df));
	}

	private static DTFeature moving(double sma, double sma2) {
		DTFeature df = new DTFeature();
		df.setSMA(sma);
		df.setSMA2(sma2);
		return df;
	}

	@Test
	public void movingStatusTreeSplitsOnMagneticThenAccelerationSums() {
		// moving() sets only SMA and SMA2, so these four labels depend on those two values alone.
		// They are checked at 10.9 against 11 and 99.9 against 100.
		assertEquals(DC.car, dt.classifyMovingStatus(moving(10.9, 99.9)));
		assertEquals(DC.bus, dt.classifyMovingStatus(moving(11, 50)));
		assertEquals(DC.train, dt.classifyMovingStatus(moving(10, 100)));
		assertEquals(DC.subway, dt.classifyMovingStatus(moving(12, 150)));
	}

	private static DTFeature position(double accChange, double orientation, double magChange) {
		DTFeature df = new DTFeature();
		df.setAccZMean(accChange);
		df.setOrientation(orientation);
		df.setMagYMean(magChange);
		return df;
	}

	@Test
	public void positionTreeSplitsOnPitchThenStillness() {
		assertEquals(DC.standing, dt.classifyUserPositionStatus(position(5, -60, 5)));
		assertEquals(DC.lying, dt.classifyUserPositionStatus(position(0.9, -29, 0.9)));
		assertEquals(DC.sitting, dt.classifyUserPositionStatus(position(0.1, 45, 0.1)));
		assertEquals(DC.sitting, dt.classifyUserPositionStatus(position(0.1, 10, 1)));
	}

	/**
	 * magZMean is held at 50 in every case, so only the acceleration change and spread differ
	 * between the four expectations.
	 */
	private static DTFeature state(double accChange, double accStd) {
		DTFeature df = new DTFeature();
		df.setAccYMean(accChange);
		df.setAccXStd(accStd);
		df.setMagZMean(50);
		return df;
	}

	@Test
	public void stateTreeSplitsOnAccelerationChangeAndSpread() {
		assertEquals(DC.staying, dt.classifyUserState(state(0.9, 0.9)));
		assertEquals(DC.walking, dt.classifyUserState(state(0.5, 1)));
		assertEquals(DC.walking, dt.classifyUserState(state(5.9, 0)));
		assertEquals(DC.running, dt.classifyUserState(state(6, 3)));
	}
}
