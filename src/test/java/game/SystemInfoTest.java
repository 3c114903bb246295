/*
 * Checks that SystemInfo.init zeroes the shared status fields, that Random stays within [low,
 * high) and that angle returns degrees from which a vector can be rebuilt.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/*
 * SystemInfoTest
 */
public class SystemInfoTest
{
	@Test
	public void initResetsTheStatus() {
		SystemInfo.options = SystemInfo.SYSTEM_OPT_VERBOSE;
		SystemInfo.score = 1;
		SystemInfo.status = SystemInfo.SYSTEM_MODE_PAUSE;
		SystemInfo.frame = 1;
		SystemInfo.level = 5;
		SystemInfo.targets = 1;
		SystemInfo.encounter = 1;
		SystemInfo.map_index = 1;
		SystemInfo.init();
		assertArrayEquals(new long[8], new long[] {SystemInfo.options, SystemInfo.score, SystemInfo.status,
			SystemInfo.frame, SystemInfo.level, SystemInfo.targets, SystemInfo.encounter, SystemInfo.map_index});
	}

	@Test
	public void randomStaysWithinLowToHigh() {
		for(int i = 0; i < 10000; i++) {
			double r = SystemInfo.Random(-2.0, 3.0);
			assertTrue(r >= -2.0 && r < 3.0, "" + r);
		}
	}

	@Test
	public void angleGivesBackXAndY() {
		double[][] vectors = {{1, 1}, {-1, 1}, {1, -1}, {-1, -1}, {0, 1}, {0, -1}, {1, 0}, {-1, 0}};
		for(double[] v : vectors) {
			double l = Math.hypot(v[0], v[1]);
			// sin gives x and cos gives y, so the angle is measured from the +y axis toward +x:
			// (1,1) is 45 degrees.
			double a = Math.toRadians(SystemInfo.angle(v[0], v[1]));
			assertEquals(v[0], l * Math.sin(a), 1e-9, v[0] + "," + v[1]);
			assertEquals(v[1], l * Math.cos(a), 1e-9, v[0] + "," + v[1]);
		}
		// A zero vector has no direction, and the expected result is 0.
		assertEquals(0.0, SystemInfo.angle(0, 0));
	}
}
