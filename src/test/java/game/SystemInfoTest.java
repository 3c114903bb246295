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
}
